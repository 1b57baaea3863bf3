package online.draderio.about;

/**
 * Gson model of an information page: its title and its HTML description.
 */
public class AboutSub {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
