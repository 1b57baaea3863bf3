/*
 * Holds the reward-point payload of a response, which Gson fills by field name: the points total,
 * its heading text and the list of reward rows.
 */
package online.draderio.reward_points;

public class RewardPoint {

    private String total;


    private Rewards[] rewards;


    /**
     * Shown as the heading above the list, and kept as text like total, so both are displayed
     * exactly as received.
     */
    private String text_total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Rewards[] getRewards() {
        return rewards;
    }

    public void setRewards(Rewards[] rewards) {
        this.rewards = rewards;
    }

    public String getText_total() {
        return text_total;
    }

    public void setText_total(String text_total) {
        this.text_total = text_total;
    }
}
