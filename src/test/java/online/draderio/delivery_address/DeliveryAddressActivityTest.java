/*
 * Drives the delivery address list and its add/edit form against the stub server. The list starts
 * empty; an address is added as the default, edited through the row's dialog and then deleted. The
 * server's stored addresses and the app's preferences are checked along the way. The form builds
 * its custom fields from the Room table, so each test fills that table before any screen is built.
 * A second test builds the add form alone to see how the saved name is split and how a textarea
 * field is shown.
 */
package online.draderio.delivery_address;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.stream.Collectors;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.custom_fields.CustomField;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.utility.AppPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeliveryAddressActivityTest extends ShopServerTest {

    /**
     * Kept so save can pause and resume the list screen after a form closes.
     */
    private ActivityController<DeliveryAddressActivity> controller;
    private ListView list;

    /** Fills the address form opened by the list as the default one and saves it; the list is shown again. */
    private void save(Intent form, String address1) throws InterruptedException {
        // The form is built from the intent the list started, so that intent's FROM_FLAG and
        // extras decide whether it adds or edits.
        AddEditAddressActivity activity = Robolectric.buildActivity(AddEditAddressActivity.class, form).setup().get();
        ((EditText) activity.findViewById(R.id.address1_edittext)).setText(address1);
        ((EditText) activity.findViewById(R.id.address2_edittext)).setText("Opposite Palasia");
        // the Landmark custom field: typed text in brackets
        ((EditText) activity.findViewById(5)).setText("[near the gate]");
        ((CheckBox) activity.findViewById(R.id.defaultCheckbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.city_edittext)).setText("Indore");
        ((EditText) activity.findViewById(R.id.pincode_edittext)).setText("452001");
        // Proceed sends the form, and the form finishes once the server has answered. Pausing and
        // resuming the list then makes it show the saved address.
        activity.findViewById(R.id.proceed_button).performClick();
        await(activity::isFinishing);
        controller.pause().resume();
    }

    /** Taps the row and picks Edit (0) or Delete (1). */
    private void choose(int row, int item) {
        // The tap opens a dialog whose list holds Edit and Delete.
        shadowOf(list).performItemClick(row);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(item);
    }

    @Test
    public void addressesListedAddedEditedAndDeleted() throws Exception {
        // Marks the stub session as customer 1, so the addresses are stored under "1".
        server.session("").customerId = "1";
        controller = Robolectric.buildActivity(DeliveryAddressActivity.class);
        // controller.get() gives the activity before its lifecycle runs. Here it serves only as a
        // Context for the preferences and the database, before onCreate.
        new AppPreference(controller.get()).setName("Asha Rao");
        // The store's custom fields, as the splash keeps them: the form sends their values.
        new AppPreference(controller.get()).setCustomField(true);
        Room.databaseBuilder(controller.get().getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries().build().daoAccess().insertMultipleCustomFields(new Gson().fromJson(
                server.data.getAsJsonObject("core").get("custom_fields"), new TypeToken<ArrayList<CustomField>>() {}.getType()));
        // setup runs the lifecycle, and the list loads from the server afterwards, so the empty
        // text is awaited.
        DeliveryAddressActivity activity = controller.setup().get();
        list = activity.findViewById(R.id.address_listview);
        await(() -> activity.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.add_button).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // Add opens the form with FROM_FLAG 1; the edit below uses 2.
        assertEquals(1, add.getIntExtra("FROM_FLAG", 0));
        save(add, "12 MG Road");
        await(() -> list.getCount() == 1 && list.getChildCount() == 1);
        // Saving a default address copies it into the preferences: the delivery address holds the
        // second line, alongside pincode 452001.
        assertEquals("Opposite Palasia 452001", new AppPreference(activity).getDeliveryAddress() + " " + new AppPreference(activity).getPincode());
        // The row shows the name taken from the preferences.
        assertEquals("Asha Rao", ((TextView) list.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());

        choose(0, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("FROM_FLAG", 0));
        assertEquals("12 MG Road", edit.getStringExtra("ADDRESS_1"));
        assertTrue(edit.getBooleanExtra("PRIMARY", false));
        ArrayList<CustomField> fields = edit.getParcelableArrayListExtra("CUSTOM_FIELDS");
        // The edit intent carries the address's custom fields with their values: field 2 keeps
        // radio value 3 and field 5 keeps the typed landmark.
        assertEquals("[2, 5]", fields.stream().map(CustomField::getCustom_field_id).collect(Collectors.toList()).toString());
        assertEquals("[3]", fields.get(0).getValue().toString());
        assertEquals("[[near the gate]]", fields.get(1).getValue().toString());
        save(edit, "14 MG Road");
        await(() -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.address_textview)).getText().toString().startsWith("14 MG Road"));
        assertEquals(1, list.getCount());

        // Item 1 is Delete; afterwards the server keeps an empty list for customer 1.
        choose(0, 1);
        await(() -> list.getCount() == 0 && activity.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);
        assertEquals(0, server.data.getAsJsonObject("addresses").getAsJsonArray("1").size());
    }

    /** The add form for a one-word name with a trailing space, with a textarea field to type in. */
    @Test
    public void theAddFormFillsASingleNameAndTakesTextInATextarea() {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // A one-word name with a trailing space.
        preference.setName("Asha ");
        preference.setCustomField(true);
        // One textarea field with id 9 at location address, written before the form is built.
        CustomFieldDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries().build();
        database.daoAccess().insertMultipleCustomFields(new Gson().fromJson("[{custom_field_id: '9', name: 'Directions',"
                + " location: 'address', type: 'textarea', value: [''], custom_field_value: [], sort_order: '4', required: false}]",
                new TypeToken<ArrayList<CustomField>>() {}.getType()));
        database.close();
        Intent add = new Intent().putExtra("FROM_FLAG", 1);
        AddEditAddressActivity form = Robolectric.buildActivity(AddEditAddressActivity.class, add).setup().get();
        // The trailing space is dropped, giving first name Asha and an empty last name.
        assertEquals("Asha", ((EditText) form.findViewById(R.id.firstname_edittext)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.lastname_edittext)).getText().toString());
        // The textarea becomes an EditText with id 9 whose input class is plain text. Masking with
        // TYPE_MASK_CLASS ignores flags such as multi-line.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) form.findViewById(9)).getInputType() & InputType.TYPE_MASK_CLASS);
    }
}
