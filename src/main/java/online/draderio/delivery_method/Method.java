package online.draderio.delivery_method;

/**
 * One payment method: the code sent back when it is chosen, and its title.
 */
public class Method {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
