/*
 * Carries one reward string, set only by the constructor and never exposed by a getter.
 */
package online.draderio.cart;

class RewardPointRequestPojo {
    private String reward;

    public RewardPointRequestPojo(String reward) {
        this.reward = reward;
    }
}
