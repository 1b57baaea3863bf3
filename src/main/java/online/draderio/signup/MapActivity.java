/*
 * Lets the user pick a delivery spot on a Google map and confirm that shipping reaches it. Each
 * time the camera comes to rest, its centre is reverse-geocoded on a single background thread,
 * with AddressUtility as the fallback. The resolved postal code then goes to HomeManager's
 * shipping check, whose listener callbacks close the progress dialog and show the result. Both
 * address paths write the same latitude, longitude, address, city, subLocality and postalCode
 * fields, which the proceed button later reads. Proceed either saves the spot to AppPreference and
 * moves on, or returns it as an activity result, depending on the FROM_FLAG extra.
 */
package online.draderio.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.cart.Quotes;
import online.draderio.home.HomeManager;
import online.draderio.home.MainActivity;
import online.draderio.home.ShippingAvailabilityListener;
import online.draderio.home.shipping_availability.Header;
import online.draderio.home.shipping_availability.Item;
import online.draderio.home.shipping_availability.ListItem;
import online.draderio.home.shipping_availability.ShippingAvailabilityAdapter;
import online.draderio.login.LoginActivity;
import online.draderio.network_manager.NetworkManager;
import online.draderio.utility.AddressUtility;
import online.draderio.utility.AppPermission;
import online.draderio.utility.AppPreference;
import online.draderio.utility.ExpandableHeightListView;
import online.draderio.utility.MapAddress;
import online.draderio.utility.PlaceArrayAdapter;
import online.draderio.utility.Utils;

public class MapActivity extends AppCompatActivity
        implements OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,
        ShippingAvailabilityListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, AddressUtility.AddressListener {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the location permission
     * request made by getCurrentLocation.
     */
    private static final int LOCATION_REQUEST_CODE = 1;
    /**
     * Passed to setResult as the result code, not as a request code, so the caller receives 2
     * instead of RESULT_OK.
     */
    private static final int MAP_ACTIVITY_REQUEST_CODE = 2;
    /**
     * Client id that enableAutoManage needs to tie the GoogleApiClient to this activity.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    @BindView(R.id.current_location_FAB)
    FloatingActionButton currentFAB;
    @BindView(R.id.info_layout)
    LinearLayout infoLinearLayout;
    @BindView(R.id.delivery_textview)
    TextView addressTextView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.back_imageview)
    ImageView backImageView;

    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleMap googleMap;
    private GoogleApiClient mGoogleApiClient;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Written only when an address lookup succeeds, so these describe the last resolved spot,
     * which can differ from where the camera now rests.
     */
    private double latitude, longitude;
    private String address, city, subLocality;
    /**
     * previousPostalCode holds the code of the last shipping check, so a repeat of the same code
     * can reuse HomeManager's cached response.
     */
    private String postalCode, previousPostalCode;
    @BindView(R.id.address_edittext)
    AutoCompleteTextView mAutocompleteTextView;
    /**
     * Read from the FROM_FLAG extra with default 0; 1 and 2 select the two save-and-navigate
     * branches of proceed, and any other value returns the spot as a result.
     */
    private int fromFlag;
    /**
     * Last fix from the fused provider, kept so a later call to getCurrentLocation can centre on
     * it straight away.
     */
    private Location location;
    private ProgressDialog progressDialog;
    /**
     * Kept so that a new shipping dialog can close the one already open before it is shown.
     */
    private AlertDialog alertDialog;
    /**
     * Set by the shipping callbacks, and cleared for a spot without a postal code. It decides
     * whether the activity-result flow returns the address.
     */
    private boolean isShippingAvailable = false;
    private AppPreference preference;
    /** Runs the Geocoder lookups one at a time, in the order the camera settled. */
    private final ExecutorService geocoding = Executors.newSingleThreadExecutor();
    /**
     * Listener that handles selections from suggestions from the AutoCompleteTextView that displays Place suggestions. Gets the place id
     * of the selected item and issues a request to the Places Geo Data API to retrieve more details about the place.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {

        // Looks up the suggestion at the tapped position and asks the Places API for its full
        // details; mUpdatePlaceDetailsCallback receives the answer.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            Utils.hideKeyboard(MapActivity.this);
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(i).placeId);

            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that view inflation in this activity passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Views must be bound before any of the calls below touch them.
        ButterKnife.bind(this);
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        // enableAutoManage connects and disconnects the client with the activity's lifecycle; the
        // connection callbacks hand the client to the suggestion adapter.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, so googleMap stays null until then.
        supportMapFragment.getMapAsync(this);

        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Checking...");
        progressDialog.setCancelable(false);
        titleTextView.setText(R.string.select_your_location);
        preference = new AppPreference(this);
        // With FROM_FLAG 1 the back arrow is hidden; any other value shows it.
        if (fromFlag == 1) {
            backImageView.setVisibility(View.GONE);
        } else {
            backImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown refuses new lookups, but a lookup already queued or running still completes and
        // posts its result.
        geocoding.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume; without a connection InternetActivity is opened on top of this
        // activity, which stays in the back stack.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before getCurrentLocation runs, because that method moves its camera
        // and adds markers to it.
        this.googleMap = googleMap;
        getCurrentLocation();
        // From here on, every camera move hides the overlays, and every rest triggers a new
        // address lookup.
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(this);
    }

    /**
     * Method is use to get Current Location of the user
     */
    private void getCurrentLocation() {
        try {
            if (AppPermission.checkLocationPermission(this) != PackageManager.PERMISSION_GRANTED) {
                AppPermission.requestLocationPermission(this, LOCATION_REQUEST_CODE);
            } else {
                fusedLocationProviderClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location loc) {
                                // A fix centres the camera on it at zoom 17; when none is cached,
                                // the camera goes to a fixed default coordinate at zoom 12, and in
                                // both cases a draggable marker is added.
                                if (loc != null) {
                                    location = loc;
                                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.title(getString(R.string.app_name));
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_location));
                                    markerOptions.position(latLng);
                                    markerOptions.draggable(true);

                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                                    googleMap.addMarker(markerOptions);
                                } else {
                                    LatLng latLng = new LatLng(22.7196, 75.8577);

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.title(getString(R.string.app_name));
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_location));
                                    markerOptions.position(latLng);
                                    markerOptions.draggable(true);

                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                                    googleMap.addMarker(markerOptions);
                                }

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });
            }

            // Runs straight after the request is made, before its listener fires, so it uses the
            // fix stored by an earlier call. On the first call, or without permission, location is
            // null and the camera goes to the fixed default.
            if (location == null) {
                LatLng latLng = new LatLng(22.7196, 75.8577);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title(getString(R.string.app_name));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_location));
                markerOptions.position(latLng);
                markerOptions.draggable(true);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                googleMap.addMarker(markerOptions);
            } else {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title(getString(R.string.app_name));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_location));
                markerOptions.position(latLng);
                markerOptions.draggable(true);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                googleMap.addMarker(markerOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Method is use to check for the postal availability
     */
    private void checkPincodeAvailability() {
        // The cached response is reused only when the postal code is unchanged and a response with
        // data is already held. A null postal code with no cache sends no request and only
        // dismisses the progress dialog.
        if (previousPostalCode != null && previousPostalCode.equals(postalCode) && HomeManager.getInstance().getShippingAvailabilityResponse() != null && HomeManager.getInstance().getShippingAvailabilityResponse().getData() != null) {
            onSuccessShippingAvailability();
        } else if (postalCode != null) {
            HomeManager.getInstance().registerShippingAvailabilityListener(this);
            HomeManager.getInstance().sendShippingAvailabilityRequest(postalCode);
        } else {
            // Nothing to check: no callback would dismiss the progress dialog, and no earlier
            // check holds for this spot.
            isShippingAvailable = false;
            progressDialog.dismiss();
        }
        // Recorded after every branch, null included. If two lookups in a row give the same code
        // and the held response has data, the second lookup skips the request; a null followed by
        // any code always sends one.
        previousPostalCode = postalCode;
    }

    /**
     * Method is use to get address from Latitude and Longitude
     *
     * @param latLng
     */
    private void getAddressFromLatLng(LatLng latLng) {
        // Shown here, and dismissed by whichever step ends the chain: the null-code branch of
        // checkPincodeAvailability, a shipping callback, or an address callback.
        progressDialog.show();
        Geocoder geocoder = new Geocoder(this);
        // The lookup blocks, so it runs off the main thread; its result is shown back on it.
        geocoding.execute(() -> {
            try {
                // Asks for up to 5 candidates; the first one supplies the address, and the others
                // only fill in a missing postal code.
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
                runOnUiThread(() -> {
                    if (addresses != null && addresses.size() > 0) {
                        // Keeps the parts of the first address line before the part that equals
                        // the sub-locality once spaces are removed. For example, "12 Main Rd,
                        // Riverside, City" with sub-locality "Riverside" stores "12 Main Rd, ".
                        String arr[] = addresses.get(0).getAddressLine(0).split(",");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String s : arr) {
                            if (s.replace(" ", "").equals(addresses.get(0).getSubLocality())) {
                                break;
                            }
                            stringBuilder.append(s);
                            stringBuilder.append(", ");
                        }
                        latitude = latLng.latitude;
                        longitude = latLng.longitude;
                        address = stringBuilder.toString();
                        city = addresses.get(0).getLocality();
                        subLocality = addresses.get(0).getSubLocality();
                        postalCode = addresses.get(0).getPostalCode();
                        // When the first result has no postal code, the first non-null code from
                        // the later results is used; if none has one, it stays null and
                        // checkPincodeAvailability takes its no-code branch.
                        for (int i = 0; postalCode == null && i < addresses.size(); i++) {
                            postalCode = addresses.get(i).getPostalCode();
                        }
                        // The screen shows the full first line, while the trimmed form is what
                        // proceed saves as the address.
                        addressTextView.setText(addresses.get(0).getAddressLine(0));
                        checkPincodeAvailability();
                    } else {
                        // An empty result falls back to AddressUtility, which answers through
                        // onSuccessAddress or onFailedAddress.
                        AddressUtility.getLocationFormGoogle(latLng, this);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // Here the fallback is started from the executor thread, unlike the empty-result
                // fallback above, which runs on the main thread.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        });
    }

    /**
     * Method is use to show pop up of shipping avaibality in a particular pincode
     *
     * @param adapter
     */
    private void showShippingDialog(ShippingAvailabilityAdapter adapter) {
        try {
            // Closes an earlier dialog so that only one shipping dialog is on screen at a time.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_check_shipping, null);
            builder.setView(view);

            TextView warningTextView = view.findViewById(R.id.warning_textview);
            TextView headerTextView = view.findViewById(R.id.header_textview);
            ExpandableHeightListView expandableHeightListView = view.findViewById(R.id.listview);
            Button cancelButton = view.findViewById(R.id.cancel_button);
            ImageView cancelImageView = view.findViewById(R.id.close_imageview);

            // A null adapter means the check failed; the list is hidden and the error message from
            // HomeManager's held response is shown instead.
            if (adapter == null) {
                expandableHeightListView.setVisibility(View.GONE);
                headerTextView.setText(R.string.unable_to_delivery_here);
                warningTextView.setText(HomeManager.getInstance().getShippingAvailabilityResponse().getErrorMessage());
            } else {
                expandableHeightListView.setExpanded(true);
                expandableHeightListView.setVisibility(View.VISIBLE);
                warningTextView.setVisibility(View.GONE);
                headerTextView.setText(R.string.shipping_charges);
                expandableHeightListView.setAdapter(adapter);
            }

            alertDialog = builder.create();
            // Not cancelable, so only the cancel button or the close icon can dismiss it.
            alertDialog.setCancelable(false);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            cancelImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // Applies the dialog animation style, and makes the window background transparent so
            // that only the inflated layout is drawn.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * On click event of button
     *
     * @param view
     */
    @OnClick({R.id.back_imageview, R.id.proceed_button, R.id.current_location_FAB})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.proceed_button) {
            // address stays null until a lookup succeeds, so proceeding before that only shows the
            // wait message.
            if (address != null) {
                if (fromFlag == 1) {
                    preference.setLocality(city);
                    // The literal string "null" is treated like a missing sub-locality, and a
                    // single space is stored instead.
                    if (subLocality != null && !subLocality.equals("null")) {
                        preference.setSubLocality(subLocality);
                    } else {
                        preference.setSubLocality(" ");
                    }
                    preference.setLatitude(String.valueOf(latitude));
                    preference.setLongitude(String.valueOf(longitude));
                    preference.setPincode(postalCode);
                    preference.setIsLocationSelected(true);
                    // Home's location line shows the place as the map showed it.
                    preference.setDeliveryAddress(addressTextView.getText().toString());
                    Intent intent = new Intent(this, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the stack and
                    // removes the activities above it; this activity then finishes as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (fromFlag == 2) {

                    preference.setLocality(city);
                    if (subLocality != null && !subLocality.equals("null")) {
                        preference.setSubLocality(subLocality);
                    } else {
                        preference.setSubLocality(" ");
                    }
                    preference.setLatitude(String.valueOf(latitude));
                    preference.setLongitude(String.valueOf(longitude));
                    preference.setPincode(postalCode);
                    preference.setIsLocationSelected(true);
                    preference.setDeliveryAddress(addressTextView.getText().toString());

                    // Unlike the first branch, this one opens MainActivity without finishing this
                    // activity.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);

                } else {
                    // Only this branch looks at the shipping result: when shipping is not
                    // confirmed, every field is cleared, so the caller receives null extras.
                    if (!isShippingAvailable) {
                        longitude = 0;
                        latitude = 0;
                        address = null;
                        city = null;
                        subLocality = null;
                        postalCode = null;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS", address);
                    // The CITY extra carries the sub-locality, not the locality saved as city.
                    intent.putExtra("CITY", subLocality);
                    intent.putExtra("PINCODE", postalCode);
                    setResult(MAP_ACTIVITY_REQUEST_CODE, intent);
                    finish();
                }
            } else {
                Toast.makeText(this, R.string.error_wait, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.current_location_FAB) {
            getCurrentLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and a denial does nothing further.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    getCurrentLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Connection failures are not acted on here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Gives the suggestion adapter the connected client; onConnectionSuspended takes it away
        // again by passing null.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onSuccessShippingAvailability() {
        try {
            // Returns before any change of state when the activity is closing, so no dialog is
            // built on a finishing window.
            if (isFinishing()) {
                return;
            }
            isShippingAvailable = true;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // For each data entry, and for each quote with slot pricing, adds a slot header, a
            // From/To/Cost label row and one row per price. One entry with two such quotes of 3
            // prices each gives 2 + 2 + 6 = 10 items.
            ArrayList<Item> items = new ArrayList<>();
            // When the response has no data, the flag is still set to true, but no dialog is
            // shown.
            if (HomeManager.getInstance().getShippingAvailabilityResponse().getData() != null) {
                for (int j = 0; j < HomeManager.getInstance().getShippingAvailabilityResponse().getData().length; j++) {
                    ArrayList<Quotes> quotes = new ArrayList<>();
                    quotes.addAll(Arrays.asList(HomeManager.getInstance().getShippingAvailabilityResponse().getData()[j].getQuote()));
                    for (int i = 0; i < quotes.size(); i++) {
                        if (quotes.get(i).getSlotPricing() != null) {
                            items.add(new Header(quotes.get(i).getSlotPricing().getSlot()));
                            items.add(new ListItem(getResources().getString(R.string.from), getResources().getString(R.string.to), getResources().getString(R.string.cost)));
                            for (int k = 0; k < quotes.get(i).getSlotPricing().getPricing().length; k++) {
                                items.add(new ListItem(quotes.get(i).getSlotPricing().getPricing()[k].getFrom(), quotes.get(i).getSlotPricing().getPricing()[k].getTo(), quotes.get(i).getSlotPricing().getPricing()[k].getCost()));
                            }
                        }
                    }
                }
                ShippingAvailabilityAdapter adapter = new ShippingAvailabilityAdapter(this, items);
                showShippingDialog(adapter);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedShippingAvailability() {
        // The flag is cleared and the progress dialog closed even when finishing, so a closing
        // activity still leaves no spinner; only the error dialog is skipped.
        isShippingAvailable = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (isFinishing()) {
            return;
        }
        showShippingDialog(null);
    }

    @Override
    public void onTimeoutShippingAvailability(String status) {
        // A timeout only clears the flag and the progress dialog, and shows no dialog.
        isShippingAvailable = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Hides the address panel, the search box and the location button while the map is dragged
        // or animated.
        infoLinearLayout.setVisibility(View.GONE);
        mAutocompleteTextView.setVisibility(View.GONE);
        currentFAB.setVisibility(View.GONE);
    }

    @Override
    public void onCameraIdle() {
        infoLinearLayout.setVisibility(View.VISIBLE);
        mAutocompleteTextView.setVisibility(View.VISIBLE);
        currentFAB.setVisibility(View.VISIBLE);
        // Fires for programmatic moves too, such as those from getCurrentLocation or a picked
        // suggestion; the single-thread executor applies the resulting lookups in the order the
        // camera settled.
        getAddressFromLatLng(googleMap.getCameraPosition().target);
    }

    /**
     * Callback invoked with the request from the Places Geo Data API for retrieving a Place object with additional details about the
     * place.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        // A failed status is dropped silently. On success, the first place supplies the address
        // and the camera moves there; the idle that follows runs a new lookup, which overwrites
        // address with the geocoded form.
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            try {
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                final Place place = places.get(0);
                address = place.getAddress().toString();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 17));

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Status 1 fills the same fields as the Geocoder path, trimming the full address at the part
     * that matches getAddress2 (the sub-locality). Status 3 reports that no address was found, and
     * a null result or any other status asks the user to retry. In those last two cases the fields
     * keep the previous spot's values.
     */
    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        try {
            // Closed first, because the null and failure branches below start no shipping check
            // that would close it later.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (mapAddress != null && mapAddress.getStatus() == 1) {
                String arr[] = mapAddress.getCompleteAddress().split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : arr) {
                    if (s.replace(" ", "").equals(mapAddress.getAddress2())) {
                        break;
                    }
                    stringBuilder.append(s);
                    stringBuilder.append(", ");
                }
                latitude = mapAddress.getLatitude();
                longitude = mapAddress.getLongitude();
                address = stringBuilder.toString();
                city = mapAddress.getCity();
                postalCode = mapAddress.getPincode();
                subLocality = mapAddress.getAddress2();
                addressTextView.setText(mapAddress.getCompleteAddress());
                checkPincodeAvailability();
            } else if (mapAddress != null && mapAddress.getStatus() == 3) {
                Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
                addressTextView.setText(null);
            } else {
                Toast.makeText(this, "Please try after sometime.", Toast.LENGTH_SHORT).show();
                addressTextView.setText(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {
        // Only the shown text is cleared; the fields from the last resolved spot are kept, so
        // proceed still uses them.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        addressTextView.setText(null);
    }
}
