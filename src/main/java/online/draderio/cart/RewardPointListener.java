/*
 * Callbacks for loading reward points: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface RewardPointListener {
    void onSuccessRewardPoint();

    void onFailedRewardPoint();

    void onTimeoutRewardPoint(final String message);
}
