/*
 * Callbacks for removing reward points: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface RewardPointRemoveListener {
    void onSuccessRewardPointRemove();

    void onFailedRewardPointRemove();

    void onTimeoutRewardPointRemove(final String message);
}
