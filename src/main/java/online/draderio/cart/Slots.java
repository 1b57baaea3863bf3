package online.draderio.cart;

/**
 * One delivery time slot of a date: the code sent back when it is chosen, and its title.
 */
public class Slots {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
