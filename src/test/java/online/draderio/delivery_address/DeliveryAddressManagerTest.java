/*
 * Runs the delivery-address manager and the guest manager through one checkout story. A guest
 * payment address is refused and then accepted, and it is read back as the billing address; after
 * a login, two addresses are added, listed, edited and deleted. Each request is handed to the
 * inherited expect along with the callback name the test looks for. The result is then read from
 * the manager's stored response, so a getter only holds that request's answer after its expect
 * returns.
 */
package online.draderio.delivery_address;

import org.junit.Before;
import org.junit.Test;

import online.draderio.CheckoutTest;
import online.draderio.place_order.GuestManager;
import online.draderio.place_order.GuestPaymentAddressListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeliveryAddressManagerTest extends CheckoutTest {

    private final DeliveryAddressManager m = DeliveryAddressManager.getInstance();

    @Before
    public void listen() {
        // Each listener comes from the inherited listener helper, which is what lets expect see
        // the callbacks of every request type used below.
        m.registerAddressListListener(listener(AddressListListener.class));
        m.registerAddAddressListener(listener(AddAddressListener.class));
        m.registerEditAddressListener(listener(EditAddressListener.class));
        m.registerDeleteAddressListener(listener(DeleteAddressListener.class));
        m.registerBillingAddressListener(listener(BillingAddressListener.class));
        GuestManager.getInstance().registerGuestPaymentAddressListener(listener(GuestPaymentAddressListener.class));
    }

    /**
     * Every call sends the same fixed address, so two calls make two identical entries that differ
     * only in the primary flag passed through.
     */
    private void add(boolean primary) throws InterruptedException {
        expect("onSuccessAddAddress", () -> m.sendAddAddressRequest("Asha", "Patil", null, "12 MG Road", "Camp",
                "Pune", "411001", "99", "1493", primary, null));
    }

    @Test
    public void guestPaymentAddressThenAddEditDeleteAndList() throws Exception {
        // "98765" has five digits, so the stub refuses it with the message asserted on the next
        // line.
        expect("onFailedGuestPaymentAddress", () -> GuestManager.getInstance().sendGuestPaymentAddressRequest("Ravi", "Rao",
                "98765", null, "4 Hill Road", "", "Mumbai", "400001", "99", "1493", true, null));
        assertEquals("Telephone must be 10 digits!", GuestManager.getInstance().getGuestPaymentAddressResponse().getErrorMessage());
        expect("onSuccessGuestPaymentAddress", () -> GuestManager.getInstance().sendGuestPaymentAddressRequest("Ravi", "Rao",
                "9876543210", null, "4 Hill Road", "", "Mumbai", "400001", "99", "1493", true, null));
        // The assertion that follows expects zone and country names in those fields, not the two
        // ids that were sent.
        expect("onSuccessBillingAddress", m::sendBillingAddressRequest);
        Address address = m.getBillingAddressResponsePojo().getData()[0];
        assertEquals("4 Hill Road Mumbai 400001 Maharashtra India", address.getAddress_1() + " " + address.getCity() + " "
                + address.getPostcode() + " " + address.getZone() + " " + address.getCountry());
        // The address book steps below only run after this login().
        login();
        add(false);
        add(false);
        expect("onSuccessAddressList", m::sendAddressListRequest);
        Address[] list = m.getAddressListResponsePojo().getData();
        // Both adds passed false, yet the first entry still comes back as primary.
        assertTrue("the first address becomes the default", list[0].isPrimary());
        assertFalse(list[1].isPrimary());

        String second = list[1].getAddress_id();
        // The edit makes the second address primary, which is why deleting that same id next is
        // refused.
        expect("onSuccessEditAddress", () -> m.sendEditAddressRequest(second, "Asha", "Patil", "Acme", "7 FC Road", "",
                "Pune", "411004", "99", "1493", true, null));
        expect("onFailedDeleteAddress", () -> m.sendDeleteAddressRequest(second));
        assertEquals("Warning: You can not delete your default address!", m.getDeleteAddressResponsePojo().getErrorMessage());
        // Once the default has moved, the first address can be deleted.
        expect("onSuccessDeleteAddress", () -> m.sendDeleteAddressRequest(list[0].getAddress_id()));
        expect("onSuccessAddressList", m::sendAddressListRequest);
        // After the delete only the edited address is left, and it keeps the company and primary
        // flag set by the edit.
        Address left = m.getAddressListResponsePojo().getData()[0];
        assertEquals("Acme 7 FC Road 411004", left.getCompany() + " " + left.getAddress_1() + " " + left.getPostcode());
        assertTrue(left.isPrimary());
    }

}
