/*
 * Fetches the store's custom fields from the stub server through CustomFieldManager, then writes
 * them to the Room table and reads them back by location, by id and by count. A second test sends
 * the update request with only the fields' listener registered, to check that its reply reaches no
 * callback.
 */
package online.draderio.custom_fields;

import androidx.room.Room;

import org.junit.Test;

import java.util.ArrayList;

import online.draderio.ApplicationManager;
import online.draderio.ShopServerTest;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.network_manager.RequestType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CustomFieldManagerTest extends ShopServerTest {

    /**
     * Set by the listener to success, failed or timeout, and stays null until a callback runs.
     */
    private String outcome;

    private final CustomFieldListener listener = new CustomFieldListener() {
        public void onSuccessCustomField() { outcome = "success"; }
        public void onFailedCustomField() { outcome = "failed"; }
        public void onTimeoutCustomField(String error) { outcome = "timeout"; }
    };

    /** As SplashActivity caches them and the address forms read them back. */
    @Test
    public void fetchedFieldsAreStoredAndReadBackByLocation() throws Exception {
        CustomFieldManager.getInstance().registerCustomFieldListener(listener);
        CustomFieldManager.getInstance().sendCustomFieldRequest();
        await(() -> outcome != null);
        assertEquals("success", outcome);

        // Uses the same table name as the app. deleteAll runs first, so rows already in the table
        // cannot change the counts below.
        CustomFieldDatabase database = Room.databaseBuilder(ApplicationManager.getInstance(),
                CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        database.daoAccess().deleteAll();
        database.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());

        // Two fields have location address. The first is field 2, a required radio whose stored
        // value is option 3 and whose second option is named Office.
        ArrayList<CustomField> address = (ArrayList<CustomField>) database.daoAccess().fetchCustomFieldByLocation("address");
        assertEquals(2, address.size());
        CustomField type = address.get(0);
        assertEquals("2", type.getCustom_field_id());
        assertEquals("radio", type.getType());
        assertTrue(type.isRequired());
        assertEquals("3", type.getValue().get(0));
        assertEquals("Office", type.getCustom_field_value().get(1).getName());
        assertEquals("Alternate phone", database.daoAccess().fetchCustomFieldByLocation("account").get(0).getName());
        // Three fields in all, none with id 9, so that lookup gives null.
        assertEquals(3, database.daoAccess().getNumberOfRows());
        assertNull(database.daoAccess().fetchOneCustomFieldbyId("9"));
        database.daoAccess().deleteAll();
        assertEquals(0, database.daoAccess().getNumberOfRows());
        database.close();
    }

    /** Nothing listens for the update's reply: it is dropped, and the fields' listener hears nothing. */
    @Test
    public void anUpdateReplyWithoutItsListenerIsDropped() throws Exception {
        CustomFieldManager.getInstance().registerCustomFieldListener(listener);
        CustomFieldManager.getInstance().sendUpdateCustomFieldRequest();
        // Waits for the SET_CUSTOM_FIELD reply itself, because no callback will mark its arrival.
        awaitReply(RequestType.SET_CUSTOM_FIELD);
        assertNull(outcome);
    }
}
