/*
 * Takes a logged-in customer through the checkout steps in order: fetch and save a shipping
 * method, fetch and save a payment method, then confirm the order. The listen setup seeds the
 * stub's data with one saved address and one cart line, so confirming has something to order. The
 * test then checks the review totals, that the cart is empty, and that the stub stored the order
 * with its customer and comment.
 */
package online.draderio.delivery_method;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import online.draderio.CheckoutTest;
import online.draderio.cart.Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeliverMethodManagerTest extends CheckoutTest {

    private final DeliverMethodManager m = DeliverMethodManager.getInstance();

    @Before
    public void listen() {
        m.registerShippingMethodListener(listener(ShippingMethodListener.class));
        m.registerShippingMethodSaveListener(listener(ShippingMethodSaveListener.class));
        m.registerPaymentMethodListener(listener(PaymentMethodListener.class));
        m.registerPaymentMethodSaveListener(listener(PaymentMethodSaveListener.class));
        m.registerOrderConfirmListener(listener(OrderConfirmListener.class));
        login();
        JsonObject addresses = new JsonObject();
        // The addresses are keyed by "1", which is the customer id that the last assertion finds
        // on the stored order.
        addresses.add("1", JsonParser.parseString("[{address_id:'5', firstname:'Asha', lastname:'Patil', address_1:'12 MG Road',"
                + " city:'Pune', postcode:'411001', zone:'Maharashtra', country:'India', primary:true}]"));
        server.data.add("addresses", addresses);
        // Adds the cart line that the order is built from: product "901", quantity 2.
        addLine("1", "901", 2, "{}");
    }

    @Test
    public void methodsSavedThenOrderConfirmed() throws Exception {
        expect("onSuccessShippingMethod", m::sendShippingMethodRequest);
        // Takes the first quote of the second shipping method, which is the one that carries
        // delivery slots.
        Quotes slotted = m.getShippingMethodResponsePojo().getData()[1].getQuote()[0];
        // The chain takes the first entry of the delivery_slots map, then that entry's "slots"
        // array, then the code of its first element.
        String slot = slotted.getDelivery_slots().entrySet().iterator().next().getValue().getAsJsonObject()
                .getAsJsonArray("slots").get(0).getAsJsonObject().get("code").getAsString();
        // The comment "Ring twice" sent here reappears on the stored order checked at the end.
        expect("onSuccessShippingMethodSave", () -> m.sendShippingMethodSaveRequest(slotted.getCode(), "Ring twice", slot));
        expect("onSuccessPaymentMethod", m::sendPaymentMethodRequest);
        assertEquals("Cash On Delivery", m.getPaymentMethodResponsePojo().getData().getMethods()[0].getTitle());
        expect("onSuccessPaymentMethodSave", () -> m.sendPaymentMethodSaveRequest("cod", "", "1", null));

        expect("onSuccessOrderConfirm", m::sendConfirmOrderRequest);
        OrderReview review = m.getOrderReviewResponsePojo().getData();
        assertEquals("Rs.860.00", review.getTotal());
        assertEquals("Scheduled Delivery", review.getTotals()[1].getTitle());
        // The new order id must appear somewhere in the manager's session JSON.
        assertTrue(m.getSessionJson().toString().contains(review.getOrder_id()));
        // Confirming the order empties the cart.
        assertEquals(0, cartLines().size());
        JsonArray orders = server.data.getAsJsonObject("orders").getAsJsonArray("list");
        // Orders are appended to the list, so the last element is the one just confirmed.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(review.getOrder_id() + " 1 Ring twice", order.get("order_id").getAsString() + " "
                + order.get("customer_id").getAsString() + " " + order.get("comment").getAsString());
    }

}
