/*
 * Adds a new delivery address or edits an existing one; the FROM_FLAG intent extra picks the mode
 * (1 add, 2 edit). onCreate fills the boxes from preferences or intent extras, builds extra form
 * rows from custom field definitions, and links the city box to Google Places suggestions. Picking
 * a suggestion, or returning from MapActivity, refills the city, second address line and pincode
 * through Geocoder or AddressUtility, so the fields addressLine2, city and postcode are shared by
 * these callbacks and the request handlers. proceedClick validates the boxes, turns the custom
 * rows into JSON and sends the request through DeliveryAddressManager, which calls back here.
 */
package online.draderio.delivery_address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import online.draderio.ApplicationManager;
import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.custom_fields.CustomField;
import online.draderio.custom_fields.CustomFieldDynamicView;
import online.draderio.custom_fields.Custom_field_value;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.network_manager.NetworkManager;
import online.draderio.signup.MapActivity;
import online.draderio.utility.AddressUtility;
import online.draderio.utility.AppPreference;
import online.draderio.utility.MapAddress;
import online.draderio.utility.PlaceArrayAdapter;
import online.draderio.utility.Utils;

/**
 * Implements both request listener interfaces, so DeliveryAddressManager can report add and edit
 * results here. It also implements the two GoogleApiClient callbacks that manage the Places
 * connection, and AddressUtility.AddressListener for the fallback reverse geocoding.
 */
public class AddEditAddressActivity extends AppCompatActivity implements AddAddressListener, EditAddressListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener {

    /**
     * Passed to enableAutoManage as the client id. With auto-management, Google Play services
     * connects the client in this activity's onStart and disconnects it in onStop.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Request code for MapActivity. onActivityResult only reads a result that comes back under
     * this code.
     */
    private static final int MAP_REQUEST_CODE = 1;

    /**
     * Supplies the user's name that prefills add mode. On a successful request with the default
     * box checked, it receives the second address line and pincode.
     */
    private AppPreference preference;
    /**
     * Custom field definitions, taken from the CUSTOM_FIELDS extra in edit mode or from the Room
     * table in add mode. Stays null when neither supplies a list.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * Holds one entry per built custom field, appended in the same order as customFieldArrayList
     * so that each listener's set(i, ...) call hits its own entry. It stays null when no rows were
     * built, and proceedClick then sends an empty JSON object.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;
    /**
     * The FROM_FLAG extra: 1 selects add mode and 2 selects edit mode. Any other value, including
     * the default 0, skips both setups, and proceedClick then sends no request.
     */
    private int fromFlag;
    /**
     * Font from ApplicationManager, applied to the edit-mode boxes and to every custom row built
     * below.
     */
    private Typeface typeface;
    /**
     * company and addressId come only from the edit extras and stay null in add mode.
     * addressLine2, city and postcode are overwritten by the intent, a place pick, the map result
     * and geocoding; proceedClick then sets addressLine2 and postcode to the values it sends.
     */
    private String company, addressLine2, city, postcode, addressId;
    /**
     * Form container. Custom field rows are inserted at getChildCount() - 1, just before its last
     * child, so they appear in definition order above that last child.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;
    @BindView(R.id.firstname_input_layout)
    TextInputLayout firstnameTextInputLayout;
    @BindView(R.id.lastname_input_layout)
    TextInputLayout lastnameTextInputLayout;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1TextInputLayout;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2TextInputLayout;
    @BindView(R.id.city_input_layout)
    TextInputLayout cityTextInputLayout;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;
    @BindView(R.id.firstname_edittext)
    EditText firstNameEditText;
    @BindView(R.id.lastname_edittext)
    EditText lastNameEditText;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;
    @BindView(R.id.defaultCheckbox)
    CheckBox defaultCheckBox;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    /**
     * Overlay shown while a request is in flight. It is hidden on failure, on timeout and in
     * onResume.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;

    //Google API Client  for Google Autocomplete Api
    private GoogleApiClient mGoogleApiClient;
    /**
     * Suggestion adapter for the city box. It is handed the Places client only once onConnected
     * runs.
     */
    private PlaceArrayAdapter mPlaceArrayAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes every view this activity inflates through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address);
        // Binds the @BindView fields and the @OnClick handler. Every view access below depends on
        // this running right after setContentView.
        ButterKnife.bind(this);

        // Built before the mode setup so the client exists before the place listener and adapter
        // are wired at the end of onCreate. enableAutoManage ties the connection to this
        // activity's lifecycle and sends unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(this);
        // A missing extra gives 0, which matches neither mode.
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        typeface = ApplicationManager.getInstance().getTypeface();

        // Add mode: the name stored in preferences prefills the name boxes, and the custom rows
        // come from locally stored definitions.
        if (fromFlag == 1) {
            titleTextView.setText(R.string.add_shipping_address);

            String name = preference.getName();

            // Only the first two space-separated pieces are used: "Ann Lee Smith" fills "Ann" and
            // "Lee", and "Ann " fills "Ann" and "". A name without a space goes entirely into the
            // first-name box.
            if (name.contains(" ")) {
                String array[] = name.split(" ", -1);

                firstNameEditText.setText(array[0]);
                lastNameEditText.setText(array[1]);

            } else
                firstNameEditText.setText(name);

            // Only edit mode sets the font on the fixed boxes, so here they keep the layout's
            // font, while the custom rows still get the typeface.
            setCustomFields_Add();

        } else if (fromFlag == 2) {
            titleTextView.setText(R.string.edit_shipping_address);

            // Each absent extra comes back null, and setText(null) then shows an empty box.
            String firstName = getIntent().getStringExtra("FIRST_NAME");
            String lastName = getIntent().getStringExtra("LAST_NAME");
            // Kept in a field because proceedClick sends company as it arrived; there is no box
            // for it on this screen.
            company = getIntent().getStringExtra("COMPANY");
            String address1 = getIntent().getStringExtra("ADDRESS_1");
            addressLine2 = getIntent().getStringExtra("ADDRESS_2");
            city = getIntent().getStringExtra("CITY");
            postcode = getIntent().getStringExtra("POSTCODE");
            String countryId = getIntent().getStringExtra("COUNTRY_ID");
            String zoneId = getIntent().getStringExtra("ZONE_ID");
            // Identifies the record that sendEditAddressRequest updates.
            addressId = getIntent().getStringExtra("ADDRESS_ID");
            // Defaults to false. It prefills the default checkbox, which later decides whether
            // success writes to the preferences.
            boolean primaryAddress = getIntent().getBooleanExtra("PRIMARY", false);
            // May be null when the caller passed no list; setCustomFields_Update checks for that
            // before building.
            customFieldArrayList = getIntent().getParcelableArrayListExtra("CUSTOM_FIELDS");

            firstNameEditText.setText(firstName);
            lastNameEditText.setText(lastName);
            address1EditText.setText(address1);
            address2EditText.setText(addressLine2);
            // Passing false as the filter argument keeps the prefilled city from opening the
            // suggestion drop-down.
            cityEditText.setText(city, false);
            pincodeEditText.setText(postcode);
            defaultCheckBox.setChecked(primaryAddress);

            firstNameEditText.setTypeface(typeface);
            lastNameEditText.setTypeface(typeface);
            address1EditText.setTypeface(typeface);
            address2EditText.setTypeface(typeface);
            cityEditText.setTypeface(typeface);
            pincodeEditText.setTypeface(typeface);

            setCustomFields_Update();
        }

        //Set up the adapter that will retrieve suggestions from the Places Geo Data API
        AutocompleteFilter mPlaceFilter = new AutocompleteFilter.Builder().setTypeFilter(4).build();

        // Choosing a suggestion starts the place lookup that refills the city and pincode.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);

        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, mPlaceFilter);

        // The adapter is created after the filter and receives Utils.DEFAULT_LOCATION as its third
        // argument. The client is attached later, in onConnected.
        cityEditText.setAdapter(mPlaceArrayAdapter);
        // Attached last so the setText calls above do not trigger it. Attached earlier, it would
        // wipe the prefilled pincode in edit mode as soon as the city was set.
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
    }

    /**
     * Its simple name hides android.text.TextWatcher inside this activity, which is why the
     * anonymous watchers further down spell out the full name. The view passed to the constructor
     * decides what a change does.
     */
    class TextWatcher implements android.text.TextWatcher {

        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Only the city box is handled; a watcher attached to any other view does nothing.
            switch (view.getId()) {

                case R.id.city_edittext:
                    // Any change to the city text clears the pincode, whether typed or set by
                    // code, so code that sets both must set the city first. A new pincode then
                    // comes from the place lookup or the map result.
                    pincodeEditText.setText(null);
                    break;

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Utils.hideKeyboard(AddEditAddressActivity.this);
            // position indexes the adapter's current suggestions, and placeId is turned into a
            // String for getPlaceById.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);

            // At this point the box holds the chosen suggestion's text. Only its first
            // space-separated word is kept, with commas removed, so "Springfield, Ohio, USA"
            // becomes "Springfield". Text without a space is left as it is.
            String tempCity = cityEditText.getText().toString();
            if (tempCity.contains(" ")) {
                String fullCity[] = tempCity.split(" ");

                if (fullCity[0].contains(","))
                    fullCity[0] = fullCity[0].replaceAll(",", "");
                // A false filter stops the shortened text from reopening the list. The city
                // watcher still fires and clears the pincode until the lookup refills it.
                cityEditText.setText(fullCity[0], false);
            }

            // The lookup runs asynchronously and hands its result to mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // On a failed lookup the city and postcode fields keep their values, and the
                // pincode box stays cleared by the text watcher.
                if (!places.getStatus().isSuccess())
                    return;

                // Only the first place in the buffer is used. An empty buffer throws here, and the
                // catch below logs it.
                Place myPlace = places.get(0);
                // Sets only the addressLine2 field, not the second address box.
                addressLine2 = myPlace.getAddress().toString();

                // Reverse geocodes the place's coordinates to refill the city and pincode.
                getAddressFromLatLng(myPlace.getLatLng());

            } catch (Exception e) {
                e.printStackTrace();
                // Crashlytics records the exception as non-fatal and the screen keeps running with
                // the fields unchanged.
                Crashlytics.logException(e);
            }
        }
    };

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Hands the connected client to the suggestion adapter; until this runs the adapter has
        // none.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Takes the client away from the adapter while the connection is suspended; onConnected
        // gives it back on reconnection.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    /**
     * Left empty, so a failed connection leaves the adapter without a client.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears a loader left visible by a request when the user returns here, for example from
        // InternetActivity or MapActivity.
        if (loaderLayout.getVisibility() == View.VISIBLE)
            loaderLayout.setVisibility(View.GONE);

        // Checked on every resume, so coming back while still offline opens InternetActivity
        // again.
        if (!NetworkManager.isConnected(AddEditAddressActivity.this))
            startActivity(new Intent(AddEditAddressActivity.this, InternetActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves the proceed button, the back arrow and the map button, told apart by view
     * id.
     */
    @OnClick({R.id.proceed_button, R.id.back_imageview, R.id.map_button})
    public void proceedClick(View view) {
        if (view.getId() == R.id.proceed_button) {
            // Values are trimmed before validation and sending, so leading and trailing spaces
            // never reach the request.
            String firstName = firstNameEditText.getText().toString().trim();
            String lastName = lastNameEditText.getText().toString().trim();
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            String city = cityEditText.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();

            // Gets one entry per custom row whose id and value are both set. It is built before
            // validation but sent only once validation passes.
            JsonObject object = new JsonObject();

            //Iterating and adding values in JsonObject Object
            if (customFieldDynamicViewArrayList != null) {
                for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {

                    CustomFieldDynamicView customFieldDynamicView = customFieldDynamicViewArrayList.get(i);

                    if (customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        // A checkbox value that starts with "[" and ends with "]" is parsed as a
                        // JSON array and sent as one; every other value is sent as a string property
                        // keyed by the custom field id. A checkbox field only gets quoted ids
                        // after a box is toggled, for example ["12", "15"]. Before that it holds
                        // the Arrays.toString form, for example [12, 15], and an empty selection
                        // gives [].
                        if (customFieldDynamicView.hasListValue()) {
                            JsonArray jsonArray = new JsonParser().parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            // Stored under the field id, so options 3 and 8 of field 5 send {"5":
                            // ["3", "8"]}.
                            object.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else
                            object.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                    }
                }
            }

            // && stops at the first failing check, so one tap shows at most one error and focuses
            // that box. Checks after it keep whatever error state they had.
            if (validateFirstName() && validateLastName() && validateAddress1() && validateCity() && validatePincode()) {

                Utils.hideKeyboard(AddEditAddressActivity.this);
                // The loader stays up until a failure or timeout callback hides it; on success the
                // activity closes instead.
                loaderLayout.setVisibility(View.VISIBLE);
                // The values sent are the ones a default address stores on success.
                addressLine2 = address2;
                postcode = pincode;

                if (fromFlag == 1) {
                    // Registering before sending makes sure the manager's add callbacks reach this
                    // activity.
                    DeliveryAddressManager.getInstance().registerAddAddressListener(this);
                    // company is null in add mode. The two string literals are passed unchanged in
                    // both modes.
                    DeliveryAddressManager.getInstance().sendAddAddressRequest(firstName, lastName, company,
                            address1, address2, city, pincode, "99", "1493",
                            defaultCheckBox.isChecked(), object);

                } else if (fromFlag == 2) {
                    // Edit mode also sends addressId from the intent; the other arguments match
                    // the add request.
                    DeliveryAddressManager.getInstance().registerEditAddressListener(this);
                    DeliveryAddressManager.getInstance().sendEditAddressRequest(addressId, firstName, lastName, company,
                            address1, address2, city, pincode, "99", "1493",
                            defaultCheckBox.isChecked(), object);
                }
            }

        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();

        } else if (view.getId() == R.id.map_button) {
            // The result comes back in onActivityResult under MAP_REQUEST_CODE.
            startActivityForResult(new Intent(AddEditAddressActivity.this, MapActivity.class), MAP_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any return that carries data is applied. A missing extra
        // comes back null and empties its box.
        if (requestCode == MAP_REQUEST_CODE && data != null) {
            addressLine2 = data.getStringExtra("ADDRESS");
            city = data.getStringExtra("CITY");
            postcode = data.getStringExtra("PINCODE");

            // Unlike a place pick, the map result also fills the second address box.
            address2EditText.setText(addressLine2);
            // The city is set before the pincode because the city watcher clears the pincode box
            // on every change.
            cityEditText.setText(city, false);
            pincodeEditText.setText(postcode);
        }
    }

    private void getAddressFromLatLng(LatLng latLng) {
        // Geocoder runs on the calling thread and may throw IOException when its backend is
        // unavailable; the catch then falls back to AddressUtility.
        Geocoder geocoder = new Geocoder(this);
        List<android.location.Address> addresses = null;

        try {
            // Asks for at most 5 results. The city always comes from the first result, and the
            // pincode is the first non-null postal code among them: postal codes null, null,
            // "123456" end on "123456". If none has one, postcode stays null and the box is
            // emptied.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);

            if (addresses != null && addresses.size() > 0) {
                city = addresses.get(0).getLocality();

                postcode = addresses.get(0).getPostalCode();

                int i = 0;
                while (postcode == null && i < addresses.size()) {
                    postcode = addresses.get(i).getPostalCode();
                    i++;
                }

                // Only the pincode box is updated. The city box keeps the suggestion text, and the
                // city field is not written back to it.
                pincodeEditText.setText(postcode);

            } else
                AddressUtility.getLocationFormGoogle(latLng, this);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Any exception above, including an IOException from Geocoder, takes the same
            // AddressUtility fallback after logging.
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    @Override
    public void onFailedAddress() {

    }

    @Override
    public void onSuccessAddress(MapAddress places) {
        try {
            // Only a non-null result with status 1 is applied; any other status changes nothing.
            if (places != null && places.getStatus() == 1) {
                city = places.getCity();
                postcode = places.getPincode();
                // As with Geocoder, only the pincode box is refreshed; the city box text is left
                // untouched.
                pincodeEditText.setText(postcode);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onSuccessAddAddress() {

        // Stores the second address line and pincode as they were sent.
        if (defaultCheckBox.isChecked()) {
            preference.setDeliveryAddress(addressLine2);
            preference.setPincode(postcode);
        }

        // The message comes from the manager's last add response.
        String message = DeliveryAddressManager.getInstance().getAddAddressResponsePojo().getMessage();
        Toast.makeText(AddEditAddressActivity.this, message, Toast.LENGTH_SHORT).show();

        // Closes the screen without hiding the loader, since the activity is leaving.
        onBackPressed();
    }

    @Override
    public void onFailedAddAddress() {
        // Hides the loader so the form can be corrected and sent again.
        loaderLayout.setVisibility(View.GONE);

        // The error text comes from the same add response object and is shown in a dialog rather
        // than a toast.
        String message = DeliveryAddressManager.getInstance().getAddAddressResponsePojo().getErrorMessage();
        Utils.showAlertDialog(AddEditAddressActivity.this, "Alert!", message);
    }

    @Override
    public void onTimeoutAddAddress(String message) {
        // A timeout hides the loader and shows the message the manager passed in; no dialog.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(AddEditAddressActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessEditAddress() {

        // Same preference update as for an add; addressLine2 and postcode hold the values
        // proceedClick sent.
        if (defaultCheckBox.isChecked()) {
            preference.setDeliveryAddress(addressLine2);
            preference.setPincode(postcode);
        }

        // Edit results are read from the edit response, not the add response.
        String message = DeliveryAddressManager.getInstance().getEditAddressResponsePojo().getMessage();
        Toast.makeText(AddEditAddressActivity.this, message, Toast.LENGTH_SHORT).show();

        onBackPressed();
    }

    @Override
    public void onFailedEditAddress() {
        loaderLayout.setVisibility(View.GONE);

        // Like an add failure, the error text is shown in a dialog after the loader is hidden.
        String message = DeliveryAddressManager.getInstance().getEditAddressResponsePojo().getErrorMessage();
        Utils.showAlertDialog(AddEditAddressActivity.this, "Alert!", message);
    }

    @Override
    public void onTimeoutEditAddress(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(AddEditAddressActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /*
     *   validate First Name
     *   Caller : proceedClick()
     * */
    private boolean validateFirstName() {
        // Fails when the trimmed text is shorter than 2 characters: " A " trims to "A" and fails,
        // while "Al" passes. Failing shows the message, enables the error and moves focus to this
        // box.
        if (firstNameEditText.getText().toString().trim().length() < 2) {
            firstnameTextInputLayout.setErrorEnabled(true);
            firstnameTextInputLayout.setError(getString(R.string.error_first_name));
            firstnameTextInputLayout.requestFocus();
            return false;

        } else {
            // Disabling the error removes a message left by an earlier failed tap.
            firstnameTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /*
     *   validate Last Name
     *   Caller : proceedClick()
     * */
    private boolean validateLastName() {
        // Same rule as the first name: at least 2 characters after trimming.
        if (lastNameEditText.getText().toString().trim().length() < 2) {
            lastnameTextInputLayout.setErrorEnabled(true);
            lastnameTextInputLayout.setError(getString(R.string.error_last_name));
            lastnameTextInputLayout.requestFocus();
            return false;

        } else {
            lastnameTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /*
     *   validate Address1
     *   Caller : proceedClick()
     * */
    private boolean validateAddress1() {
        // Needs at least 3 characters after trimming, so "12" fails and "12B" passes.
        if (address1EditText.getText().toString().trim().length() < 3) {
            address1TextInputLayout.setErrorEnabled(true);
            address1TextInputLayout.setError(getString(R.string.error_address));
            address1TextInputLayout.requestFocus();
            return false;

        } else {
            address1TextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /*
     *   validate Address2
     * */
    private boolean validateAddress2() {
        // Same 3-character rule and error string as validateAddress1, applied to the second
        // address box.
        if (address2EditText.getText().toString().trim().length() < 3) {
            address2TextInputLayout.setErrorEnabled(true);
            address2TextInputLayout.setError(getString(R.string.error_address));
            address2TextInputLayout.requestFocus();
            return false;

        } else {
            address2TextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /*
     *   validate City
     *   Caller : proceedClick()
     * */
    private boolean validateCity() {
        // The city needs at least 3 characters after trimming, measured on the box text, not on
        // the city field.
        if (cityEditText.getText().toString().trim().length() < 3) {
            cityTextInputLayout.setErrorEnabled(true);
            cityTextInputLayout.setError(getString(R.string.error_city));
            cityTextInputLayout.requestFocus();
            return false;

        } else {
            cityTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /*
     *   validate Pincode
     *   Caller : proceedClick()
     * */
    private boolean validatePincode() {
        // Only the length is checked: any 6 or more characters pass. "12345" fails, while "123456"
        // and "AB 12CD" pass.
        if (pincodeEditText.getText().toString().trim().length() < 6) {
            pincodeInputLayout.setErrorEnabled(true);
            pincodeInputLayout.setError(getString(R.string.error_pincode));
            pincodeInputLayout.requestFocus();
            return false;

        } else {
            pincodeInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    //Custom Fields for the Update Address
    private void setCustomFields_Update() {

        // Builds one row per field definition from the edit intent, each prefilled with the
        // field's stored values and appended to customFieldDynamicViewArrayList in the same order.
        // A null or empty list builds nothing, and that list then stays null.
        if (customFieldArrayList != null && customFieldArrayList.size() > 0) {
            try {

                customFieldDynamicViewArrayList = new ArrayList<>();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // One LayoutParams object with a 16 dp bottom margin is shared by every row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, Utils.getPixelsFromDPs(AddEditAddressActivity.this, 16));

                //Create and add the Field according to the Type
                for (int i = 0; i < customFieldArrayList.size(); i++) {

                    // Each iteration appends exactly one entry after the switch, even for an
                    // unknown type, which matches no case and leaves the entry without a view or
                    // value. This keeps entry i matched to field i for the listeners' set(i, ...)
                    // calls.
                    CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();

                    String field_type = customFieldArrayList.get(i).getType();
                    final CustomField customFiled = customFieldArrayList.get(i);

                    switch (field_type) {
                        case "text":

                            final TextInputLayout inputLayout_Text = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            inputLayout_Text.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Text.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Text.setHint(customFiled.getName());

                            final EditText editText_text = inputLayout_Text.findViewById(R.id.edit_textview);
                            // The custom field id becomes the view id, so it must parse as an int.
                            // A non-numeric id throws, the catch below prints it, and no later
                            // fields are built.
                            editText_text.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            // The first stored value prefills the box. An empty value list throws
                            // here and ends the loop through the catch.
                            editText_text.setText(customFiled.getValue().get(0));
                            editText_text.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_text.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Text);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            // The initial value is read back from the box, trimmed, so an
                            // untouched field is still sent.
                            customFieldDynamicView.setValue(editText_text.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Text = customFieldDynamicView;
                            final int finalI1 = i;
                            // Attached after setText, so prefilling does not fire it. Each change
                            // copies the trimmed text into the entry, and set() puts the same
                            // object back at index i.
                            editText_text.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Text.setValue(editText_text.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, finalCustomFieldDynamicView_Text);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Text, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "textarea":

                            final TextInputLayout inputLayout_Textarea = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            inputLayout_Textarea.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Textarea.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Textarea.setHint(customFiled.getName());

                            final EditText editText_Textarea = inputLayout_Textarea.findViewById(R.id.edit_textview);
                            editText_Textarea.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_Textarea.setText(customFiled.getValue().get(0));
                            editText_Textarea.setTypeface(typeface);
                            // Multi-line input is the only thing that sets a textarea apart from a
                            // text row; the layout and value handling are the same.
                            editText_Textarea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText_Textarea.setSingleLine(false);

                            customFieldDynamicView.setViewId(editText_Textarea.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Textarea);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_Textarea.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Textarea = customFieldDynamicView;
                            final int finalI2 = i;
                            editText_Textarea.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Textarea.setValue(editText_Textarea.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI2, finalCustomFieldDynamicView_Textarea);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Textarea, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "date":

                            final TextInputLayout inputLayout_Date = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            inputLayout_Date.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Date.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Date.setHint(customFiled.getName());

                            final EditText editText_Date = inputLayout_Date.findViewById(R.id.date_edittext);
                            editText_Date.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_Date.setText(customFiled.getValue().get(0));
                            // Not focusable, so the keyboard does not open and the value changes
                            // only through the picker a click starts; the watcher then copies the
                            // new text.
                            editText_Date.setFocusable(false);

                            editText_Date.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_Date.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Date);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_Date.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Date = customFieldDynamicView;
                            final int finalI3 = i;
                            editText_Date.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Date.setValue(editText_Date.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI3, finalCustomFieldDynamicView_Date);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            editText_Date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The box is passed to Utils.selectDate; whatever text ends up
                                    // in it reaches the entry through the watcher above.
                                    Utils.selectDate(AddEditAddressActivity.this, editText_Date);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Date, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "time":

                            final TextInputLayout inputLayout_Time = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            inputLayout_Time.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Time.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Time.setHint(customFiled.getName());

                            final EditText editText_Time = inputLayout_Time.findViewById(R.id.time_edittext);
                            editText_Time.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_Time.setText(customFiled.getValue().get(0));
                            // Same read-only pattern as the date row, using the time layout and
                            // its time_edittext.
                            editText_Time.setFocusable(false);

                            editText_Time.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_Time.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Time);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_Time.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Time = customFieldDynamicView;
                            final int finalI4 = i;
                            editText_Time.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Time.setValue(editText_Time.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI4, finalCustomFieldDynamicView_Time);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            editText_Time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Utils.selectTime gets the box, and the watcher above carries
                                    // its new text into the entry.
                                    Utils.selectTime(AddEditAddressActivity.this, editText_Time);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Time, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "datetime":

                            // Reuses the date layout and its date_edittext; only the picker,
                            // Utils.selectDateAndTime, differs from the date row.
                            final TextInputLayout inputLayout_DateTime = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            inputLayout_DateTime.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_DateTime.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_DateTime.setHint(customFiled.getName());

                            final EditText editText_DateTime = inputLayout_DateTime.findViewById(R.id.date_edittext);
                            editText_DateTime.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_DateTime.setText(customFiled.getValue().get(0));
                            editText_DateTime.setFocusable(false);

                            editText_DateTime.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_DateTime.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_DateTime);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_DateTime.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_DateTime = customFieldDynamicView;
                            final int finalI5 = i;
                            editText_DateTime.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_DateTime.setValue(editText_DateTime.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI5, finalCustomFieldDynamicView_DateTime);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            editText_DateTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.selectDateAndTime(AddEditAddressActivity.this, editText_DateTime);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_DateTime, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "select":

                            final LinearLayout linearLayout_Spinner = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);

                            final TextView textView_Spinner = linearLayout_Spinner.findViewById(R.id.spinnerNametextview);
                            if (customFiled.isRequired())
                                textView_Spinner.setText(customFiled.getName() + " *");
                            else
                                textView_Spinner.setText(customFiled.getName());

                            textView_Spinner.setTypeface(typeface);
                            linearLayout_Spinner.setLayoutParams(params);

                            // The spinner is created in code and gets the custom field id as its
                            // view id. The entry refers to the spinner itself, not to its labelled
                            // wrapper.
                            final Spinner sp = new Spinner(this);
                            sp.setId(Integer.parseInt(customFiled.getCustom_field_id()));

                            customFieldDynamicView.setViewId(sp.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(sp);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            // The entry starts with the stored option id, not a label.
                            customFieldDynamicView.setValue(customFiled.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final ArrayList<String> spinnerIdList = new ArrayList<>();
                            ArrayList<String> spinnerLabelList = new ArrayList<>();
                            String selectedFieldString = null;
                            // Builds parallel id and label lists, so a spinner position maps
                            // straight to an option id. selectedFieldString remembers the label
                            // whose id equals the stored value, ignoring case; an empty stored
                            // value selects nothing.
                            for (int count = 0; count < customFiled.getCustom_field_value().size(); count++) {
                                spinnerIdList.add(customFiled.getCustom_field_value().get(count).getCustom_field_value_id());
                                spinnerLabelList.add(customFiled.getCustom_field_value().get(count).getName());

                                if (customFiled.getValue() != null && !customFiled.getValue().get(0).equalsIgnoreCase("")) {
                                    if (customFiled.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(count)))
                                        selectedFieldString = spinnerLabelList.get(count);
                                }
                            }


                            final CustomFieldDynamicView finalCustomFieldDynamicView_Spinner = customFieldDynamicView;
                            final int finalI6 = i;
                            ArrayAdapter<String> dataAdapter;
                            dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerLabelList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sp.setAdapter(dataAdapter);

                            if (selectedFieldString != null)
                                sp.setSelection(dataAdapter.getPosition(selectedFieldString));

                            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // A Spinner reports its current selection once it is laid out,
                                    // so without a stored match the entry ends up holding the
                                    // first option's id. Each later pick stores
                                    // spinnerIdList.get(position).
                                    finalCustomFieldDynamicView_Spinner.setValue(spinnerIdList.get(position));
                                    customFieldDynamicViewArrayList.set(finalI6, finalCustomFieldDynamicView_Spinner);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // The spinner goes after the label inside its wrapper, and the wrapper
                            // is what enters the form.
                            linearLayout_Spinner.addView(sp, linearLayout_Spinner.getChildCount());

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(linearLayout_Spinner, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "radio":

                            final LinearLayout linearLayout_Radio = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);

                            final RadioGroup radioGroup = linearLayout_Radio.findViewById(R.id.radioGroupLayout);
                            // Here the wrapper layout, not the RadioGroup, carries the custom
                            // field id.
                            linearLayout_Radio.setId(Integer.parseInt(customFiled.getCustom_field_id()));

                            final TextView textView = linearLayout_Radio.findViewById(R.id.radioGroupNametextview);
                            if (customFiled.isRequired())
                                textView.setText(customFiled.getName() + " *");
                            else
                                textView.setText(customFiled.getName());

                            textView.setTypeface(typeface);
                            linearLayout_Radio.setLayoutParams(params);

                            customFieldDynamicView.setViewId(linearLayout_Radio.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout_Radio);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(customFiled.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            for (int count = 0; count < customFiled.getCustom_field_value().size(); count++) {

                                RadioButton radioButton = new RadioButton(this);
                                // Each button's view id is its option id, so
                                // getCheckedRadioButtonId() below returns the option id directly;
                                // option ids must therefore parse as ints.
                                radioButton.setId(Integer.parseInt(customFiled.getCustom_field_value().get(count).getCustom_field_value_id()));
                                radioButton.setText(customFiled.getCustom_field_value().get(count).getName());

                                // A button is pre-checked when its id equals the stored value
                                // parsed as an int. An empty stored value checks no button and
                                // leaves the entry value empty.
                                if (!customFiled.getValue().get(0).equalsIgnoreCase("")) {
                                    if (radioButton.getId() == Integer.parseInt(customFiled.getValue().get(0)))
                                        radioButton.setChecked(true);
                                }

                                radioButton.setTypeface(typeface);
                                radioGroup.addView(radioButton, radioGroup.getChildCount());
                            }

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Radio = customFieldDynamicView;
                            final int finalI7 = i;
                            // Added after the pre-check, so only user changes update the entry,
                            // storing the checked id as a string, for example "7".
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    finalCustomFieldDynamicView_Radio.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI7, finalCustomFieldDynamicView_Radio);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(linearLayout_Radio, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "checkbox":

                            final LinearLayout linearLayout_Checkbox = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);

                            // The wrapper carries the field id, and each checkbox below carries an
                            // option id.
                            linearLayout_Checkbox.setId(Integer.parseInt(customFiled.getCustom_field_id()));

                            final TextView textView_1 = linearLayout_Checkbox.findViewById(R.id.checkBoxNametextview);
                            if (customFiled.isRequired())
                                textView_1.setText(customFiled.getName() + " *");
                            else
                                textView_1.setText(customFiled.getName());

                            textView_1.setTypeface(typeface);
                            linearLayout_Checkbox.setLayoutParams(params);

                            customFieldDynamicView.setViewId(linearLayout_Checkbox.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout_Checkbox);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(Arrays.toString(customFiled.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            // Holds the selected options for this field and is shared by every
                            // checkbox listener of the field. Its order, not the order of the
                            // boxes, sets the order of the ids sent.
                            ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();

                            for (int count = 0; count < customFiled.getCustom_field_value().size(); count++) {

                                final CheckBox checkBox = new CheckBox(this);
                                // One Custom_field_value per checkbox, reused on every toggle, so
                                // unchecking removes the same instance that checking added.
                                final Custom_field_value fieldValue = new Custom_field_value();
                                checkBox.setId(Integer.parseInt(customFiled.getCustom_field_value().get(count).getCustom_field_value_id()));
                                checkBox.setText(customFiled.getCustom_field_value().get(count).getName());

                                // A box is checked when any stored value, parsed as an int, equals
                                // its option id; empty stored values are skipped. A match joins
                                // the shared list before the listener exists, so the first toggle
                                // keeps it.
                                for (int countValue = 0; countValue < customFiled.getValue().size(); countValue++) {

                                    if (!customFiled.getValue().get(countValue).equalsIgnoreCase("")) {

                                        if (Integer.parseInt(customFiled.getValue().get(countValue)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            fieldValue.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            fieldValue.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(fieldValue);
                                        }
                                    }
                                }

                                checkBox.setPadding(Utils.getPixelsFromDPs(AddEditAddressActivity.this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);


                                final CustomFieldDynamicView finalCustomFieldDynamicView_Checkbox = customFieldDynamicView;
                                final int finalI8 = i;
                                final ArrayList<Custom_field_value> customFieldValueArrayList1 = customFieldValueArrayList;
                                // Set after the pre-check, so only user toggles run it. Each
                                // toggle rebuilds the entry value from the whole shared list:
                                // checking 8 after 3 gives ["3", "8"], and then unchecking 3 gives
                                // ["8"].
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                        if (checkBox.isChecked()) {
                                            fieldValue.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            fieldValue.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList1.add(fieldValue);

                                        } else if (!checkBox.isChecked())
                                            customFieldValueArrayList1.remove(fieldValue);

                                        // Each id is wrapped in double quotes before
                                        // Arrays.toString joins the ids with ", ", which makes the
                                        // value parse as a JSON array of strings in proceedClick.
                                        // No selection gives "[]".
                                        String customFieldValues[] = new String[customFieldValueArrayList1.size()];
                                        for (int count = 0; count < customFieldValueArrayList1.size(); count++)
                                            customFieldValues[count] = "\"" + customFieldValueArrayList1.get(count).getCustom_field_value_id() + "\"";

                                        String value = Arrays.toString(customFieldValues);

                                        finalCustomFieldDynamicView_Checkbox.setValue(value);
                                        customFieldDynamicViewArrayList.set(finalI8, finalCustomFieldDynamicView_Checkbox);
                                    }
                                });

                                // Boxes are appended in option order after the field label inside
                                // the wrapper.
                                linearLayout_Checkbox.addView(checkBox, linearLayout_Checkbox.getChildCount());
                            }

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(linearLayout_Checkbox, parentLinearLayout.getChildCount() - 1);
                            break;
                    }

                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }

            } catch (Exception e) {
                // Any failure stops the loop. Rows already inserted stay on screen, and the list
                // keeps entries only for the fields finished before the failure.
                e.printStackTrace();
            }
        }
    }

    //Custom Fields for the Add Address
    private void setCustomFields_Add() {

        // Rows are built only when the preference flag is set. Otherwise
        // customFieldDynamicViewArrayList stays null and the add request carries an empty
        // custom-field object.
        if (preference.isCustomFiled()) {
            // Opens a Room database just for this query. Main-thread queries are allowed, so the
            // fetch below runs on the UI thread, and fallbackToDestructiveMigration makes Room
            // drop and recreate the tables on a schema version change instead of failing.
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(),
                    CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();

            try {
                // Fetches the definitions stored for the "address" location. The cast needs the
                // DAO to return an ArrayList; any other List type throws and is caught below.
                customFieldArrayList = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation("address");

                customFieldDynamicViewArrayList = new ArrayList<>();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, Utils.getPixelsFromDPs(AddEditAddressActivity.this, 16));

                //Create and add the Field according to the Type
                for (int i = 0; i < customFieldArrayList.size(); i++) {

                    // From here the row building mirrors setCustomFields_Update. The prefilled
                    // values come from the stored definitions rather than from an existing
                    // address.
                    CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();

                    String field_type = customFieldArrayList.get(i).getType();
                    final CustomField customFiled = customFieldArrayList.get(i);

                    switch (field_type) {
                        case "text":

                            final TextInputLayout inputLayout_Text = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            inputLayout_Text.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Text.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Text.setHint(customFiled.getName());

                            final EditText editText_text = inputLayout_Text.findViewById(R.id.edit_textview);
                            editText_text.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            // Calls get(0) on each definition's value list, so every stored
                            // definition needs at least one value, even an empty string, or the
                            // loop ends in the catch.
                            editText_text.setText(customFiled.getValue().get(0));
                            editText_text.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_text.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Text);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_text.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Text = customFieldDynamicView;
                            final int finalI1 = i;
                            editText_text.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Text.setValue(editText_text.getText().toString().trim());
                                    // set() at index i relies on this field's entry already
                                    // sitting at position i. That holds because every earlier
                                    // iteration appended exactly one entry and this one appended
                                    // its own before any typing.
                                    customFieldDynamicViewArrayList.set(finalI1, finalCustomFieldDynamicView_Text);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Text, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "textarea":

                            final TextInputLayout inputLayout_Textarea = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            inputLayout_Textarea.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Textarea.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Textarea.setHint(customFiled.getName());

                            final EditText editText_Textarea = inputLayout_Textarea.findViewById(R.id.edit_textview);
                            editText_Textarea.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_Textarea.setText(customFiled.getValue().get(0));
                            editText_Textarea.setTypeface(typeface);
                            // Multi-line input on the shared text layout turns this row into a
                            // textarea.
                            editText_Textarea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText_Textarea.setSingleLine(false);

                            customFieldDynamicView.setViewId(editText_Textarea.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Textarea);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_Textarea.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Textarea = customFieldDynamicView;
                            final int finalI2 = i;
                            editText_Textarea.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Textarea.setValue(editText_Textarea.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI2, finalCustomFieldDynamicView_Textarea);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Textarea, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "date":

                            final TextInputLayout inputLayout_Date = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            inputLayout_Date.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Date.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Date.setHint(customFiled.getName());

                            final EditText editText_Date = inputLayout_Date.findViewById(R.id.date_edittext);
                            editText_Date.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_Date.setText(customFiled.getValue().get(0));
                            // Read-only box: the date arrives through the click handler below, and
                            // the watcher stores it.
                            editText_Date.setFocusable(false);

                            editText_Date.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_Date.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Date);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_Date.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Date = customFieldDynamicView;
                            final int finalI3 = i;
                            editText_Date.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Date.setValue(editText_Date.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI3, finalCustomFieldDynamicView_Date);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            editText_Date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Any text Utils.selectDate places in the box reaches the
                                    // entry through the watcher above.
                                    Utils.selectDate(AddEditAddressActivity.this, editText_Date);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Date, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "time":

                            final TextInputLayout inputLayout_Time = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            inputLayout_Time.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_Time.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_Time.setHint(customFiled.getName());

                            final EditText editText_Time = inputLayout_Time.findViewById(R.id.time_edittext);
                            editText_Time.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_Time.setText(customFiled.getValue().get(0));
                            // Same non-focusable pattern for time, so the picker is the only way
                            // to change it.
                            editText_Time.setFocusable(false);

                            editText_Time.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_Time.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_Time);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_Time.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Time = customFieldDynamicView;
                            final int finalI4 = i;
                            editText_Time.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_Time.setValue(editText_Time.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI4, finalCustomFieldDynamicView_Time);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            editText_Time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Utils.selectTime fills the box, and the watcher keeps the
                                    // entry in step.
                                    Utils.selectTime(AddEditAddressActivity.this, editText_Time);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_Time, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "datetime":

                            final TextInputLayout inputLayout_DateTime = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            inputLayout_DateTime.setLayoutParams(params);

                            if (customFiled.isRequired())
                                inputLayout_DateTime.setHint(customFiled.getName() + " *");
                            else
                                inputLayout_DateTime.setHint(customFiled.getName());

                            final EditText editText_DateTime = inputLayout_DateTime.findViewById(R.id.date_edittext);
                            // Uses the date layout's date_edittext; only the picker below sets it
                            // apart from a date row.
                            editText_DateTime.setId(Integer.parseInt(customFiled.getCustom_field_id()));
                            editText_DateTime.setText(customFiled.getValue().get(0));
                            editText_DateTime.setFocusable(false);

                            editText_DateTime.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText_DateTime.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(inputLayout_DateTime);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(editText_DateTime.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView_DateTime = customFieldDynamicView;
                            final int finalI5 = i;
                            editText_DateTime.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    finalCustomFieldDynamicView_DateTime.setValue(editText_DateTime.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI5, finalCustomFieldDynamicView_DateTime);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            editText_DateTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The combined picker writes into the same box, and the
                                    // watcher stores the result.
                                    Utils.selectDateAndTime(AddEditAddressActivity.this, editText_DateTime);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(inputLayout_DateTime, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "select":

                            final LinearLayout linearLayout_Spinner = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);

                            final TextView textView_Spinner = linearLayout_Spinner.findViewById(R.id.spinnerNametextview);
                            if (customFiled.isRequired())
                                textView_Spinner.setText(customFiled.getName() + " *");
                            else
                                textView_Spinner.setText(customFiled.getName());

                            textView_Spinner.setTypeface(typeface);
                            linearLayout_Spinner.setLayoutParams(params);

                            final Spinner sp = new Spinner(this);
                            // The spinner view id comes from the custom field id, which must parse
                            // as an int.
                            sp.setId(Integer.parseInt(customFiled.getCustom_field_id()));

                            customFieldDynamicView.setViewId(sp.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(sp);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            // Starts with the stored option id; the selection listener below
                            // replaces it.
                            customFieldDynamicView.setValue(customFiled.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            final ArrayList<String> spinnerIdList = new ArrayList<>();
                            ArrayList<String> spinnerLabelList = new ArrayList<>();
                            String selectedFieldString = null;
                            for (int count = 0; count < customFiled.getCustom_field_value().size(); count++) {
                                spinnerIdList.add(customFiled.getCustom_field_value().get(count).getCustom_field_value_id());
                                spinnerLabelList.add(customFiled.getCustom_field_value().get(count).getName());

                                // A stored id that matches no option leaves selectedFieldString
                                // null, so no explicit selection is made.
                                if (customFiled.getValue() != null && !customFiled.getValue().get(0).equalsIgnoreCase("")) {
                                    if (customFiled.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(count)))
                                        selectedFieldString = spinnerLabelList.get(count);
                                }
                            }


                            final CustomFieldDynamicView finalCustomFieldDynamicView_Spinner = customFieldDynamicView;
                            final int finalI6 = i;
                            ArrayAdapter<String> dataAdapter;
                            dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerLabelList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sp.setAdapter(dataAdapter);

                            // Runs only when a label matched; otherwise the spinner keeps its
                            // default first position.
                            if (selectedFieldString != null)
                                sp.setSelection(dataAdapter.getPosition(selectedFieldString));

                            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Maps the picked position back to its option id through the
                                    // parallel list.
                                    finalCustomFieldDynamicView_Spinner.setValue(spinnerIdList.get(position));
                                    customFieldDynamicViewArrayList.set(finalI6, finalCustomFieldDynamicView_Spinner);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // The spinner is added after the label inside its wrapper before the
                            // wrapper joins the form.
                            linearLayout_Spinner.addView(sp, linearLayout_Spinner.getChildCount());

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(linearLayout_Spinner, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "radio":

                            final LinearLayout linearLayout_Radio = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);

                            final RadioGroup radioGroup = linearLayout_Radio.findViewById(R.id.radioGroupLayout);
                            // As in edit mode, the wrapper carries the field id and the buttons
                            // carry option ids.
                            linearLayout_Radio.setId(Integer.parseInt(customFiled.getCustom_field_id()));

                            final TextView textView = linearLayout_Radio.findViewById(R.id.radioGroupNametextview);
                            if (customFiled.isRequired())
                                textView.setText(customFiled.getName() + " *");
                            else
                                textView.setText(customFiled.getName());

                            textView.setTypeface(typeface);
                            linearLayout_Radio.setLayoutParams(params);

                            customFieldDynamicView.setViewId(linearLayout_Radio.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout_Radio);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            customFieldDynamicView.setValue(customFiled.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            for (int count = 0; count < customFiled.getCustom_field_value().size(); count++) {

                                RadioButton radioButton = new RadioButton(this);
                                // An option id that does not parse as an int throws and ends the
                                // row building through the catch.
                                radioButton.setId(Integer.parseInt(customFiled.getCustom_field_value().get(count).getCustom_field_value_id()));
                                radioButton.setText(customFiled.getCustom_field_value().get(count).getName());

                                if (!customFiled.getValue().get(0).equalsIgnoreCase("")) {
                                    // A stored value that is not empty must also parse as an int,
                                    // or the catch ends the loop.
                                    if (radioButton.getId() == Integer.parseInt(customFiled.getValue().get(0)))
                                        radioButton.setChecked(true);
                                }

                                radioButton.setTypeface(typeface);
                                radioGroup.addView(radioButton, radioGroup.getChildCount());
                            }

                            final CustomFieldDynamicView finalCustomFieldDynamicView_Radio = customFieldDynamicView;
                            final int finalI7 = i;
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // Stores the checked button's id, which is the option id
                                    // itself.
                                    finalCustomFieldDynamicView_Radio.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI7, finalCustomFieldDynamicView_Radio);
                                }
                            });

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(linearLayout_Radio, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "checkbox":

                            final LinearLayout linearLayout_Checkbox = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);

                            // The field id goes on the wrapper; the entry also points at the
                            // wrapper.
                            linearLayout_Checkbox.setId(Integer.parseInt(customFiled.getCustom_field_id()));

                            final TextView textView_1 = linearLayout_Checkbox.findViewById(R.id.checkBoxNametextview);
                            if (customFiled.isRequired())
                                textView_1.setText(customFiled.getName() + " *");
                            else
                                textView_1.setText(customFiled.getName());

                            textView_1.setTypeface(typeface);
                            linearLayout_Checkbox.setLayoutParams(params);

                            customFieldDynamicView.setViewId(linearLayout_Checkbox.getId());
                            customFieldDynamicView.setRequired(customFiled.isRequired());
                            customFieldDynamicView.setViewType(customFiled.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout_Checkbox);
                            customFieldDynamicView.setCustom_field_id(customFiled.getCustom_field_id());
                            // Starts with all stored values in list form, so a single empty stored
                            // value gives "[]", the same as no selection.
                            customFieldDynamicView.setValue(Arrays.toString(customFiled.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customFiled.getCustom_field_value());

                            // Shared by all boxes of this field and rebuilt into the entry value
                            // on each toggle.
                            ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();

                            for (int count = 0; count < customFiled.getCustom_field_value().size(); count++) {

                                final CheckBox checkBox = new CheckBox(this);
                                // One value object per box, so remove() on uncheck takes out
                                // exactly the instance this box added.
                                final Custom_field_value fieldValue = new Custom_field_value();
                                checkBox.setId(Integer.parseInt(customFiled.getCustom_field_value().get(count).getCustom_field_value_id()));
                                checkBox.setText(customFiled.getCustom_field_value().get(count).getName());

                                // Compares every stored value with this box's option id; each
                                // match checks the box and records the option before any listener
                                // exists.
                                for (int countValue = 0; countValue < customFiled.getValue().size(); countValue++) {

                                    if (!customFiled.getValue().get(countValue).equalsIgnoreCase("")) {

                                        if (Integer.parseInt(customFiled.getValue().get(countValue)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            fieldValue.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            fieldValue.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(fieldValue);
                                        }
                                    }
                                }

                                checkBox.setPadding(Utils.getPixelsFromDPs(AddEditAddressActivity.this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);


                                final CustomFieldDynamicView finalCustomFieldDynamicView_Checkbox = customFieldDynamicView;
                                final int finalI8 = i;
                                final ArrayList<Custom_field_value> customFieldValueArrayList1 = customFieldValueArrayList;
                                // Runs only on user toggles, because it is attached after the
                                // pre-check above.
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                        if (checkBox.isChecked()) {
                                            fieldValue.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            fieldValue.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList1.add(fieldValue);

                                        } else if (!checkBox.isChecked())
                                            customFieldValueArrayList1.remove(fieldValue);

                                        // Quotes each id so that proceedClick can parse the joined
                                        // text as a JSON array of strings.
                                        String customFieldValues[] = new String[customFieldValueArrayList1.size()];
                                        for (int count = 0; count < customFieldValueArrayList1.size(); count++)
                                            customFieldValues[count] = "\"" + customFieldValueArrayList1.get(count).getCustom_field_value_id() + "\"";

                                        // Arrays.toString joins the ids as [a, b]: two selected
                                        // options 3 and 8 give ["3", "8"].
                                        String value = Arrays.toString(customFieldValues);

                                        finalCustomFieldDynamicView_Checkbox.setValue(value);
                                        customFieldDynamicViewArrayList.set(finalI8, finalCustomFieldDynamicView_Checkbox);
                                    }
                                });

                                // Boxes follow the field label inside the wrapper in option order.
                                linearLayout_Checkbox.addView(checkBox, linearLayout_Checkbox.getChildCount());
                            }

                            //add view into parent LinearLayout
                            parentLinearLayout.addView(linearLayout_Checkbox, parentLinearLayout.getChildCount() - 1);
                            break;
                    }

                    // Appended once per definition, keeping entry i matched to field i for the
                    // listeners above.
                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }

            } catch (Exception e) {
                // A failure here leaves rows built so far on screen and entries only for the
                // fields finished before it.
                e.printStackTrace();
            }
            // Closed after the try/catch, so the database is closed whether the building succeeded
            // or threw.
            customFieldDatabase.close();
        }
    }
}
