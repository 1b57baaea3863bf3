/*
 * Collects the street address, city, pincode and any server-defined address fields, then submits
 * them together with the account details passed in from the previous sign-up screen. The address
 * fields can be filled in four ways: from the device's last known location, from a chosen Places
 * autocomplete suggestion, from a map screen's result, or by typing. Coordinates are turned into
 * text by the platform Geocoder first, with AddressUtility as the fallback that answers through
 * onSuccessAddress. The shared flag fromAutoCompletePlaces decides whether a lookup may overwrite
 * the city and second address line or only the pincode. On submit the typed fields are validated
 * in order, the privacy box must be ticked, and SignUpManager's callbacks then store the new user
 * and route to a screen chosen by FROM_FLAG.
 */
package online.draderio.signup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.about.AboutManager;
import online.draderio.about.AboutSubListener;
import online.draderio.cart.CartListActivity;
import online.draderio.custom_fields.CustomField;
import online.draderio.custom_fields.CustomFieldDynamicView;
import online.draderio.custom_fields.CustomFieldManager;
import online.draderio.custom_fields.Custom_field_value;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.home.MainActivity;
import online.draderio.product_details.ProductDetailsActivity;
import online.draderio.profile.ProfileActivity;
import online.draderio.utility.AddressUtility;
import online.draderio.utility.AppPermission;
import online.draderio.utility.AppPreference;
import online.draderio.utility.ErrorAlertDialog;
import online.draderio.utility.MapAddress;
import online.draderio.utility.PlaceArrayAdapter;
import online.draderio.utility.Utils;

/**
 * Acts as the listener for the sign-up request, the Google API client connection, the policy text
 * request (AboutSubListener) and the web geocoding fallback (AddressListener), so each of those
 * async results comes back to a method of this activity.
 */
public class SignUpAddressActivity extends AppCompatActivity implements SignUpListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AboutSubListener, AddressUtility.AddressListener {

    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1InputLayout;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2InputLayout;
    @BindView(R.id.city_input_layout)
    TextInputLayout cityInputLayout;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;
    @BindView(R.id.subscribe_checkbox)
    CheckBox subscribeCheckbox;
    @BindView(R.id.privacy_checkbox)
    CheckBox privacyCheckBox;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;

    /**
     * Stores the looked-up delivery address and pincode, the chosen language and, after a
     * successful sign-up, the user id, name, username and password.
     */
    private AppPreference preference;
    /**
     * Together with the fields below, taken unchanged from the intent extras and passed as-is to
     * the sign-up request; each stays null if the intent has no extras.
     */
    private String name;
    private String email;
    private String lastname;
    private String mobile;
    private String password;
    private String referralCode;
    /**
     * Picks the screen opened after a successful sign-up: 1 cart, 3 profile, 4 product details,
     * anything else the main screen; it defaults to 0 when the extra is absent.
     */
    private int fromFlag;
    private Typeface typeface;
    /**
     * Managed by enableAutoManage in onCreate, so it connects and disconnects with the activity's
     * lifecycle; the Places lookups in the autocomplete listener go through it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Supplies the city suggestions; it gets the API client only once onConnected runs and loses
     * it again in onConnectionSuspended.
     */
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private String pincode;
    private String accountJsonString;
    /**
     * Parsed from the CUSTOM_FIELD extra and sent as the "account" member of the JSON built on
     * submit.
     */
    private JsonObject accountJsonObject;
    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Address-location custom field definitions read from the local Room table; it stays null when
     * custom fields are turned off.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * One descriptor per entry of customFieldArrayList at the same index; the input listeners
     * replace entries by that index, and onClick reads the values from here.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;
    /**
     * Policy body and title filled in by onSuccessAboutSub; while the body is still null,
     * showPolicyDialog falls back to a bundled policy text.
     */
    private String htmlSource;
    private String alertDialogTitle;

    /**
     * Request codes; MAP_ACTIVITY_REQUEST_CODE is matched in onActivityResult, while the two
     * location codes are matched in onRequestPermissionsResult.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private static final int MAP_LOCATION_REQUEST_CODE = 1;
    private static final int MAP_ACTIVITY_REQUEST_CODE = 2;
    private static final int LOCATION_REQUEST_CODE = 3;
    /**
     * True after a suggestion was picked, false after a current-location lookup; when true, the
     * address lookups update only the pincode and keep the city the user picked.
     */
    private boolean fromAutoCompletePlaces = false;

    /**
     * Runs when a city suggestion is tapped: it trims the shown text down to its first word, then
     * asks Places for the full place so its coordinates can supply the pincode.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           Utils.hideKeyboard(SignUpAddressActivity.this);
            // The adapter item's placeId is the key used to fetch the place details below.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);
            String city = cityEditText.getText().toString();
            // Example: a suggestion showing "Pune, Maharashtra, India" splits on spaces to
            // "Pune,"; the comma is removed and "Pune" is written back. Text with no space is left
            // as shown.
            if(city.contains(" ")) {
                String[] str = city.split(" ");
                if (str[0].contains(",")) {
                    str[0] = str[0].replaceAll(",", "");
                }
                // Passing false sets the text without filtering again, so the suggestion list does
                // not reopen. The city TextWatcher still fires and clears the pincode, which the
                // place lookup then refills.
                cityEditText.setText(str[0], false);
            }
            // The lookup is async; the result arrives in mUpdatePlaceDetailsCallback on the API
            // client's callback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Takes the first place in the buffer, marks the lookup as coming from autocomplete and
     * reverse-geocodes its coordinates to fill the pincode. Any exception is printed and logged to
     * Crashlytics, not thrown.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // A failed Places request leaves the form untouched.
                if (!places.getStatus().isSuccess()) {
                    // Request did not complete successfully
                    return;
                }
                final Place place = places.get(0);
                // Must be set before getAddressFromLatLng so that the lookup keeps the city the
                // user picked and writes only the pincode.
                fromAutoCompletePlaces = true;
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends every view inflation of this activity through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_address);
        ButterKnife.bind(this);

        // Registers both Places and location services; connection failures go to
        // onConnectionFailed and a successful connect to onConnected.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();

        // This screen has no back arrow in its header.
        backImageView.setVisibility(View.GONE);
        titleTextView.setText(R.string.address_details);

        privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // Extras come from the earlier sign-up step; every read below tolerates a missing key by
        // yielding null (or 0 for FROM_FLAG).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("NAME");
            email = bundle.getString("EMAIL");
            lastname = bundle.getString("LAST_NAME");
            mobile = bundle.getString("MOBILE");
            password = bundle.getString("PASSWORD");
            referralCode = bundle.getString("REFERRAL_CODE");
            pincode = bundle.getString("PINCODE");
            // Set here, before onPostCreate attaches the TextWatchers, so this prefill does not
            // run pincode validation or show an error.
            if (pincode != null)
                pincodeEditText.setText(pincode);
            fromFlag = bundle.getInt("FROM_FLAG", 0);
            accountJsonString = bundle.getString("CUSTOM_FIELD");
            // The CUSTOM_FIELD string is parsed once and kept for the "account" member of the
            // submit payload.
            accountJsonObject = Utils.getJsonObjectFromString(accountJsonString);
        }
        // Registers first, then requests the policy text; the reply fills htmlSource and
        // alertDialogTitle through onSuccessAboutSub, or is ignored on failure or timeout.
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("3");

        // Adds the server-defined address inputs into parentLinearLayout before the rest of the
        // setup runs.
        setCustomFields();

        SpannableString spannablePrivacyLink = null;
        // Each supported language turns a different fixed character range of the localized privacy
        // string into a link, so the range must be changed together with that string. For any
        // other language the checkbox keeps the text from its layout and has no link.
        switch (preference.getSelectedLanguage()) {
            case "en":
                /********spannable privacyCheckBox ********/
                 spannablePrivacyLink = new SpannableString(getString(R.string.privacy_policy));
                spannablePrivacyLink.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Cancels the checkbox's pending click so that tapping the link opens the
                        // dialog without also toggling the box.
                        privacyCheckBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link's default span colour but drops the underline.
                        ds.setUnderlineText(false);
                    }
                }, 29, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(spannablePrivacyLink);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "mr":
                /********spannable privacyCheckBox ********/
                spannablePrivacyLink = new SpannableString(getString(R.string.privacy_policy));
                spannablePrivacyLink.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, 3, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(spannablePrivacyLink);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "hi":
                /********spannable privacyCheckBox ********/
                spannablePrivacyLink = new SpannableString(getString(R.string.privacy_policy));
                spannablePrivacyLink.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, 6, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(spannablePrivacyLink);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
        }
        // Converts 10 dp to pixels with rounding and adds it to each checkbox's left padding.
        // Example: density 2.0 gives 10 * 2.0 + 0.5 = 20.5, truncated to 20 px; density 1.5 gives
        // 15.5, so 15 px.
        float density = getResources().getDisplayMetrics().density;
        privacyCheckBox.setPadding(privacyCheckBox.getPaddingLeft() + (int) (density * 10 + 0.5f),
                privacyCheckBox.getPaddingTop(),
                privacyCheckBox.getPaddingRight(),
                privacyCheckBox.getPaddingBottom());
        subscribeCheckbox.setPadding(subscribeCheckbox.getPaddingLeft() + (int) (density * 10 + 0.5f),
                subscribeCheckbox.getPaddingTop(),
                subscribeCheckbox.getPaddingRight(),
                subscribeCheckbox.getPaddingBottom());


        // Filter handed to PlaceArrayAdapter so that only suggestions of the chosen place type are
        // shown.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setTypeFilter(4).build();

        // The click listener must be set so that choosing a suggestion starts the place lookup;
        // the adapter only supplies the list.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);

        // Suggestions are biased by Utils.DEFAULT_LOCATION and stay empty until onConnected gives
        // the adapter the API client.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, autocompleteFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Without permission the request goes out and getCurrentLocation runs later from
        // onRequestPermissionsResult if the user grants it; with permission the lookup starts at
        // once.
        if (AppPermission.checkLocationPermission(this) != PackageManager.PERMISSION_GRANTED) {
            AppPermission.requestLocationPermission(SignUpAddressActivity.this, LOCATION_REQUEST_CODE);
        } else {
            getCurrentLocation();
        }
    }

    /**
     * Reverse-geocodes coordinates into form values: the part of the first result's address line
     * before the city goes to the second address line, and the city and pincode go to their fields
     * and to preferences. If the Geocoder has no result or fails with an IOException, the
     * coordinates go to AddressUtility, whose answer arrives in onSuccessAddress.
     */
    private void getAddressFromLatLng(LatLng latLng) {

        Geocoder geocoder = new Geocoder(SignUpAddressActivity.this);

        try {
            // Asks for up to 5 results, mainly so that a missing postal code on the first one can
            // be taken from a later one.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (addresses != null && addresses.size() > 0) {
                // Parts of the address line are kept until one equals the locality once spaces are
                // removed. Example: "12 MG Road, Camp, Pune, Maharashtra" with locality "Pune"
                // keeps "12 MG Road" and " Camp" and stops at " Pune", giving "12 MG Road,  Camp,
                // ". If no part matches, every part is kept.
                String[] addressParts = addresses.get(0).getAddressLine(0).split(",");
                StringBuilder subAddress = new StringBuilder();
                for (String str : addressParts) {
                    if (str.replace(" ", "").equals(addresses.get(0).getLocality())) {
                        break;
                    } else {
                        subAddress.append(str);
                        subAddress.append(", ");
                    }
                }
                String city = addresses.get(0).getLocality();
                String pincode = addresses.get(0).getPostalCode();
                int index = 0;
                // Starts again at the first result and takes the first non-null postal code;
                // pincode stays null when none of the results has one.
                while (pincode == null && index < addresses.size()) {
                    pincode = addresses.get(index).getPostalCode();
                    index++;
                }
                // A location-based lookup fills the city and the second address line; after a
                // picked suggestion only the pincode below is written.
                if (!fromAutoCompletePlaces) {
                    if (city != null) {
                        // City is written before the pincode because the city TextWatcher clears
                        // the pincode field; the opposite order would wipe the pincode just looked
                        // up.
                        cityEditText.setText(city, false);
                    }
                    address2EditText.setText(subAddress.toString());
                    preference.setDeliveryAddress(subAddress.toString());
                }
                if (pincode != null) {
                    preference.setPincode(pincode);
                    pincodeEditText.setText(pincode);
                }
            } else {
                // No Geocoder result: the web lookup answers asynchronously through
                // onSuccessAddress or onFailedAddress.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Watchers are attached here, after onCreate has applied the extras, so that prefilled
        // values are not validated. From now on, every later change, including programmatic
        // setText, runs the matching validation.
        address1EditText.addTextChangedListener(new TextWatcher(address1EditText));
        address2EditText.addTextChangedListener(new TextWatcher(address2EditText));
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
        pincodeEditText.addTextChangedListener(new TextWatcher(pincodeEditText));
    }

    /**
     * Handles the two bound buttons: submit validates the form and sends the sign-up request, and
     * the location button opens the map picker.
     */
    @OnClick({R.id.sign_up_button, R.id.location_button})
    public void onClick(View view) {
        if (view.getId() == R.id.sign_up_button) {
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();
            String city = cityEditText.getText().toString().trim();
            // The newsletter choice is sent as the string "1" or "0".
            String subscribe = subscribeCheckbox.isChecked() ? "1" : "0";
            JsonObject addressFieldJsonObject = new JsonObject();
            // Only descriptors with an id and a non-null value go into the "address" object; for a
            // list-valued field the value string is parsed as a JSON array.
            if (customFieldDynamicViewArrayList != null) {
                for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldObject = customFieldDynamicViewArrayList.get(i);
                    if (customFieldObject.getCustom_field_id() != null) {
                        if (customFieldObject.getValue() != null) {
                            if (customFieldObject.hasListValue()) {
                                // Checkbox fields store their selection as text such as ["5",
                                // "7"], built in their listener, which parses here as a JSON array
                                // of id strings.
                                JsonArray customArray = new JsonParser().parse(customFieldObject.getValue()).getAsJsonArray();
                                addressFieldJsonObject.add(customFieldObject.getCustom_field_id(), customArray);
                            } else {
                                addressFieldJsonObject.addProperty(customFieldObject.getCustom_field_id(), customFieldObject.getValue());
                            }
                        }
                    }
                }
            }
            // Payload shape: {"account": <CUSTOM_FIELD extra>, "address": {<field id>: value or
            // array}}, sent next to the plain fields.
            JsonObject mainJsonObject = new JsonObject();
            mainJsonObject.add("account", accountJsonObject);
            mainJsonObject.add("address", addressFieldJsonObject);

            // The && chain stops at the first invalid field, so only that field shows its error
            // and gets focus; the payload above is built even when validation fails.
            if (validateAddress1() && validateAddress2() && validateCity() && validatePincode()) {
                if (privacyCheckBox.isChecked()) {
                   Utils.hideKeyboard(this);
                    // Registers before sending so that onSuccessSignUp, onFailedSignUp or
                    // onTimeoutSignUp reach this activity.
                    SignUpManager.getInstance().registerSignUpListener(this);
                    SignUpManager.getInstance().sendSignUpRequest(name, lastname, mobile, email, password, address1, address2
                            , city, pincode, subscribe, referralCode, mainJsonObject);
                } else {
                    // An unticked privacy box blocks submission even when every field is valid.
                    Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.location_button) {
           Utils.hideKeyboard(this);
            openMapActivity();
        }
    }

    private void openMapActivity() {
        // The map screen's result comes back to onActivityResult under MAP_ACTIVITY_REQUEST_CODE.
        startActivityForResult(new Intent(SignUpAddressActivity.this, MapActivity.class), MAP_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MAP_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMapActivity();
                }
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MAP_ACTIVITY_REQUEST_CODE && data != null) {
            if (data.getStringExtra("ADDRESS") != null)
                address2EditText.setText(data.getStringExtra("ADDRESS"));
            // City comes before pincode because the city watcher clears the pincode; this order
            // lets the map's pincode survive.
            if (data.getStringExtra("CITY") != null)
                cityEditText.setText(data.getStringExtra("CITY"));
            if (data.getStringExtra("PINCODE") != null)
                pincodeEditText.setText(data.getStringExtra("PINCODE"));
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Until this runs, the adapter has no client and cannot fetch suggestions.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    private void getCurrentLocation() {
        // getLastLocation can report a null location, for example when no recent fix exists; then
        // the form is not changed.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    // Clearing the flag lets this lookup overwrite the city and second address
                    // line.
                    fromAutoCompletePlaces = false;
                    getAddressFromLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        });
    }

    private void startMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the sign-up screens from the back stack, so back does
        // not return to them.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    private void startCartListActivity() {
        Intent mainIntent = new Intent(this, CartListActivity.class);
        mainIntent.putExtra("FROM_FLAG", 1);
        // CLEAR_TOP returns to an existing cart screen if it is already in the task, closing
        // screens above it; FROM_FLAG 1 is passed on to it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onSuccessSignUp() {
        loaderLayout.setVisibility(View.GONE);
        preference.setUserId(SignUpManager.getInstance().getSignUpResponse().getData().getCustomer_id());
        preference.setName(SignUpManager.getInstance().getSignUpResponse().getData().getName());
        preference.setUsername(mobile);
        preference.setPassword(password);
        // Only the cart and main routes call finish(); the profile and product detail routes start
        // their screen without finishing this one.
        if (fromFlag == 1) {
            startCartListActivity();
        } else if (fromFlag == 3) {
            /************ start profile activity **********/
            Intent mainIntent = new Intent(this, ProfileActivity.class);
            mainIntent.putExtra("FROM_FLAG", 3);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        } else if (fromFlag == 4) {
            /************ start back product detail activity **********/
            Intent mainIntent = new Intent(this, ProductDetailsActivity.class);
            mainIntent.putExtra("FROM_FLAG", 4);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
        } else
            startMainActivity();
        // Starts the session request after the next screen is launched, whatever route was taken.
        ApplicationManager.getInstance().sendSessionRequest();
    }

    @Override
    public void onFailedSignUp() {
        loaderLayout.setVisibility(View.GONE);
        // Skips the dialog once the activity is finishing, because showing a dialog on a closing
        // window can throw.
        if (!isFinishing()) {
            new ErrorAlertDialog().showAlertDialog(SignUpAddressActivity.this, "Alert", SignUpManager.getInstance().getSignUpResponse().getError().getError_message());
        }
    }

    @Override
    public void onTimeoutSignUp(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAboutSub() {

    }

    @Override
    public void onTimeoutAboutSub(String message) {

    }

    @Override
    public void onSuccessAboutSub() {

        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();

    }

    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        try {
            if (mapAddress != null) {
                // Only status 1 is applied; any other status or a null address leaves the form
                // unchanged.
                if (mapAddress.getStatus() == 1) {
                    String[] addressParts = mapAddress.getCompleteAddress().split(",");
                    StringBuilder subAddress = new StringBuilder();
                    int k = 0;
                    // Stops at the first part that equals the city once spaces are removed, or at
                    // the end of the parts. Example: "Flat 4, Baner, Pune, India" with city "Pune"
                    // gives "Flat 4,  Baner, ".
                    while (k < addressParts.length && !addressParts[k].replace(" ", "").equals(mapAddress.getCity())) {
                        subAddress.append(addressParts[k]);
                        subAddress.append(", ");
                        k++;
                    }
                    if (!fromAutoCompletePlaces) {
                        if (mapAddress.getCity() != null) {
                            // As in getAddressFromLatLng, the city is written before the pincode
                            // so the city watcher's clearing happens first.
                            cityEditText.setText(mapAddress.getCity(), false);
                        }
                        address2EditText.setText(subAddress.toString());
                        preference.setDeliveryAddress(mapAddress.getCompleteAddress());
                    }
                    if (mapAddress.getPincode() != null) {
                        preference.setPincode(mapAddress.getPincode());
                        pincodeEditText.setText(mapAddress.getPincode());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {

    }

    /**
     * Per-field watcher that runs that field's validation on every edit, so errors appear and
     * clear while typing.
     */
    class TextWatcher implements android.text.TextWatcher {
        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.address1_edittext) {
                validateAddress1();
            } else if (view.getId() == R.id.address2_edittext) {
                validateAddress2();
            } else if (view.getId() == R.id.city_edittext) {
                // Any edit of the city clears the pincode, so a pincode from a previous city
                // cannot be submitted with a new one.
                pincodeEditText.setText(null);

                // Clearing the pincode runs validatePincode, which moves focus to the pincode
                // field; this takes focus back to the city the user is typing in.
                cityEditText.requestFocus();
                validateCity();
            } else if (view.getId() == R.id.pincode_edittext) {
                validatePincode();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private boolean validateAddress1() {
        String address1 = address1EditText.getText().toString().trim();
        address1InputLayout.setErrorEnabled(true);
        if (address1.length() < 2) {
            address1InputLayout.setError(getString(R.string.error_address));
            requestFocus(address1EditText);
            return false;
        } else {
            address1InputLayout.setError(null);
            address1InputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateAddress2() {
        String address2 = address2EditText.getText().toString().trim();
        address2InputLayout.setErrorEnabled(true);
        if (address2.length() < 2) {
            address2InputLayout.setError(getString(R.string.error_address_length));
            requestFocus(address2EditText);
            return false;
        } else {
            address2InputLayout.setError(null);
            address2InputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateCity() {
        String city = cityEditText.getText().toString().trim();
        cityInputLayout.setErrorEnabled(true);
        if (city.length() < 2) {
            cityInputLayout.setError(getString(R.string.error_city));
            requestFocus(cityEditText);
            return false;
        } else {
            cityInputLayout.setError(null);
            cityInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePincode() {
        String pincode = pincodeEditText.getText().toString().trim();
        pincodeInputLayout.setErrorEnabled(true);
        // Only the length is checked: after trimming, exactly 6 characters pass, so "41100" fails
        // and "411001" passes.
        if (pincode.length() != 6) {

            pincodeInputLayout.setError(getString(R.string.error_pincode_length));
            requestFocus(pincodeEditText);
            return false;
        } else {
            pincodeInputLayout.setError(null);
            pincodeInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Opens the keyboard only if the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds a non-cancelable dialog that shows the policy HTML, closed only by its cancel button.
     */
    private void showPolicyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.policy_dailog, null, false);
        builder.setView(dialogView);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        TextView headerTextView = dialogView.findViewById(R.id.header_textview);
        TextView bodyTextView = dialogView.findViewById(R.id.webview);
        bodyTextView.setBackgroundColor(Color.TRANSPARENT);
        final AlertDialog alertDialog = builder.create();

        // Until onSuccessAboutSub has run, the bundled policy text and the local title are used;
        // once set, they are reused on later opens.
        if (htmlSource == null) {
            htmlSource = Utils.getPrivacyPolicyString();
            alertDialogTitle = getString(R.string.privacy);
        }

        headerTextView.setText(alertDialogTitle);
        bodyTextView.setText(Html.fromHtml(htmlSource));
        // Back presses and outside taps do not close it; only the cancel button does.
        alertDialog.setCancelable(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // A transparent window background lets the inflated layout draw its own shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Builds an input view for each stored address custom field and inserts it into the form, and
     * keeps a matching descriptor per field whose listeners copy the current value back. It runs
     * only when custom fields are enabled in preferences.
     */
    private void setCustomFields() {
        if (preference.isCustomFiled()) {
            // The database is opened for this screen and closed at the end; main-thread queries
            // are allowed because the fetch below runs on the UI thread, and a schema change drops
            // the stored rows instead of migrating.
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(),
                    CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();

            try {
                // Needs field data already loaded by CustomFieldManager; if there is none, no
                // views are added and both lists stay null.
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    customFieldArrayList = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation("address");
                    customFieldDynamicViewArrayList = new ArrayList<>();
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));

                    // Any exception in this loop, such as a non-numeric id or an empty value list
                    // read with get(0), ends the loop, and fields that were not yet built are left
                    // out.
                    for (int i = 0; i < customFieldArrayList.size(); i++) {
                        final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                        // Captured by the listeners so they can replace this field's descriptor in
                        // customFieldDynamicViewArrayList at its own index.
                        final int fieldIndex = i;
                        switch (customFieldArrayList.get(i).getType()) {

                            /**************** TYPE TEXT *******************/
                            case "text": {
                                final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                textInputLayout.setLayoutParams(layoutParams);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName());
                                }
                                EditText editText = textInputLayout.findViewById(R.id.edit_textview);
                                // The custom field id becomes the view id, so ids must be numeric
                                // strings.
                                editText.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                editText.setText(customFieldArrayList.get(i).getValue().get(0));
                                editText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(editText.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textInputLayout);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                // Seeds the descriptor with the prefilled value so an untouched
                                // field is still sent on submit.
                                customFieldDynamicView.setValue(editText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                // Added after setText, so filling in the stored value does not
                                // fire the watcher before this field's descriptor is in the list.
                                editText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(editText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                // Inserting at childCount - 1 keeps the layout's last child at the
                                // end; fields appear in fetch order just above it.
                                parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE TEXTAREA *******************/
                            case "textarea": {
                                final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                textInputLayout.setLayoutParams(layoutParams);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName());
                                }
                                EditText editText = textInputLayout.findViewById(R.id.edit_textview);
                                editText.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                editText.setText(customFieldArrayList.get(i).getValue().get(0));
                                editText.setTypeface(typeface);
                                // Same as the text case, but multi-line input is allowed.
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editText.setSingleLine(false);
                                customFieldDynamicView.setViewId(editText.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textInputLayout);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(editText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                editText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(editText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE RADIO *******************/
                            case "radio": {
                                LinearLayout searchRadioGroup = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                                final RadioGroup radioGroup = searchRadioGroup.findViewById(R.id.radioGroupLayout);
                                // For radio groups the id goes on the whole inflated layout, not
                                // on the RadioGroup.
                                searchRadioGroup.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));

                                TextView customTextView = searchRadioGroup.findViewById(R.id.radioGroupNametextview);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    customTextView.setText(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    customTextView.setText(customFieldArrayList.get(i).getName());
                                }
                                customTextView.setTypeface(typeface);
                                searchRadioGroup.setLayoutParams(layoutParams);
                                customFieldDynamicView.setViewId(searchRadioGroup.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(searchRadioGroup);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                // Holds the selected option id as a string; the first stored value
                                // is read directly, so the value list must have at least one
                                // entry.
                                customFieldDynamicView.setValue(customFieldArrayList.get(i).getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());

                                for (int j = 0; j < customFieldArrayList.get(i).getCustom_field_value().size(); j++) {
                                    final RadioButton radioButton = new RadioButton(this);
                                    radioButton.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_value().get(j).getCustom_field_value_id()));
                                    radioButton.setText(customFieldArrayList.get(i).getCustom_field_value().get(j).getName());
                                    // Checks the option whose id equals the stored value; an empty
                                    // stored value leaves every option unchecked.
                                    if (!customFieldArrayList.get(i).getValue().get(0).equalsIgnoreCase("") && radioButton.getId() == Integer.parseInt(customFieldArrayList.get(i).getValue().get(0))) {
                                        radioButton.setChecked(true);
                                    }
                                    radioButton.setTypeface(typeface);
                                    radioGroup.addView(radioButton, radioGroup.getChildCount());
                                }
                                // Set after the buttons were pre-checked, so building the group
                                // does not write into the list early; each later change stores the
                                // checked button's id.
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }
                                });
                                parentLinearLayout.addView(searchRadioGroup, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE SELECT *******************/
                            case "select": {
                                LinearLayout searchSpinnerLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);
                                TextView spinnerTextView = searchSpinnerLayout.findViewById(R.id.spinnerNametextview);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    spinnerTextView.setText(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    spinnerTextView.setText(customFieldArrayList.get(i).getName());
                                }
                                spinnerTextView.setTypeface(typeface);
                                searchSpinnerLayout.setLayoutParams(layoutParams);
                                Spinner searchSpinner = new Spinner(this);
                                searchSpinner.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                customFieldDynamicView.setViewId(searchSpinner.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(searchSpinner);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(customFieldArrayList.get(i).getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                // Parallel lists: position p of the spinner shows valueNameList[p]
                                // and sends spinnerIdList[p].
                                final ArrayList<String> spinnerIdList = new ArrayList<>();
                                final ArrayList<String> valueNameList = new ArrayList<>();
                                String setSpinnerValue = null;
                                for (int j = 0; j < customFieldArrayList.get(i).getCustom_field_value().size(); j++) {
                                    spinnerIdList.add(customFieldArrayList.get(i).getCustom_field_value().get(j).getCustom_field_value_id());
                                    valueNameList.add(customFieldArrayList.get(i).getCustom_field_value().get(j).getName());
                                    // Finds the option whose id matches the stored value and
                                    // remembers its name, which then gives the spinner position.
                                    if (customFieldArrayList.get(i).getValue() != null && !customFieldArrayList.get(i).getValue().get(0).equalsIgnoreCase("") && customFieldArrayList.get(i).getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                        setSpinnerValue = valueNameList.get(j);
                                    }
                                }

                                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                                        android.R.layout.simple_spinner_item, valueNameList);
                                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                searchSpinner.setAdapter(spinnerAdapter);
                                if (setSpinnerValue != null) {
                                    searchSpinner.setSelection(spinnerAdapter.getPosition(setSpinnerValue));
                                }
                                // Stores the id at the chosen position, not the shown name.
                                searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        customFieldDynamicView.setValue(spinnerIdList.get(position));
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                searchSpinnerLayout.addView(searchSpinner, searchSpinnerLayout.getChildCount());

                                parentLinearLayout.addView(searchSpinnerLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE CHOICE *******************/
                            case "checkbox": {
                                LinearLayout searchCheckBoxGrouLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                                searchCheckBoxGrouLayout.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                TextView customCheckBoxTextView = searchCheckBoxGrouLayout.findViewById(R.id.checkBoxNametextview);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    customCheckBoxTextView.setText(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    customCheckBoxTextView.setText(customFieldArrayList.get(i).getName());
                                }
                                customCheckBoxTextView.setTypeface(typeface);
                                searchCheckBoxGrouLayout.setLayoutParams(layoutParams);
                                customFieldDynamicView.setViewId(searchCheckBoxGrouLayout.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(searchCheckBoxGrouLayout);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                // The initial value is the stored list in Arrays.toString form,
                                // for example [5, 7].
                                customFieldDynamicView.setValue(Arrays.toString(customFieldArrayList.get(i).getValue().toArray()));
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                // Selected options of this field; each checkbox adds or removes
                                // its own Custom_field_value object, so remove finds that same
                                // instance.
                                ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();
                                for (int j = 0; j < customFieldArrayList.get(i).getCustom_field_value().size(); j++) {
                                    final CheckBox checkBox = new CheckBox(this);
                                    final Custom_field_value custom_field_value = new Custom_field_value();
                                    checkBox.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_value().get(j).getCustom_field_value_id()));
                                    checkBox.setText(customFieldArrayList.get(i).getCustom_field_value().get(j).getName());
                                    for (int k = 0; k < customFieldArrayList.get(i).getValue().size(); k++) {
                                        // Pre-checks a box whose id is among the stored values and
                                        // records it as selected; this runs before the listener is
                                        // attached, so it is not added twice.
                                        if (!customFieldArrayList.get(i).getValue().get(k).equalsIgnoreCase("") && Integer.parseInt(customFieldArrayList.get(i).getValue().get(k)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        }
                                    }
                                    checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                    checkBox.setTypeface(typeface);
                                    CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (checkBox.isChecked()) {
                                                custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                custom_field_value.setName(String.valueOf(checkBox.getText()));
                                                customFieldValueArrayList.add(custom_field_value);
                                            } else if (!checkBox.isChecked()) {
                                                customFieldValueArrayList.remove(custom_field_value);
                                            }

                                            // Rebuilds the value from the current selection with
                                            // each id quoted. Example: ids 5 and 7 give ["5",
                                            // "7"], which onClick parses as a JSON array.
                                            String[] customCheckboxId = new String[customFieldValueArrayList.size()];
                                            for (int j = 0; j < customFieldValueArrayList.size(); j++) {
                                                String customValue = "\"" + customFieldValueArrayList.get(j).getCustom_field_value_id() + "\"";
                                                customCheckboxId[j] = customValue;
                                            }
                                            customFieldDynamicView.setValue(Arrays.toString(customCheckboxId));
                                            customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                        }
                                    };
                                    checkBox.setOnCheckedChangeListener(checkedChangeListener);
                                    searchCheckBoxGrouLayout.addView(checkBox, searchCheckBoxGrouLayout.getChildCount());
                                }
                                parentLinearLayout.addView(searchCheckBoxGrouLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE DATE *******************/
                            case "date": {
                                final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                textInputLayout.setLayoutParams(layoutParams);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName());
                                }
                                final EditText dateEditText = textInputLayout.findViewById(R.id.date_edittext);
                                dateEditText.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                dateEditText.setText(customFieldArrayList.get(i).getValue().get(0));
                                // Not focusable, so the keyboard never opens; the value changes
                                // only through the picker opened by the click listener below.
                                dateEditText.setFocusable(false);
                                dateEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateEditText.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textInputLayout);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                // The picker writes into the field, which fires the watcher above
                                // and updates the descriptor.
                                dateEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.selectDate(SignUpAddressActivity.this, dateEditText);
                                    }
                                });
                                parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE TIME *******************/
                            case "time": {
                                final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                                textInputLayout.setLayoutParams(layoutParams);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName());
                                }
                                final EditText timeEditText = textInputLayout.findViewById(R.id.time_edittext);
                                timeEditText.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                timeEditText.setText(customFieldArrayList.get(i).getValue().get(0));
                                timeEditText.setFocusable(false);
                                timeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(timeEditText.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textInputLayout);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                timeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.selectTime(SignUpAddressActivity.this, timeEditText);
                                    }
                                });
                                parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            /**************** TYPE DATETIME *******************/
                            case "datetime": {
                                // Date-and-time fields reuse the date layout and its
                                // date_edittext, but open the combined date-and-time picker.
                                final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                textInputLayout.setLayoutParams(layoutParams);
                                if (customFieldArrayList.get(i).isRequired()) {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName() + " *");
                                } else {
                                    textInputLayout.setHint(customFieldArrayList.get(i).getName());
                                }
                                final EditText dateTimeEditText = textInputLayout.findViewById(R.id.date_edittext);
                                dateTimeEditText.setId(Integer.parseInt(customFieldArrayList.get(i).getCustom_field_id()));
                                dateTimeEditText.setText(customFieldArrayList.get(i).getValue().get(0));
                                dateTimeEditText.setFocusable(false);
                                dateTimeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateTimeEditText.getId());
                                customFieldDynamicView.setRequired(customFieldArrayList.get(i).isRequired());
                                customFieldDynamicView.setViewType(customFieldArrayList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textInputLayout);
                                customFieldDynamicView.setCustom_field_id(customFieldArrayList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customFieldArrayList.get(i).getCustom_field_value());
                                dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(fieldIndex, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.selectDateAndTime(SignUpAddressActivity.this, dateTimeEditText);
                                    }
                                });
                                parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }
                        }
                        // Added once per fetched field, even for an unknown type that built no
                        // view, so the indices stay equal to fieldIndex.
                        customFieldDynamicViewArrayList.add(customFieldDynamicView);

                    }
                }
            } catch (Exception e) {
                Log.e("Customfield exception", e.toString());
                e.printStackTrace();
            }
            // Runs after the try block, so the database is closed whether or not field building
            // threw.
            customFieldDatabase.close();
        }
    }
}
