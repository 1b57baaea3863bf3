/*
 * Sends HomeManager requests to the stub server and checks both which callback fired and what the
 * manager stored. Each test registers listeners built by a Recorder, which records callback names;
 * recorder.expect waits for the named callback before the test reads the manager's stored
 * response. The tests cover the home sections, cart add and edit arithmetic, product options that
 * are required, the wishlist, shipping by postcode and order feedback.
 */
package online.draderio.home;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import online.draderio.Recorder;
import online.draderio.ShopServerTest;
import online.draderio.cart.Quotes;
import online.draderio.category.Category;
import online.draderio.wishlist.AddWishlistListener;
import online.draderio.wishlist.RemoveWishlistListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeManagerTest extends ShopServerTest {

    private final Recorder recorder = new Recorder();
    private final HomeManager home = HomeManager.getInstance();

    @Test
    public void homeSectionsReachTheHomeListener() throws Exception {
        home.registerHomeListener(recorder.listener(HomeListener.class));
        home.sendBannerRequest();
        home.sendHomeCategoryRequest();
        home.sendBestSellerRequest("3");
        home.sendNewLaunchesRequest("new_launches", "2");
        // Four requests are in flight at once and may answer in any order. The count is awaited
        // first, then the names are compared as a set, while the count guards against one callback
        // firing twice.
        await(() -> recorder.calls.size() == 4);
        assertEquals(new HashSet<>(Arrays.asList("onSuccessBanner", "onSuccessCategory", "onSuccessBestSeller",
                "onSuccessNewLaunches")), new HashSet<>(recorder.calls));
        assertEquals("Up to 20% off apples", home.getBannerResponse().getData()[0].getDescription()[1]);
        Category fruits = home.getHomeResponse().getData().get(0);
        assertEquals("Fruits 4 Apples", fruits.getName() + " " + fruits.getProducts() + " " + fruits.getCategories().get(0).getName());
        assertEquals("Milk", home.getBestSellerResponse().getData()[0].getName());
        assertEquals("Carrot", home.getNewLaunchesResponsePojo().getData().getProducts()[0].getName());
    }

    @Test
    public void addToCartAddsUpAndEditSetsTheQuantity() throws Exception {
        home.registerAddCartListener(recorder.listener(AddCartListener.class));
        home.registerEditCartListener(recorder.listener(EditCartListener.class));
        // Adding product "50" twice merges into one cart line. The trace is 2 of "50", then 1 of
        // "56" (total 3), then 1 more of "50", giving quantity 3 and total 4 under the same
        // cart_id.
        home.sendAddCartRequest("50", "2");
        recorder.expect("onSuccessAddCart");
        String cartId = home.getAddCartResponsePojo().getData().getProduct().getCart_id();
        home.sendAddCartRequest("56", "1");
        recorder.expect("onSuccessAddCart");
        home.sendAddCartRequest("50", "1");
        recorder.expect("onSuccessAddCart");
        AddCart added = home.getAddCartResponsePojo().getData();
        assertEquals(cartId + " 3 4", added.getProduct().getCart_id() + " " + added.getProduct().getQuantity() + " " + added.getTotal_product_count());
        // Edit sets the line's quantity instead of adding to it: 5 of "50" plus 1 of "56" gives a
        // total of 6.
        home.sendEditCartRequest(cartId, "5");
        recorder.expect("onSuccessEditCart");
        assertEquals("6", home.getEditCartResponsePojo().getData().getTotal_product_count());
        // Quantity "0" removes the line, leaving only the 1 of "56".
        home.sendEditCartRequest(cartId, "0");
        recorder.expect("onSuccessEditCart");
        assertEquals("1", home.getEditCartResponsePojo().getData().getTotal_product_count());
        // The line no longer exists after the zero edit, so editing it fails.
        home.sendEditCartRequest(cartId, "2");
        recorder.expect("onFailedEditCart");
    }

    @Test
    public void requiredOptionsRedirectUntilChosen() throws Exception {
        home.registerAddCartListener(recorder.listener(AddCartListener.class));
        // Product "55" without options is refused, and the response carries a redirect to its
        // product page and echoes the id and quantity.
        home.sendAddCartRequest("55", "2");
        recorder.expect("onFailedAddCart");
        AddCart refused = home.getAddCartResponsePojo().getData();
        assertEquals("products/55 55 2", refused.getRedirect() + " " + refused.getProduct().getProduct_id() + " " + refused.getProduct().getQuantity());
        // The option maps option id "1" to value id "99", which is refused; value "12" is accepted
        // and clears the redirect.
        home.sendAddCartRequest("55", "2", option("99"));
        recorder.expect("onFailedAddCart");
        home.sendAddCartRequest("55", "2", option("12"));
        recorder.expect("onSuccessAddCart");
        assertNull(home.getAddCartResponsePojo().getData().getRedirect());
    }

    @Test
    public void wishlistAddAndRemove() throws Exception {
        home.registerAddWishlistListener(recorder.listener(AddWishlistListener.class));
        home.registerRemoveWishlistListener(recorder.listener(RemoveWishlistListener.class));
        home.sendAddWishlistRequest("52");
        recorder.expect("onSuccessAddWishlist");
        home.sendRemoveWishlistRequest(null, "52");
        recorder.expect("onSuccessRemoveWishlist");
        assertEquals("52", home.getRemoveWishlistResponsePojo().getData().getProduct_id());
        // Removing an item that is already removed fails.
        home.sendRemoveWishlistRequest(null, "52");
        recorder.expect("onFailedRemoveWishlist");
    }

    @Test
    public void shippingAvailabilityByPostcode() throws Exception {
        home.registerShippingAvailabilityListener(recorder.listener(ShippingAvailabilityListener.class));
        home.sendShippingAvailabilityRequest("560034");
        recorder.expect("onSuccessShippingAvailability");
        // Reads the second pricing band of the first quote's slot pricing for this postcode.
        Quotes.SlotPricing slot = home.getShippingAvailabilityResponse().getData()[0].getQuote()[0].getSlotPricing();
        assertEquals("Next day, 8 am - 8 pm: 500.00 1000.00 20.00", slot.getSlot() + ": " + slot.getPricing()[1].getFrom()
                + " " + slot.getPricing()[1].getTo() + " " + slot.getPricing()[1].getCost());
        // Postcode "110001" is not served, and the error message names it.
        home.sendShippingAvailabilityRequest("110001");
        recorder.expect("onFailedShippingAvailability");
        assertEquals("Sorry, we do not deliver to 110001 yet", home.getShippingAvailabilityResponse().getErrorMessage());
    }

    @Test
    public void orderFeedbackFetchedAndPosted() throws Exception {
        // JsonObject.add replaces any "orders" member already in the stub data with these three
        // orders.
        server.data.add("orders", JsonParser.parseString("{list: [{order_id: '7', customer_id: '3', date_added: '2026-12-01', status: 'Complete'},"
                + "{order_id: '8', customer_id: '3', date_added: '2026-12-05', status: 'Complete'},"
                + "{order_id: '9', customer_id: '3', date_added: '2026-12-09', status: 'Processing'}]}"));
        server.session("").customerId = "3";
        home.registerOrderFeedBackListener(recorder.listener(OrderFeedBackListener.class));
        home.registerOrderFeedbackPostListerner(recorder.listener(OrderFeedbackPostListener.class));
        home.sendOrderFeedbackRequest();
        recorder.expect("onSuccessOrderFeedBack");
        // Order "9" is still Processing, so among the Complete orders the later one, "8", is
        // offered first. Once "8" has feedback, "7" is offered next.
        assertEquals("8", home.getOrderFeedbackResponse().getData().getOrder_id());
        home.sendOrderFeedbackPostRequest("8", "Happy", "4.0", "On time");
        recorder.expect("onSuccessOrderFeedbackPost");
        home.sendOrderFeedbackRequest();
        recorder.expect("onSuccessOrderFeedBack");
        assertEquals("7", home.getOrderFeedbackResponse().getData().getOrder_id());
        home.sendOrderFeedbackPostRequest("8", "Dissatisfied", "1.0", "Again");
        recorder.expect("onFailedOrderFeedbackPost");
        // The failed post's error is read from getWriteReviewResponsePojo, not from a
        // feedback-post getter.
        assertEquals("You have already given feedback on this order", home.getWriteReviewResponsePojo().getErrorMessage());
    }

    /**
     * Builds the options object sent with an add-to-cart request: option id "1" mapped to the
     * given value id.
     */
    private static JsonObject option(String valueId) {
        JsonObject option = new JsonObject();
        option.addProperty("1", valueId);
        return option;
    }
}
