/*
 * Holds reward-point details as six plain string fields, each with its own getter and setter and
 * no checks. Values that read as numbers, such as points, stay text here, so any caller that
 * compares or sums them must parse them first and handle null or non-numeric text.
 */
package online.draderio.cart;

public class RewardPoint {
    private String product_reward_points;
    private String reward;
    private String entry_reward;
    /**
     * Kept as a String; parse it before doing arithmetic.
     */
    private String points;
    private String text_loading;
    private String heading_title;

    public String getProduct_reward_points() {
        return product_reward_points;
    }

    public void setProduct_reward_points(String product_reward_points) {
        this.product_reward_points = product_reward_points;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getEntry_reward() {
        return entry_reward;
    }

    public void setEntry_reward(String entry_reward) {
        this.entry_reward = entry_reward;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getText_loading() {
        return text_loading;
    }

    public void setText_loading(String text_loading) {
        this.text_loading = text_loading;
    }

    public String getHeading_title() {
        return heading_title;
    }

    public void setHeading_title(String heading_title) {
        this.heading_title = heading_title;
    }
}
