/*
 * Callbacks for applying reward points: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface RewardPointApplyListener {
    void onSuccessRewardPointApply();

    void onFailedRewardPointApply();

    void onTimeoutRewardPointApply(final String message);
}
