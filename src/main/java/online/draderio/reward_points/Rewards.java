package online.draderio.reward_points;

/**
 * One entry of the reward point ledger. All fields are texts, as they go straight to TextViews.
 */
public class Rewards {

    private String order_id;
    private String points;
    private String date_added;
    private String description;

    public String getOrder_id() {
        return order_id;
    }

    public String getPoints() {
        return points;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDescription() {
        return description;
    }
}
