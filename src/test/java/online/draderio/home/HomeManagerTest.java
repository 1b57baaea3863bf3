package online.draderio.home;

import com.google.gson.JsonArray;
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
import static org.junit.Assert.assertTrue;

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
        await(() -> recorder.calls.size() == 4);
        assertEquals(new HashSet<>(Arrays.asList("onSuccessBanner", "onSuccessCategory", "onSuccessBestSeller",
                "onSuccessNewLaunches")), new HashSet<>(recorder.calls));
        assertEquals("Up to 20% off apples", home.getBannerResponse().getData()[0].getDescription()[1]);
        Category fruits = home.getHomeResponse().getData().get(0);
        assertEquals("Fruits 4 Apples", fruits.getName() + " " + fruits.getProducts() + " " + fruits.getCategories().get(0).getName());
        assertEquals("Milk", home.getBestSellerResponse().getData()[0].getName());
        assertEquals(3, home.getBestSellerResponse().getData().length);
        NewLaunches newLaunches = home.getNewLaunchesResponsePojo().getData();
        assertEquals("New Launches: Carrot, Green Apple", newLaunches.getName() + ": "
                + newLaunches.getProducts()[0].getName() + ", " + newLaunches.getProducts()[1].getName());
    }

    @Test
    public void addToCartAddsUpAndEditSetsTheQuantity() throws Exception {
        home.registerAddCartListener(recorder.listener(AddCartListener.class));
        home.registerEditCartListener(recorder.listener(EditCartListener.class));
        home.sendAddCartRequest("50", "2");
        assertEquals("onSuccessAddCart", recorder.next());
        String cartId = home.getAddCartResponsePojo().getData().getProduct().getCart_id();
        home.sendAddCartRequest("56", "1");
        assertEquals("onSuccessAddCart", recorder.next());
        home.sendAddCartRequest("50", "1");
        assertEquals("onSuccessAddCart", recorder.next());
        assertEquals(cartId, home.getAddCartResponsePojo().getData().getProduct().getCart_id());
        assertEquals("3", home.getAddCartResponsePojo().getData().getProduct().getQuantity());
        assertEquals("4", home.getAddCartResponsePojo().getData().getTotal_product_count());

        home.sendEditCartRequest(cartId, "5");
        assertEquals("onSuccessEditCart", recorder.next());
        assertEquals("6", home.getEditCartResponsePojo().getData().getTotal_product_count());
        home.sendEditCartRequest(cartId, "0");
        assertEquals("onSuccessEditCart", recorder.next());
        assertEquals("1", home.getEditCartResponsePojo().getData().getTotal_product_count());
        home.sendEditCartRequest(cartId, "2");
        assertEquals("onFailedEditCart", recorder.next());
    }

    @Test
    public void requiredOptionsRedirectUntilChosen() throws Exception {
        home.registerAddCartListener(recorder.listener(AddCartListener.class));
        home.sendAddCartRequest("55", "2");
        assertEquals("onFailedAddCart", recorder.next());
        AddCart refused = home.getAddCartResponsePojo().getData();
        assertEquals("products/55 55 2", refused.getRedirect() + " " + refused.getProduct().getProduct_id()
                + " " + refused.getProduct().getQuantity());
        assertTrue(home.getAddCartResponsePojo().getErrorMessage().contains("Pack"));

        home.sendAddCartRequest("55", "2", JsonParser.parseString("{\"1\":\"99\"}").getAsJsonObject());
        assertEquals("onFailedAddCart", recorder.next());
        home.sendAddCartRequest("55", "2", JsonParser.parseString("{\"1\":\"12\"}").getAsJsonObject());
        assertEquals("onSuccessAddCart", recorder.next());
        assertEquals(null, home.getAddCartResponsePojo().getData().getRedirect());
        assertEquals("2", home.getAddCartResponsePojo().getData().getTotal_product_count());
    }

    @Test
    public void wishlistAddAndRemove() throws Exception {
        home.registerAddWishlistListener(recorder.listener(AddWishlistListener.class));
        home.registerRemoveWishlistListener(recorder.listener(RemoveWishlistListener.class));
        home.sendAddWishlistRequest("52");
        assertEquals("onSuccessAddWishlist", recorder.next());
        home.sendRemoveWishlistRequest(null, "52");
        assertEquals("onSuccessRemoveWishlist", recorder.next());
        assertEquals("52", home.getRemoveWishlistResponsePojo().getData().getProduct_id());
        home.sendRemoveWishlistRequest(null, "52");
        assertEquals("onFailedRemoveWishlist", recorder.next());
        assertEquals("This product is not in your wishlist", home.getRemoveWishlistResponsePojo().getErrorMessage());
    }

    @Test
    public void shippingAvailabilityByPostcode() throws Exception {
        home.registerShippingAvailabilityListener(recorder.listener(ShippingAvailabilityListener.class));
        home.sendShippingAvailabilityRequest("560034");
        assertEquals("onSuccessShippingAvailability", recorder.next());
        Quotes standard = home.getShippingAvailabilityResponse().getData()[0].getQuote()[0];
        assertEquals("Next day, 8 am - 8 pm", standard.getSlotPricing().getSlot());
        assertEquals("500.00 1000.00 20.00", standard.getSlotPricing().getPricing()[1].getFrom() + " "
                + standard.getSlotPricing().getPricing()[1].getTo() + " " + standard.getSlotPricing().getPricing()[1].getCost());
        assertEquals("40.00", standard.getText());

        home.sendShippingAvailabilityRequest("110001");
        assertEquals("onFailedShippingAvailability", recorder.next());
        assertEquals("Sorry, we do not deliver to 110001 yet", home.getShippingAvailabilityResponse().getErrorMessage());
    }

    @Test
    public void orderFeedbackFetchedAndPosted() throws Exception {
        JsonArray list = new JsonArray();
        list.add(order("7", "2026-12-01", "Complete"));
        list.add(order("8", "2026-12-05", "Complete"));
        list.add(order("9", "2026-12-09", "Processing"));
        JsonObject orders = new JsonObject();
        orders.add("list", list);
        server.data.add("orders", orders);
        server.session("").customerId = "3";
        home.registerOrderFeedBackListener(recorder.listener(OrderFeedBackListener.class));
        home.registerOrderFeedbackPostListerner(recorder.listener(OrderFeedbackPostListener.class));
        home.sendOrderFeedbackRequest();
        assertEquals("onSuccessOrderFeedBack", recorder.next());
        assertEquals("8", home.getOrderFeedbackResponse().getData().getOrder_id());
        home.sendOrderFeedbackPostRequest("8", "Happy", "4.0", "On time");
        assertEquals("onSuccessOrderFeedbackPost", recorder.next());
        assertEquals("Thank you for your feedback!", home.getWriteReviewResponsePojo().getMessage());
        home.sendOrderFeedbackRequest();
        assertEquals("onSuccessOrderFeedBack", recorder.next());
        assertEquals("7", home.getOrderFeedbackResponse().getData().getOrder_id());
        home.sendOrderFeedbackPostRequest("8", "Dissatisfied", "1.0", "Again");
        assertEquals("onFailedOrderFeedbackPost", recorder.next());
        assertEquals("You have already given feedback on this order", home.getWriteReviewResponsePojo().getErrorMessage());
    }

    private static JsonObject order(String orderId, String date, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("status", status);
        order.addProperty("order_id", orderId);
        order.addProperty("customer_id", "3");
        order.addProperty("date_added", date);
        return order;
    }
}
