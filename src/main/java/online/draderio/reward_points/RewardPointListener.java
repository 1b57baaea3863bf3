/*
 * Reports the three outcomes of a reward-point request: success, server-side failure and a network
 * error with a message.
 */
package online.draderio.reward_points;

public interface RewardPointListener {

    void onSuccessRewardPoint();

    void onFailedRewardPoint();

    void onTimeoutRewardPoint(String message);

}
