/*
 * Drives the order-history manager's requests against the shop server, then checks what its stored
 * response objects hold. Each step runs one request inside expect, naming the listener callback it
 * should produce, then reads the manager getter for that reply. Before each test, a
 * recorder-backed listener is registered for each of the eight listener types, and the customer
 * logs in. Every request therefore runs with all callbacks observable and under the customer's
 * session. Later steps inside a test build on earlier ones: reorder and cancel use ids read from
 * the detail, and the return uses a reason from the reasons reply.
 */
package online.draderio.order_history;

import org.junit.Before;
import org.junit.Test;

import online.draderio.CheckoutTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderHistoryManagerTest extends CheckoutTest {

    /**
     * getInstance returns one shared manager, so each response getter below reads whatever the
     * last matching request left on this instance.
     */
    private final OrderHistoryManager m = OrderHistoryManager.getInstance();

    @Before
    public void listen() {
        m.registerOrderHistoryListener(listener(OrderHistoryListener.class));
        m.registerOrderDetailListener(listener(OrderDetailListener.class));
        m.registerReorderListener(listener(ReorderListener.class));
        m.registerCancelOrderListener(listener(CancelOrderListener.class));
        m.registerReturnReasonListener(listener(ReturnReasonListener.class));
        m.registerReturnListener(listener(ReturnListener.class));
        m.registerReturnProductListListener(listener(ReturnProductListListener.class));
        m.registerReturnProductDetailsListener(listener(ReturnProductDetailsListener.class));
        // Login comes last, so each test starts with every listener in place and a customer
        // session.
        login();
    }

    @Test
    public void historyPagedUntilItsEnd() throws Exception {
        // One order per page: the first page holds only the newest order.
        expect("onSuccessOrderHistory", () -> m.sendOrderHistoryRequest(1, 1));
        // getData is an array here; index 0 is the first order on the requested page.
        Order newest = m.getOrderHistoryResponsePojo().getData()[0];
        assertEquals("1002 Asha Rao Processing 3 Rs.540.00", newest.getOrder_id() + " " + newest.getName() + " "
                + newest.getStatus() + " " + newest.getProducts() + " " + newest.getTotal());
        // Page 3 of size 1 is past the end of the two orders in the data, so the reply succeeds
        // with an empty array rather than failing.
        expect("onSuccessOrderHistory", () -> m.sendOrderHistoryRequest(1, 3));
        assertEquals(0, m.getOrderHistoryResponsePojo().getData().length);
    }

    @Test
    public void detailReorderAndCancel() throws Exception {
        expect("onSuccessOrderDetail", () -> m.sendOrderDetailRequest("1001"));
        OrderDetail detail = m.getOrderDetailResponsePojo().getData();
        // Order 1001 cannot be cancelled; order 1002, used below, can.
        assertFalse(detail.isCancel());
        // Index 2 of the totals list is the grand total line for this order.
        assertEquals("Total Rs.340.00", detail.getTotals().get(2).getTitle() + " " + detail.getTotals().get(2).getText());
        // Reorder takes the order id and one of its order-product ids. The cart then holds product
        // 902 with quantity 2, the amount in the order.
        expect("onSuccessReorder", () -> m.sendReorderRequest("1001", detail.getProducts().get(0).getOrder_product_id()));
        assertEquals("902 2", cartLines().get(0).getAsJsonObject().get("product_id").getAsString() + " "
                + cartLines().get(0).getAsJsonObject().get("quantity").getAsString());

        // The dialog passes the order first and the comment second.
        expect("onSuccessCancelOrder", () -> m.sendOrderCancelRequest("1002", "Ordered twice", true));
        // The detail is reloaded because the cancel reply does not update the stored detail. The
        // cancel shows up as the second history entry, carrying the comment.
        expect("onSuccessOrderDetail", () -> m.sendOrderDetailRequest("1002"));
        History last = m.getOrderDetailResponsePojo().getData().getHistories().get(1);
        assertEquals("Canceled Ordered twice", last.getStatus() + " " + last.getComment());
        // Cancelling the same order again fails, and the reason is read from the cancel response's
        // error message.
        expect("onFailedCancelOrder", () -> m.sendOrderCancelRequest("1002", "again", true));
        assertTrue(m.getOrderCancelResponsePojo().getErrorMessage().contains("can no longer be cancelled"));
    }

    @Test
    public void returnReasonsRequestListAndDetail() throws Exception {
        expect("onSuccessReturnReason", m::sendReturnReasonRequest);
        // Index 1 of the reasons list supplies the reason id for both return requests.
        ReturnReason reason = m.getReturnReasonResponsePojo().getData().get(1);
        expect("onSuccessReturn", () -> m.sendReturnRequest("1001", "Asha", "Patil", "asha@example.com", "9876543210",
                "Toor Dal 1kg", "DAL-1", reason.getReturn_reason_id(), "1", "0", "1", "2026-11-02", "Torn bag", "902"));
        // This call differs from the one above only in the ninth argument, 2 instead of 1, and an
        // empty comment. It fails because only 1 of this product may be returned, as the message
        // spells out.
        expect("onFailedReturn", () -> m.sendReturnRequest("1001", "Asha", "Patil", "asha@example.com", "9876543210",
                "Toor Dal 1kg", "DAL-1", reason.getReturn_reason_id(), "2", "0", "1", "2026-11-02", "", "902"));
        assertEquals("You can return between 1 and 1 of Toor Dal 1kg", m.getReturnResponsePojo().getErrorMessage());

        // Up to ten returns, first page.
        expect("onSuccessReturnProductList", () -> m.sendReturnProductListRequest(10, 1));
        ReturnProduct listed = m.getReturnProductListResponsePojo().getData()[0];
        assertEquals("1001 Toor Dal 1kg Awaiting Products", listed.getOrder_id() + " " + listed.getName() + " " + listed.getStatus());
        // The detail is fetched by the return id read from the listed row, not by a fixed id.
        expect("onSuccessReturnProductDetails", () -> m.sendReturnProductDetailsRequest(listed.getReturn_id()));
        assertEquals("Wrong item sent 1", m.getReturnProductDetailsResponsePojo().getData().getReason() + " "
                + m.getReturnProductDetailsResponsePojo().getData().getQuantity());
    }
}
