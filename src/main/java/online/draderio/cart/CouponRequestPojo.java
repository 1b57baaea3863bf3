/*
 * Carries one coupon string, set only by the constructor and never exposed by a getter.
 */
package online.draderio.cart;

class CouponRequestPojo {
    private String coupon;

    public CouponRequestPojo(String coupon) {
        this.coupon = coupon;
    }
}
