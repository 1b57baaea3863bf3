/*
 * Collects a guest's shipping address, together with custom fields defined on the server, and
 * submits it before moving on to delivery selection. onCreate asks CustomFieldManager for the
 * field definitions. When they arrive they are cached in a Room table and read back per location,
 * "account" first and then "address", to build views whose listeners keep two lists of
 * CustomFieldDynamicView values current. The city box suggests places through a
 * GoogleApiClient-backed adapter, and a chosen place or a MapActivity result is turned into a
 * pincode through Geocoder or AddressUtility. The proceed button serializes the custom values,
 * runs the field checks in order and sends everything through GuestManager, whose callbacks either
 * open DeliveryMethodActivity or show the error.
 */
package online.draderio.place_order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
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
import online.draderio.custom_fields.CustomFieldListener;
import online.draderio.custom_fields.CustomFieldManager;
import online.draderio.custom_fields.Custom_field_value;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.delivery_method.DeliveryMethodActivity;
import online.draderio.network_manager.NetworkManager;
import online.draderio.signup.MapActivity;
import online.draderio.utility.AddressUtility;
import online.draderio.utility.AppPreference;
import online.draderio.utility.MapAddress;
import online.draderio.utility.PlaceArrayAdapter;
import online.draderio.utility.Utils;

/**
 * The activity itself is the listener for the guest address request, the GoogleApiClient
 * connection and its failures, AddressUtility's reverse lookup and CustomFieldManager's field
 * request; each is registered with this, so every result comes back to the methods below.
 */
public class AddressActivity extends AppCompatActivity implements GuestPaymentAddressListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener, CustomFieldListener {

    /**
     * Id under which enableAutoManage tracks this client for the activity's lifecycle.
     */
    private static final int GOOGLE_API_CLIENT_ID = 1;
    /**
     * Request code for MapActivity; onActivityResult reads the picked address only when the
     * returned code matches it.
     */
    private static final int MAP_REQUEST_CODE = 1;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.firstname_edittext)
    EditText firstNameEditText;
    @BindView(R.id.lastname_edittext)
    EditText lastNameEditText;
    @BindView(R.id.email_edittext)
    EditText emailEditText;
    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    /**
     * Autocomplete box for the city; its adapter and item-click listener are wired in onCreate,
     * and the city TextWatcher clears the pincode whenever its text changes.
     */
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    /**
     * Filled by Geocoder, AddressUtility or MapActivity, and cleared each time the city text
     * changes.
     */
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;

    /**
     * Each TextInputLayout below wraps the matching EditText and carries its validation error; the
     * validators enable, set and clear the error on the layout rather than on the EditText.
     */
    @BindView(R.id.firstname_input_layout)
    TextInputLayout firstnameTextInputLayout;

    @BindView(R.id.lastname_input_layout)
    TextInputLayout lastnameTextInputLayout;

    @BindView(R.id.mobile_input_layout)
    TextInputLayout mobileInputLayout;

    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;

    @BindView(R.id.address1_input_layout)
    TextInputLayout address1TextInputLayout;

    @BindView(R.id.address2_input_layout)
    TextInputLayout address2TextInputLayout;

    @BindView(R.id.city_input_layout)
    TextInputLayout cityTextInputLayout;

    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;

    /**
     * Overlay shown while the guest address request runs; it is hidden on failure, on timeout and
     * whenever the activity resumes.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;

    /**
     * City suggestion adapter; it receives the GoogleApiClient only in onConnected and loses it
     * again in onConnectionSuspended.
     */
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleApiClient mGoogleApiClient;
    /**
     * paymentAddress is the multi-line summary built on proceed and handed to the next screen, and
     * mobile is saved to preferences on success. city and pincode hold the last values from the
     * map screen, Geocoder or AddressUtility; proceedClick reads the form through same-named
     * locals instead.
     */
    private String paymentAddress, mobile, city, pincode;
    /**
     * Holds the custom-field availability flag that setCustomFields checks before building
     * anything.
     */
    private AppPreference preference;

    /**
     * Rebuilt on every proceed tap. customFieldJsonObject nests the "account" and "address"
     * objects, each keyed by custom field id.
     */
    private JsonObject addressJsonObject, accountJsonObject, customFieldJsonObject;
    /**
     * Container that receives the generated custom-field views, each inserted just before its
     * current last child.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;
    /**
     * One entry per built custom field, in creation order. Change listeners overwrite entries at
     * the loop index captured when their view was made, and proceedClick serializes both lists.
     */
    private ArrayList<CustomFieldDynamicView> addressDynamicViewArrayList, accountDynamicViewArrayList;

    /**
     * Non-cancelable dialog shown in onCreate and dismissed by whichever custom-field callback
     * arrives first.
     */
    private ProgressDialog progressDialog;

    /**
     * Font applied to every generated custom-field view so they match the rest of the form.
     */
    private Typeface typeface;

    /**
     * Result callback for get place details using id
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            // Any exception thrown while reading the result is printed and reported to
            // Crashlytics, and the form is left unchanged.
            try {
                // A failed lookup returns silently, so the pincode keeps whatever it held.
                if (!places.getStatus().isSuccess()) {
                    // Request did not complete successfully
                    return;
                }

                // Get the Place object from the buffer.
                final Place place = places.get(0);
                // Only the first place in the buffer is used; its coordinates are reverse-geocoded
                // to fill the pincode.
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * CallBack for Item clicked on auto complete suggestion list
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {

            Utils.hideKeyboard(AddressActivity.this);
            // The place id is read from the adapter entry at the tapped position before the text
            // below is shortened.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);
            String selectedPlace = cityEditText.getText().toString();
            // Keeps only the first word, without commas: a suggestion "Pune, Maharashtra, India"
            // splits to "Pune," and becomes "Pune". Text without a space is left as the adapter
            // set it.
            if (selectedPlace.contains(" ")) {
                String[] strings = selectedPlace.split(" ");
                if (strings[0].contains(","))
                    strings[0] = strings[0].replaceAll(",", "");

                // Passing false turns off filtering, so rewriting the text does not reopen the
                // suggestion list. The city TextWatcher still fires and clears the pincode, which
                // the place lookup below fills again.
                cityEditText.setText(strings[0], false);
            }

            /*
             Issue a request to the Places Geo Data API to retrieve a Place object with additional
             details about the place.
              */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            // The lookup is asynchronous, and its result is handled by
            // mUpdatePlaceDetailsCallback.
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so every view this activity inflates goes through ViewPump's
        // inflation pipeline.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Views must be bound before any line below touches them.
        ButterKnife.bind(this);
        // The listener is registered before the request is sent so the response cannot go unheard;
        // each custom-field callback dismisses the dialog shown next.
        CustomFieldManager.getInstance().registerCustomFieldListener(this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // enableAutoManage connects and disconnects the client along with this activity's
        // lifecycle and routes connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();
        titleTextView.setText(R.string.add_shipping_address);
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(4).build();
        // A tapped suggestion shortens the city text and starts a place-details lookup for the
        // pincode.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, autocompleteFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        // This watcher clears the pincode on every city edit; see TextWatcher.
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
        // setCustomFields appends to these lists and proceedClick iterates them, so they must
        // exist before either runs.
        accountDynamicViewArrayList = new ArrayList<>();
        addressDynamicViewArrayList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success path leaves the loader visible while DeliveryMethodActivity opens, so coming
        // back would otherwise show a stuck overlay.
        if (loaderLayout.getVisibility() == View.VISIBLE)
            loaderLayout.setVisibility(View.GONE);

        // The check repeats on every resume, so losing the connection while away opens
        // InternetActivity on return.
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Validates the email on every keystroke, so a malformed address shows its error while
        // typing and emptying the box clears it.
        emailEditText.addTextChangedListener(new TextWatcher(emailEditText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for three views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.proceed_button, R.id.back_imageview, R.id.map_button})
    public void proceedClick(View view) {
        if (view.getId() == R.id.proceed_button) {
            String firstName = firstNameEditText.getText().toString().trim();
            String lastName = lastNameEditText.getText().toString().trim();
            // Stored in the field rather than a local because onSuccessGuestPaymentAddress saves
            // it after the request returns.
            mobile = mobileEditText.getText().toString().trim();
            String email = emailEditText.getText().toString().trim();
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            // These locals shadow the city and pincode fields, so the text in the form, not a
            // geocoded value, is what gets sent.
            String city = cityEditText.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();
            JsonParser jsonParser;
            // Custom fields are serialized on every tap, before validation. A checkbox's value
            // wrapped in brackets is sent as a JSON array and anything else as a string. Entries with a null
            // id or value are left out. An empty list still yields an empty "account" or "address"
            // object.
            customFieldJsonObject = new JsonObject();
            // Each pass starts with a fresh object, so values from an earlier tap are not carried
            // over.
            if (accountDynamicViewArrayList != null) {
                accountJsonObject = new JsonObject();
                for (int i = 0; i < accountDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = accountDynamicViewArrayList.get(i);
                    if (customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        // For example, field id "3" with value "[\"5\", \"7\"]" is added as "3":
                        // ["5","7"], while a text field "4" holding "abc" becomes "4": "abc".
                        if (customFieldDynamicView.hasListValue()) {
                            jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            accountJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else {
                            accountJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                        }
                    }
                }
                customFieldJsonObject.add("account", accountJsonObject);
            }
            // Same serialization as the account block above, for the fields built with the
            // "address" tag.
            if (addressDynamicViewArrayList != null) {
                addressJsonObject = new JsonObject();
                for (int i = 0; i < addressDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = addressDynamicViewArrayList.get(i);
                    if (customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        if (customFieldDynamicView.hasListValue()) {
                            jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            addressJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else {
                            addressJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                        }
                    }
                }
                customFieldJsonObject.add("address", addressJsonObject);
            }
            // An empty email is sent as null rather than as an empty string.
            if (email.isEmpty()) {
                email = null;
            }
            // Checks run in order and stop at the first failure, so only that field shows its
            // error and takes focus. An empty email passes.
            if (validateFirstName() && validateLastName() && validateMobile() && validateEmailAddress() && validateAddress1() &&
                    validateCity() && validatePincode()) {
                // Runs only when every check passed.
                Utils.hideKeyboard(this);
                // The overlay blocks further input until a GuestManager callback hides it or the
                // next screen opens.
                loaderLayout.setVisibility(View.VISIBLE);
                // For example, "First" "Last", mobile "9876543210", lines "Flat 4" and "Main
                // Road", city "Pune" and pin "411001" give "First Last\n9876543210\nFlat 4 Main
                // Road\nPune 411001"; an empty line two leaves a trailing space.
                paymentAddress = firstName + " " + lastName + "\n" + mobile + "\n" + address1 + " " + address2 + "\n" + city + " " + pincode;
                // Registered before the request so the result reaches onSuccess, onFailed or
                // onTimeoutGuestPaymentAddress.
                GuestManager.getInstance().registerGuestPaymentAddressListener(this);
                // All text arguments are the trimmed form values, with the email possibly null.
                // The two string constants and the boolean are passed as they stand.
                GuestManager.getInstance().sendGuestPaymentAddressRequest(firstName, lastName, mobile, email, address1,
                        address2, city, pincode, "99", "1493", true, customFieldJsonObject);
            }
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.map_button) {
            // The picked address comes back through onActivityResult under MAP_REQUEST_CODE.
            startActivityForResult(new Intent(this, MapActivity.class), MAP_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; a return without data leaves
        // the form as it was.
        if (requestCode == MAP_REQUEST_CODE && data != null) {
            String address = data.getStringExtra("ADDRESS");
            city = data.getStringExtra("CITY");
            pincode = data.getStringExtra("PINCODE");
            // The map's address line goes into address line two, leaving line one for the user.
            address2EditText.setText(address);
            // The city is set before the pincode because the city TextWatcher clears the pincode
            // on every change; in the other order the new pincode would be wiped. false keeps the
            // suggestion list closed.
            cityEditText.setText(city, false);
            pincodeEditText.setText(pincode);
        }
    }


    /**
     * This method is used for getting the address from latitude and longitude
     *
     * @param latLng lat and lng object to get address
     */
    private void getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);
        try {
            // Up to five candidates are requested so a pincode can be taken from a later one when
            // the first has none.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (addresses != null && addresses.size() > 0) {
                // The city comes from the first candidate only.
                city = addresses.get(0).getLocality();
                pincode = addresses.get(0).getPostalCode();
                int i = 0;
                // Scans from index 0 until a postal code is found. For example, with candidates
                // [no code, "411001", "411002"] the loop stops at index 1 with "411001"; if none
                // has one, pincode stays null.
                while (pincode == null && i < addresses.size()) {
                    pincode = addresses.get(i).getPostalCode();
                    i++;
                }
                // Only the pincode is written to the form, and a null value clears the field.
                pincodeEditText.setText(pincode);
            } else {
                // With no Geocoder results the lookup falls back to AddressUtility, with this
                // activity as its AddressListener.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // A Geocoder failure, such as an I/O error, is logged and takes the same fallback.
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    @Override
    public void onSuccessGuestPaymentAddress() {
        AppPreference preference = new AppPreference(this);
        // Saves the mobile number captured in proceedClick.
        preference.setGuestMobile(mobile);
        Intent intent = new Intent(this, DeliveryMethodActivity.class);
        // The summary built in proceedClick travels as the PAYMENT_ADDRESS extra.
        intent.putExtra("PAYMENT_ADDRESS", paymentAddress);
        // If DeliveryMethodActivity is already in the task, the activities above it are cleared
        // instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onFailedGuestPaymentAddress() {
        // Hiding the loader lets the user correct the form and tap proceed again.
        loaderLayout.setVisibility(View.GONE);
        // The message shown is the one stored in GuestManager's last address response.
        Utils.showAlertDialog(this, "Alert!", GuestManager.getInstance().getGuestPaymentAddressResponse().getErrorMessage());
    }

    @Override
    public void onTimeoutGuestPaymentAddress(String message) {
        loaderLayout.setVisibility(View.GONE);
        // The timeout message comes from the caller and is shown briefly; the form stays as
        // entered.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The adapter can only fetch suggestions once the client is connected, so it receives the
        // client here rather than in onCreate.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Passing null leaves the adapter without a client while the connection is suspended.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        // Only a non-null result with status 1 is used; anything else leaves the form untouched.
        if (mapAddress != null && mapAddress.getStatus() == 1) {
            city = mapAddress.getCity();
            pincode = mapAddress.getPincode();
            // As with Geocoder, only the pincode is written to the form.
            pincodeEditText.setText(pincode);
        }
    }

    @Override
    public void onFailedAddress() {

    }

    @Override
    public void onSuccessCustomField() {
        progressDialog.dismiss();
        // Must be set before setCustomFields runs, since that method builds nothing unless the
        // flag is true. The builder below allows queries on this UI callback and lets Room drop
        // and recreate the table on a schema change with no migration.
        preference.setCustomField(true);
//        Initiating database
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(),
                CustomFieldDatabase.class, "customFieldTable").
                allowMainThreadQueries().fallbackToDestructiveMigration().build();
        try {
            // With no data in the response, both the cache and the form stay as they were.
            if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                // Deleting first replaces the whole cache, so fields no longer in the response do
                // not linger.
                customFieldDatabase.daoAccess().deleteAll();
                customFieldDatabase.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
                // Account fields are built before address fields, so they appear first in the
                // form.
                setCustomFields("account");
                setCustomFields("address");
            }
        } catch (Exception e) {
            // A failure is only printed; the database is still closed below.
            e.printStackTrace();
        }
        customFieldDatabase.close();
    }

    @Override
    public void onFailedCustomField() {
        progressDialog.dismiss();
        // A false flag makes setCustomFields skip building any views.
        preference.setCustomField(false);
    }

    @Override
    public void onTimeoutCustomField(String message) {
        progressDialog.dismiss();
        // Same handling as a failure, with the timeout message also shown.
        preference.setCustomField(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * This method is used for validating first name
     *
     * @return true if first name is validate
     */
    private boolean validateFirstName() {
        // At least two characters after trimming: "Jo" passes, while " J " trims to "J" and fails.
        // A failure shows the error and moves focus to this field.
        if (firstNameEditText.getText().toString().trim().length() < 2) {
            firstnameTextInputLayout.setErrorEnabled(true);
            firstnameTextInputLayout.setError(getString(R.string.error_first_name));
            firstnameTextInputLayout.requestFocus();
            return false;
        } else {
            firstnameTextInputLayout.setErrorEnabled(false);
        }

        return true;
    }


    /**
     * This method is used for validating last name
     *
     * @return true if last name is validate
     */
    private boolean validateLastName() {
        // Same rule as the first name: at least two characters after trimming.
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

    /**
     * This method is used for validating mobile number
     *
     * @return true if mobile number is validate
     */
    private boolean validateMobile() {
        // Only the trimmed length is checked and it must be exactly 10; "98765 43210" has 11
        // characters and fails.
        String phone = mobileEditText.getText().toString().trim();
        // Error display is turned on first and turned off again when the number passes.
        mobileInputLayout.setErrorEnabled(true);
        if (phone.length() != 10) {
            mobileInputLayout.setError(getString(R.string.error_mobile));
            mobileEditText.requestFocus();
            return false;
        } else {
            mobileInputLayout.setError(null);
            mobileInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * This method is used for validating email address
     *
     * @return true if email address is validate
     */
    private boolean validateEmailAddress() {
        // Also called from the email TextWatcher on every keystroke, so it runs outside
        // proceedClick too.
        String email = emailEditText.getText().toString().trim();
        emailInputLayout.setErrorEnabled(true);
        // Empty is valid; anything else must match Android's EMAIL_ADDRESS pattern.
        if (email.length() > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInputLayout.setError(getString(R.string.error_email));
                emailEditText.requestFocus();
                return false;
            } else {
                emailInputLayout.setError(null);
                emailInputLayout.setErrorEnabled(false);
            }
        } else {
            emailInputLayout.setError(null);
            emailInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * This method is used for validating address line one
     *
     * @return true if address line one is validate
     */
    private boolean validateAddress1() {
        // Line one needs at least three characters after trimming.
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

    /**
     * This method is used for validating address line two
     *
     * @return true if address line two is validate
     */
    private boolean validateAddress2() {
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

    /**
     * This method is used for validating city
     *
     * @return true if city is validate
     */
    private boolean validateCity() {
        // At least three characters after trimming; a city shortened from a suggestion, such as
        // "Pune", passes.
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

    /**
     * This method is used for validating pin code
     *
     * @return true if pincode is validate
     */
    private boolean validatePincode() {
        // Only a lower bound on length: "41100" fails, while "411001" and "4110012" pass.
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

    /**
     * Builds one view per cached custom field fetched for tag, inserts it into parentLinearLayout
     * and records a CustomFieldDynamicView in the list for the field's location.
     */
    private void setCustomFields(String tag) {
        // Nothing is built unless the last custom-field request succeeded.
        if (preference.isCustomFiled()) {
//        Initiating database
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(),
                    CustomFieldDatabase.class, "customFieldTable").
                    fallbackToDestructiveMigration().allowMainThreadQueries().build();
            // This method opens its own Room instance on the same table name and closes it at the
            // end, even after an exception.
            try {
                // Views are built only when the in-memory response also has data, not just the
                // cache.
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    ArrayList<CustomField> customFields = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation(tag);
                    LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // One params object, full width with a 16dp bottom margin, is shared by every
                    // generated view.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
                    // Any exception inside the loop, such as a non-numeric id in Integer.parseInt
                    // or an empty value list, ends it; views and list entries made before that
                    // point stay.
                    for (int i = 0; i < customFields.size(); i++) {
                        // Created for every field, even one of an unknown type, which leaves the
                        // entry with no id so proceedClick skips it.
                        CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                        final CustomField customField = customFields.get(i);
                        switch (customFields.get(i).getType()) {
                            case "text":
                                TextInputLayout textInputLayout = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_textview, null);
                                textInputLayout.setLayoutParams(params);
                                if (customFields.get(i).isRequired()) {
                                    // Required fields get a trailing marker: a required field
                                    // named "Company" shows the hint "Company *".
                                    textInputLayout.setHint(customFields.get(i).getName() + " *");
                                } else {
                                    textInputLayout.setHint(customFields.get(i).getName());
                                }
                                EditText textView = textInputLayout.findViewById(R.id.edit_textview);
                                // The field id doubles as the view id, so it must be a numeric
                                // string.
                                textView.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                // Prefilled from the first stored value, which also becomes the
                                // initial value recorded below.
                                textView.setText(customFields.get(i).getValue().get(0));
                                textView.setTypeface(typeface);
                                customFieldDynamicView.setViewId(textView.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textInputLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(textView.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView = customFieldDynamicView;
                                final int finalIndex = i;
                                textView.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        // Each keystroke writes the trimmed text into the same
                                        // object and stores it again at finalIndex in the list for
                                        // the field's location; any other location leaves the
                                        // lists unchanged.
                                        finalCustomFieldDynamicView.setValue(textView.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex, finalCustomFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex, finalCustomFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                // Inserting at childCount - 1 keeps the container's last child at
                                // the bottom, with custom fields stacking above it in build order.
                                parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "textarea":
                                TextInputLayout multilineLayout = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_textview, null);
                                multilineLayout.setLayoutParams(params);
                                if (customFields.get(i).isRequired()) {
                                    multilineLayout.setHint(customFields.get(i).getName() + " *");
                                } else {
                                    multilineLayout.setHint(customFields.get(i).getName());
                                }
                                EditText textArea = multilineLayout.findViewById(R.id.edit_textview);
                                textArea.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                textArea.setText(customFields.get(i).getValue().get(0));
                                textArea.setTypeface(typeface);
                                // The multi-line input type together with setSingleLine(false)
                                // lets the box wrap and accept new lines; otherwise it behaves
                                // like the text case.
                                textArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                textArea.setSingleLine(false);
                                customFieldDynamicView.setViewId(textArea.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(multilineLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(textArea.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView1 = customFieldDynamicView;
                                final int finalIndex1 = i;
                                textArea.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView1.setValue(textArea.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex1, finalCustomFieldDynamicView1);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex1, finalCustomFieldDynamicView1);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                parentLinearLayout.addView(multilineLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "radio":
                                LinearLayout radioLayout = (LinearLayout) layoutInflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                                RadioGroup radioGroup = radioLayout.findViewById(R.id.radioGroupLayout);
                                // The field id goes on the whole layout rather than on the group
                                // or a button.
                                radioLayout.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                TextView radioGroupName = radioLayout.findViewById(R.id.radioGroupNametextview);
                                if (customFields.get(i).isRequired()) {
                                    radioGroupName.setText(customFields.get(i).getName() + " *");
                                } else {
                                    radioGroupName.setText(customFields.get(i).getName());
                                }
                                radioGroupName.setTypeface(typeface);
                                radioLayout.setLayoutParams(params);
                                customFieldDynamicView.setViewId(radioLayout.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(radioLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                // The stored value is the checked option's id as text.
                                customFieldDynamicView.setValue(customFields.get(i).getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                for (int j = 0; j < customFields.get(i).getCustom_field_value().size(); j++) {
                                    RadioButton radioButton = new RadioButton(this);
                                    // Each button takes its option id as view id, so the checked
                                    // id maps straight back to an option.
                                    radioButton.setId(Integer.parseInt(customFields.get(i).getCustom_field_value().get(j).getCustom_field_value_id()));
                                    radioButton.setText(customFields.get(i).getCustom_field_value().get(j).getName());
                                    // A stored "12" checks the button with id 12; an empty stored
                                    // value checks none.
                                    if (!customFields.get(i).getValue().get(0).equalsIgnoreCase("") && radioButton.getId() == Integer.parseInt(customFields.get(i).getValue().get(0))) {
                                        radioButton.setChecked(true);
                                    }
                                    radioButton.setTypeface(typeface);
                                    radioGroup.addView(radioButton, radioGroup.getChildCount());
                                }
                                final CustomFieldDynamicView finalCustomFieldDynamicView2 = customFieldDynamicView;
                                final int finalIndex2 = i;
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        // The value becomes the checked button's id as text, which
                                        // is the option id set above.
                                        finalCustomFieldDynamicView2.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex2, finalCustomFieldDynamicView2);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex2, finalCustomFieldDynamicView2);
                                        }
                                    }
                                });
                                parentLinearLayout.addView(radioLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "select":
                                LinearLayout spinnerLayout = (LinearLayout) layoutInflater.inflate(R.layout.field_updateprofile_spinner, null);
                                TextView spinnerName = spinnerLayout.findViewById(R.id.spinnerNametextview);
                                if (customFields.get(i).isRequired()) {
                                    spinnerName.setText(customFields.get(i).getName() + " *");
                                } else {
                                    spinnerName.setText(customFields.get(i).getName());
                                }
                                spinnerName.setTypeface(typeface);
                                spinnerLayout.setLayoutParams(params);
                                // Created in code, and unlike the other types the spinner itself,
                                // not its layout, is recorded as the field's view.
                                final Spinner spinner = new Spinner(this);
                                spinner.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                customFieldDynamicView.setViewId(spinner.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(spinner);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(customFields.get(i).getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());

                                // Parallel lists: position j holds option j's id in one list and
                                // its display name in the other.
                                final ArrayList<String> spinnerIdlist = new ArrayList<>();
                                final ArrayList<String> spinnerNamelist = new ArrayList<>();
                                String spinnerDefaultValue = null;
                                for (int j = 0; j < customFields.get(i).getCustom_field_value().size(); j++) {
                                    spinnerIdlist.add(customFields.get(i).getCustom_field_value().get(j).getCustom_field_value_id());
                                    spinnerNamelist.add(customFields.get(i).getCustom_field_value().get(j).getName());
                                    // Finds the name of the option whose id equals the stored
                                    // value; with stored "8" and options (7, "Red"), (8, "Blue"),
                                    // the default becomes "Blue".
                                    if (customFields.get(i).getValue() != null && !customFields.get(i).getValue().get(0).equalsIgnoreCase("")) {
                                        if (customFields.get(i).getValue().get(0).equalsIgnoreCase(spinnerIdlist.get(j))) {
                                            spinnerDefaultValue = spinnerNamelist.get(j);
                                        }
                                    }
                                }
                                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerNamelist);
                                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(spinnerAdapter);
                                if (spinnerDefaultValue != null) {
                                    // The position is looked up by name, so with duplicate names
                                    // the first match is selected.
                                    int spinnerPosition = spinnerAdapter.getPosition(spinnerDefaultValue);
                                    spinner.setSelection(spinnerPosition);
                                }
                                final CustomFieldDynamicView finalCustomFieldDynamicView3 = customFieldDynamicView;
                                final int finalIndex3 = i;
                                // Android reports the initial selection once the spinner is laid
                                // out, so the value becomes the selected option's id, the first
                                // option when nothing matched.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Position i indexes spinnerIdlist, so the stored value is
                                        // always an option id.
                                        finalCustomFieldDynamicView3.setValue(spinnerIdlist.get(i));
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex3, finalCustomFieldDynamicView3);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex3, finalCustomFieldDynamicView3);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                spinnerLayout.addView(spinner, spinnerLayout.getChildCount());
                                parentLinearLayout.addView(spinnerLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "checkbox":
                                LinearLayout checkboxLayout = (LinearLayout) layoutInflater.inflate(R.layout.field_updateprofile_checkbox, null);
                                checkboxLayout.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                TextView checkboxGroupName = checkboxLayout.findViewById(R.id.checkBoxNametextview);
                                if (customFields.get(i).isRequired()) {
                                    checkboxGroupName.setText(customFields.get(i).getName() + " *");
                                } else {
                                    checkboxGroupName.setText(customFields.get(i).getName());
                                }
                                checkboxGroupName.setTypeface(typeface);
                                checkboxLayout.setLayoutParams(params);
                                customFieldDynamicView.setViewId(checkboxLayout.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(checkboxLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                // The initial value is the stored list printed by Arrays.toString;
                                // stored ["5","7"] gives "[5, 7]".
                                customFieldDynamicView.setValue(Arrays.toString(customFields.get(i).getValue().toArray()));
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                // Selected options for this field in the order they were selected;
                                // every box's listener shares this list.
                                final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();
                                for (int j = 0; j < customFields.get(i).getCustom_field_value().size(); j++) {
                                    final CheckBox checkBox = new CheckBox(this);
                                    // Each box owns one value object, which is added when it is
                                    // checked and removed when it is unchecked.
                                    final Custom_field_value custom_field_value = new Custom_field_value();
                                    checkBox.setId(Integer.parseInt(customFields.get(i).getCustom_field_value().get(j).getCustom_field_value_id()));
                                    checkBox.setText(customFields.get(i).getCustom_field_value().get(j).getName());

                                    for (int k = 0; k < customFields.get(i).getValue().size(); k++) {
                                        // Pre-checking happens before the listener is attached, so
                                        // pre-selected options are added to the list here rather
                                        // than by the listener.
                                        if (!customFields.get(i).getValue().get(k).equalsIgnoreCase("") && Integer.parseInt(customFields.get(i).getValue().get(k)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        }
                                    }
                                    checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                    checkBox.setTypeface(typeface);
                                    final CustomFieldDynamicView finalCustomFieldDynamicView4 = customFieldDynamicView;
                                    final int finalIndex4 = i;
                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            // With boxes 5 and 7 and stored ["5"]: checking 7 sets
                                            // "[\"5\", \"7\"]", then unchecking 5 sets "[\"7\"]",
                                            // and unchecking all sets "[]".
                                            if (checkBox.isChecked()) {
                                                custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                custom_field_value.setName(String.valueOf(checkBox.getText()));
                                                customFieldValueArrayList.add(custom_field_value);
                                            } else if (!checkBox.isChecked()) {
                                                customFieldValueArrayList.remove(custom_field_value);
                                            }
                                            String[] value = new String[customFieldValueArrayList.size()];
                                            for (int k1 = 0; k1 < customFieldValueArrayList.size(); k1++) {
                                                // Each id is wrapped in quotes so the bracketed
                                                // string parses as a JSON array of strings in
                                                // proceedClick.
                                                value[k1] = "\"" + customFieldValueArrayList.get(k1).getCustom_field_value_id() + "\"";
                                            }
                                            finalCustomFieldDynamicView4.setValue(Arrays.toString(value));
                                            if (customField.getLocation().equalsIgnoreCase("account")) {
                                                accountDynamicViewArrayList.set(finalIndex4, finalCustomFieldDynamicView4);
                                            } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                                addressDynamicViewArrayList.set(finalIndex4, finalCustomFieldDynamicView4);
                                            }
                                        }
                                    });
                                    checkboxLayout.addView(checkBox, checkboxLayout.getChildCount());
                                }
                                parentLinearLayout.addView(checkboxLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "date":
                                TextInputLayout dateLayout = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_date, null);
                                dateLayout.setLayoutParams(params);
                                if (customFields.get(i).isRequired()) {
                                    dateLayout.setHint(customFields.get(i).getName() + " *");
                                } else {
                                    dateLayout.setHint(customFields.get(i).getName());
                                }
                                final EditText dateEditText = dateLayout.findViewById(R.id.date_edittext);
                                dateEditText.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                dateEditText.setText(customFields.get(i).getValue().get(0));
                                // Typing is disabled; the value changes only through the picker
                                // opened on click, which is handed this EditText, and the
                                // TextWatcher below records that change.
                                dateEditText.setFocusable(false);
                                dateEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateEditText.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(dateLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView5 = customFieldDynamicView;
                                final int finalIndex5 = i;
                                dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView5.setValue(dateEditText.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex5, finalCustomFieldDynamicView5);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex5, finalCustomFieldDynamicView5);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                dateEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDate(AddressActivity.this, dateEditText);
                                    }
                                });
                                parentLinearLayout.addView(dateLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "time":
                                TextInputLayout timeLayout = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_time, null);
                                timeLayout.setLayoutParams(params);
                                if (customFields.get(i).isRequired()) {
                                    timeLayout.setHint(customFields.get(i).getName() + " *");
                                } else {
                                    timeLayout.setHint(customFields.get(i).getName());
                                }
                                // Works like the date case, with a time picker instead of a date
                                // picker.
                                final EditText timeEditText = timeLayout.findViewById(R.id.time_edittext);
                                timeEditText.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                timeEditText.setText(customFields.get(i).getValue().get(0));
                                timeEditText.setFocusable(false);
                                timeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(timeEditText.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(timeLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView6 = customFieldDynamicView;
                                final int finalIndex6 = i;
                                timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView6.setValue(timeEditText.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex6, finalCustomFieldDynamicView6);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex6, finalCustomFieldDynamicView6);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                timeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectTime(AddressActivity.this, timeEditText);
                                    }
                                });
                                parentLinearLayout.addView(timeLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            case "datetime":
                                // Reuses the date layout and its date_edittext; only the picker
                                // opened on click differs.
                                TextInputLayout dateTimeLayout = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_date, null);
                                dateTimeLayout.setLayoutParams(params);
                                if (customFields.get(i).isRequired()) {
                                    dateTimeLayout.setHint(customFields.get(i).getName() + " *");
                                } else {
                                    dateTimeLayout.setHint(customFields.get(i).getName());
                                }
                                final EditText dateTimeEditText = dateTimeLayout.findViewById(R.id.date_edittext);
                                dateTimeEditText.setId(Integer.parseInt(customFields.get(i).getCustom_field_id()));
                                dateTimeEditText.setText(customFields.get(i).getValue().get(0));
                                dateTimeEditText.setFocusable(false);
                                dateTimeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateTimeEditText.getId());
                                customFieldDynamicView.setRequired(customFields.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFields.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(dateTimeLayout);
                                customFieldDynamicView.setCustom_field_id(customFields.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFields.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView7 = customFieldDynamicView;
                                final int finalIndex7 = i;
                                dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView7.setValue(dateTimeEditText.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalIndex7, finalCustomFieldDynamicView7);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalIndex7, finalCustomFieldDynamicView7);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDateAndTime(AddressActivity.this, dateTimeEditText);
                                    }
                                });
                                parentLinearLayout.addView(dateTimeLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                        }
                        // Appended in loop order, so with fields of a single location the entry at
                        // position i is the one this field's listener later replaces at
                        // finalIndex.
                        if (customFields.get(i).getLocation().equalsIgnoreCase("account")) {
                            accountDynamicViewArrayList.add(customFieldDynamicView);
                        } else if (customFields.get(i).getLocation().equalsIgnoreCase("address")) {
                            addressDynamicViewArrayList.add(customFieldDynamicView);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            customFieldDatabase.close();
        }
    }

    /**
     * Shares its simple name with android.text.TextWatcher, which is why the anonymous watchers in
     * setCustomFields spell out the full name.
     */
    class TextWatcher implements android.text.TextWatcher {

        /**
         * The watched view; its id decides what a text change does.
         */
        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.email_edittext) {
                // Re-runs the email check on every change so the error tracks the text as it is
                // typed.
                validateEmailAddress();
            } else if (view.getId() == R.id.city_edittext) {
                // Any change to the city, typed or set from code, clears the pincode;
                // onActivityResult relies on this by setting the city before the pincode.
                pincodeEditText.setText(null);
            }
        }
    }
}
