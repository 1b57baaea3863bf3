/*
 * Exercises the CartManager requests against the stub shop server, with no screens involved. Each
 * test seeds cart lines with addLine, or logs in first. It then runs a request inside expect,
 * which waits until the named listener callback fires, and reads the reply the manager keeps for
 * that request kind. listen() registers a listener for every callback group before each test, and
 * totals() turns the reloaded cart's totals into comparable strings.
 */
package online.draderio.cart;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import online.draderio.CheckoutTest;
import online.draderio.place_order.DeliveryDate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CartManagerTest extends CheckoutTest {

    /**
     * Instance from getInstance; each getXResponsePojo read below returns the reply stored by the
     * request just awaited.
     */
    private final CartManager m = CartManager.getInstance();

    /**
     * Registers a listener for every callback group before each test, so expect can wait on any
     * callback name that a request ends in.
     */
    @Before
    public void listen() {
        m.registerCartListener(listener(CartListener.class));
        m.registerCartEditListener(listener(CartEditListener.class));
        m.registerRemoveCartListener(listener(RemoveCartListener.class));
        m.registerEmptyCartListener(listener(EmptyCartListener.class));
        m.registerCouponListListener(listener(CouponListListener.class));
        m.registerCouponsListener(listener(CouponsListener.class));
        m.registerRemoveCouponListener(listener(RemoveCouponListener.class));
        m.registerCouponDescriptionListener(listener(CouponDescriptionListener.class));
        m.registerRewardPointListener(listener(RewardPointListener.class));
        m.registerRewardPointApplyListener(listener(RewardPointApplyListener.class));
        m.registerRewardPointRemoveListener(listener(RewardPointRemoveListener.class));
        m.registerShippingQuotes(listener(ShippingQuotesListener.class));
    }

    /**
     * Reloads the cart and turns its totals into "title text" rows, such as "Sub-Total
     * Rs.1050.00", so a whole totals block can be compared in one assert.
     */
    private String[] totals() throws InterruptedException {
        expect("onSuccessCart", m::sendCartRequest);
        List<String> rows = new ArrayList<>();
        for (Total total : m.getCartResponsePojo().getData().getTotals()) {
            rows.add(total.getTitle() + " " + total.getText());
        }
        return rows.toArray(new String[0]);
    }

    @Test
    public void cartListEditRemoveEmpty() throws Exception {
        addLine("1", "901", 2, "{'71':'712'}");
        addLine("2", "902", 1, "{}");
        expect("onSuccessCart", m::sendCartRequest);
        Cart cart = m.getCartResponsePojo().getData();
        assertEquals("Rs.450.00", cart.getProducts()[0].getPrice());
        assertEquals(1, cart.getProducts()[0].getOptions().length);
        assertArrayEquals(new String[]{"Sub-Total Rs.1050.00", "Total Rs.1050.00"}, totals());

        expect("onSuccessEdit", () -> m.sendCartEditRequest("2", "3"));
        assertEquals("Rs.1350.00", m.getCartEditResponsePojo().getData().getTotal());
        expect("onSuccessRemoveCart", () -> m.sendRemoveCartRequest("1"));
        assertEquals("3", m.getRemoveCartResponsePojo().getData().getTotal_product_count());
        // Emptying has its own callback, so the cart is fetched again to see that no product row
        // is left.
        expect("onSuccessEmptyCart", m::sendEmptyCartRequest);
        expect("onSuccessCart", m::sendCartRequest);
        assertEquals(0, m.getCartResponsePojo().getData().getProducts().length);
    }

    @Test
    public void couponListApplyWrongRemove() throws Exception {
        addLine("1", "901", 1, "{'71':'712'}");
        expect("onSuccessCouponList", m::sendCouponListRequest);
        assertEquals(2, m.getCouponListResponsePojo().getData().length);
        expect("onSuccessCouponDescription", () -> m.sendCouponDescriptionRequest("SAVE10"));
        assertTrue(m.getCouponDescriptionResponsePojo().getData().getDescription().startsWith("10% off on orders of Rs.300.00"));

        // The lowercase code is accepted too, and 10% off Rs.450.00 leaves Rs.405.00. A bad code
        // fails and its warning is read from the same coupon reply. Removing the coupon then
        // restores Rs.450.00.
        expect("onSuccessCoupons", () -> m.sendCouponRequest("save10"));
        assertEquals("Rs.405.00", m.getCouponResponsePojo().getData().getTotal());
        expect("onFailedCoupons", () -> m.sendCouponRequest("NOPE"));
        assertEquals("Warning: Coupon is either invalid, expired or reached its usage limit!", m.getCouponResponsePojo().getErrorMessage());
        expect("onSuccessCouponRemoved", m::sendRemoveCouponRequest);
        assertEquals("Rs.450.00", m.getRemoveCouponResponsePojo().getData().getTotal());
    }

    @Test
    public void totalsAreRecomputedWhenTheCartChanges() throws Exception {
        login();
        // Four of product 902 at Rs.150.00 make Rs.600.00. SAVE10 takes Rs.60.00, 60 reward points
        // take Rs.60.00 and this delivery is free, so the total is Rs.480.00.
        addLine("1", "902", 4, "{}");
        expect("onSuccessCoupons", () -> m.sendCouponRequest("SAVE10"));
        expect("onSuccessRewardPointApply", () -> m.sendRewardPointApplyRequest("60"));
        expect("onSuccessShippingQuotes", () -> m.sendShippingQuotesRequest("99", "1493", "560001"));
        expect("onSuccessEstimates", () -> m.sendShippingEstimatesRequest("flat.flat", null));
        assertArrayEquals(new String[]{"Sub-Total Rs.600.00", "Coupon (SAVE10) -Rs.60.00", "Reward Points (60) -Rs.60.00",
                "Standard Delivery Rs.0.00", "Total Rs.480.00"}, totals());
        // 150 left: the coupon's minimum is no longer reached and shipping is charged.
        expect("onSuccessEdit", () -> m.sendCartEditRequest("1", "1"));
        // 150 − 60 + 40 = Rs.130.00, and the coupon row is gone rather than shown at zero.
        assertArrayEquals(new String[]{"Sub-Total Rs.150.00", "Reward Points (60) -Rs.60.00",
                "Standard Delivery Rs.40.00", "Total Rs.130.00"}, totals());
    }

    @Test
    public void rewardPointsApplyAndRemove() throws Exception {
        login();
        // Product 901 without options comes to Rs.400.00, so 50 points leave Rs.350.00. Asking for
        // 100 of the 60 available points fails, and removing the points gives Rs.400.00 back.
        addLine("1", "901", 1, "{}");
        expect("onSuccessRewardPoint", m::sendRewardPointRequest);
        assertEquals("60", m.getRewardPointsResponsePojo().getData().getPoints());
        expect("onSuccessRewardPointApply", () -> m.sendRewardPointApplyRequest("50"));
        assertEquals("Rs.350.00", m.getRewardPointApplyResponsePojo().getData().getTotal());
        expect("onFailedRewardPointApply", () -> m.sendRewardPointApplyRequest("100"));
        assertEquals("Warning: You don't have 100 reward points!", m.getRewardPointApplyResponsePojo().getErrorMessage());
        expect("onSuccessRewardPointRemove", m::sendRewardPointRemoveRequest);
        assertEquals("Rs.400.00", m.getRewardPointRemoveResponsePojo().getData().getTotal());
    }

    @Test
    public void shippingQuotesWithDatedSlotsAndEstimate() throws Exception {
        addLine("1", "901", 1, "{}");
        // Pincode 110001 gets no quotes. Pincode 411001 gets two: the first has no delivery slots
        // and the second costs Rs.60.00 and has dated slots.
        expect("onFailedShippingQuotes", () -> m.sendShippingQuotesRequest("99", "1493", "110001"));
        expect("onSuccessShippingQuotes", () -> m.sendShippingQuotesRequest("99", "1493", "411001"));
        ShippingQuotes[] data = m.getShippingQuoteResponsePojo().getData();
        assertNull(data[0].getQuote()[0].getDelivery_slots());
        Quotes slotted = data[1].getQuote()[0];
        assertEquals("Rs.60.00", slotted.getText());
        // As the estimate screen reads them: one DeliveryDate per key, sorted.
        JSONObject slots = new JSONObject(slotted.getDelivery_slots().toString());
        JSONArray keys = slots.names();
        List<DeliveryDate> dates = new ArrayList<>();
        for (int i = 0; i < keys.length(); i++) {
            dates.add(new Gson().fromJson(slots.getJSONObject(keys.getString(i)).toString(), DeliveryDate.class));
        }
        Collections.sort(dates);
        // After sorting, the first date must come before the second, so DeliveryDate's ordering
        // follows its date.
        assertTrue(dates.get(0).getDate().compareTo(dates.get(1).getDate()) < 0);

        // A slot code dated in the past is refused. The third slot of the earliest date is
        // accepted and adds Rs.60.00 to the Rs.400.00 cart, giving Rs.460.00.
        expect("onFailedEstimates", () -> m.sendShippingEstimatesRequest("slot.slot", "1999-01-01/1"));
        expect("onSuccessEstimates", () -> m.sendShippingEstimatesRequest("slot.slot", dates.get(0).getSlots()[2].getCode()));
        assertEquals("Rs.460.00", m.getShippingEstimatesResponsePojo().getData().getTotal());
    }
}
