package online.draderio.product_details;

/**
 * One approved review of a product, as the review list shows it.
 */
public class Review {

    private String author;
    private String text;
    private String rating;
    private String date_added;

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public String getRating() {
        return rating;
    }

    public String getDate_added() {
        return date_added;
    }
}
