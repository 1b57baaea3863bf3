package online.draderio.refer_and_earn;

/**
 * Outcomes of the referral request (REFER_N_EARN).
 */
interface ReferAndEarnListener {
    void onSuccessReferAndEarn();
    void onFailedReferAndEarn();
    void onTimeoutReferAndEarn(String message);
}
