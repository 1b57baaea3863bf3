package online.draderio.home;

/**
 * One page of the home banner: its image and two HTML lines (main line, sub line).
 */
public class Banner {

    private String image;
    private String[] description;

    public String getImage() {
        return image;
    }

    public String[] getDescription() {
        return description;
    }
}
