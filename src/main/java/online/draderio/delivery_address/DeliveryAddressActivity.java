/*
 * Manages the customer's addresses through DeliveryAddressManager, with the loader covering the
 * screen while a request is out. The list reply lands in onSuccessAddressList, which refills the
 * list the adapter shows. Tapping an item offers edit, which packs the address and its custom
 * field values into an intent, or delete, whose success sends a fresh list request. Every reply
 * callback hides the loader except a successful delete, which leaves it up for the list reply that
 * follows.
 */
package online.draderio.delivery_address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.gson.JsonElement;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.R;
import online.draderio.custom_fields.CustomField;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.home.shipping_availability.DeliveryAddressListAdapter;

/**
 * The customer's address book: lists the addresses, adds one or edits the tapped one through
 * AddEditAddressActivity (FROM_FLAG 1 or 2), and deletes it. The list is reloaded on each resume.
 */
public class DeliveryAddressActivity extends AppCompatActivity implements AddressListListener, DeleteAddressListener {

    private View loaderLayout;
    private TextView emptyTextView;
    /**
     * Filled in place and never reassigned; the adapter is notified after each refill.
     */
    private ArrayList<Address> addresses = new ArrayList<>();
    private DeliveryAddressListAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.delivery_address_title);
        loaderLayout = findViewById(R.id.loader_layout);
        emptyTextView = findViewById(R.id.empty_textview);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeliveryAddressActivity.this, AddEditAddressActivity.class);
                intent.putExtra("FROM_FLAG", 1);
                startActivity(intent);
            }
        });

        adapter = new DeliveryAddressListAdapter(this, addresses);
        ListView listView = findViewById(R.id.address_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                new AlertDialog.Builder(DeliveryAddressActivity.this)
                        .setItems(new String[]{getString(R.string.address_edit), getString(R.string.address_delete)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Item 0 is edit and item 1 is delete, in the order of the array
                                // given to setItems.
                                if (which == 0) {
                                    edit(addresses.get(position));
                                } else {
                                    loaderLayout.setVisibility(View.VISIBLE);
                                    // The listener is registered just before sending, because the
                                    // manager reports a reply only to the listener it holds at
                                    // that moment.
                                    DeliveryAddressManager.getInstance().registerDeleteAddressListener(DeliveryAddressActivity.this);
                                    DeliveryAddressManager.getInstance().sendDeleteAddressRequest(addresses.get(position).getAddress_id());
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on each resume replaces whatever list listener the manager held, so the list
        // reply comes back to this screen.
        loaderLayout.setVisibility(View.VISIBLE);
        DeliveryAddressManager.getInstance().registerAddressListListener(this);
        DeliveryAddressManager.getInstance().sendAddressListRequest();
    }

    /**
     * Opens the edit form with the address's fields, and its custom fields as the store's
     * "address" fields holding this address's values.
     */
    private void edit(Address address) {
        Intent intent = new Intent(this, AddEditAddressActivity.class);
        intent.putExtra("FROM_FLAG", 2);
        intent.putExtra("FIRST_NAME", address.getFirstname());
        intent.putExtra("LAST_NAME", address.getLastname());
        intent.putExtra("COMPANY", address.getCompany());
        intent.putExtra("ADDRESS_1", address.getAddress_1());
        intent.putExtra("ADDRESS_2", address.getAddress_2());
        intent.putExtra("CITY", address.getCity());
        intent.putExtra("POSTCODE", address.getPostcode());
        intent.putExtra("COUNTRY_ID", address.getCountry_id());
        intent.putExtra("ZONE_ID", address.getZone_id());
        intent.putExtra("ADDRESS_ID", address.getAddress_id());
        intent.putExtra("PRIMARY", address.isPrimary());
        // Builds a Room database on the main thread on each edit; allowMainThreadQueries permits
        // the blocking read, and fallbackToDestructiveMigration recreates the database when its
        // schema version changes without a migration. The result is copied into an ArrayList
        // because the intent extra needs one.
        ArrayList<CustomField> customFields = new ArrayList<>(Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build().daoAccess().fetchCustomFieldByLocation("address"));
        for (CustomField customField : customFields) {
            // A null custom_field object and a missing id both give a null value, which becomes a
            // single empty string below.
            JsonElement value = address.getCustom_field() == null ? null : address.getCustom_field().get(customField.getCustom_field_id());
            ArrayList<String> values = new ArrayList<>();
            // Example: custom_field {"7":["a","b"],"8":"c"} gives field 7 the values [a, b] and
            // field 8 [c], and any other address field [""]; each element is read as text with
            // getAsString.
            if (value != null && value.isJsonArray()) {
                for (JsonElement element : value.getAsJsonArray()) {
                    values.add(element.getAsString());
                }
            } else {
                values.add(value == null ? "" : value.getAsString());
            }
            customField.setValue(values);
        }
        // CustomField travels as a Parcelable, and each one carries the values just set.
        intent.putParcelableArrayListExtra("CUSTOM_FIELDS", customFields);
        startActivity(intent);
    }

    @Override
    public void onSuccessAddressList() {
        loaderLayout.setVisibility(View.GONE);
        addresses.clear();
        // clear followed by addAll keeps the same list object that was handed to the adapter.
        addresses.addAll(Arrays.asList(DeliveryAddressManager.getInstance().getAddressListResponsePojo().getData()));
        adapter.notifyDataSetChanged();
        // The empty text shows only when the server returned no addresses.
        emptyTextView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailedAddressList() {
        loaderLayout.setVisibility(View.GONE);
        // A reply with a false status is still parsed and stored, so its error message is read
        // from the stored pojo.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getAddressListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddressList(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessDeleteAddress() {
        // The loader stays visible here; the list request sent next ends in one of the list
        // callbacks, which hides it. This relies on the list listener registered in onResume still
        // being this screen.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getDeleteAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        DeliveryAddressManager.getInstance().sendAddressListRequest();
    }

    @Override
    public void onFailedDeleteAddress() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, DeliveryAddressManager.getInstance().getDeleteAddressResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutDeleteAddress(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
