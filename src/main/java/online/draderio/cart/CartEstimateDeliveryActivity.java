/*
 * Estimates shipping for the cart: the user types a six-digit pincode or picks a place from Google
 * Places autocomplete, and a picked place is turned into a postal code by the platform Geocoder,
 * or by AddressUtility when that fails. The check button asks the CartManager singleton for
 * shipping quotes, with this activity registered as the listener. A successful reply is drawn as
 * one radio button per quote, each optionally followed by a pricing table. Checking a button
 * stores that quote's code and loads its delivery dates. Confirm sends the chosen quote code and
 * slot code as an estimates request, and success refreshes the cart and closes the screen.
 */
package online.draderio.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.place_order.DeliveryDate;
import online.draderio.place_order.DeliveryDateRecyclerAdapter;
import online.draderio.place_order.DeliverySlotRecyclerAdapter;
import online.draderio.utility.AddressUtility;
import online.draderio.utility.MapAddress;
import online.draderio.utility.PlaceArrayAdapter;
import online.draderio.utility.SimpleDividerItemDecoration;
import online.draderio.utility.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartEstimateDeliveryActivity extends AppCompatActivity implements ShippingQuotesListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener {

    @BindView(R.id.check_pincode_edittext)
    AutoCompleteTextView pincodeEditText;
    @BindView(R.id.pincode_textview)
    TextView warningTextView;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.confirm_btn)
    Button confirmButton;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.slot_linear_layout)
    LinearLayout slotLinearLayout;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;

    /**
     * pincode is null whenever the field has been edited since the last resolve, which makes the
     * check button re-read and validate the field text; previousPincode is the last value sent to
     * checkPincodeAvailability and lets a repeated check reuse the cached response.
     */
    private String pincode, previousPincode;
    private ProgressDialog progressDialog;
    private Typeface typeface;
    private static final int GOOGLE_API_CLIENT_ID = 1;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleApiClient mGoogleApiClient;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    /**
     * Every quote of the response, flattened in response order; the index in this list is also the
     * view id given to that quote's radio button.
     */
    private ArrayList<Quotes> quotesArrayList;
    /**
     * Group titles in response order and the quotes under each title; the group listener walks
     * them in this same order to map a radio id back to a quote code.
     */
    private ArrayList<String> titleArrayList = new ArrayList<>();
    private HashMap<String, ArrayList<Quotes>> quotesHashMap = new HashMap<>();
    /**
     * Code of the quote whose radio button is checked; it stays empty until the first quotes
     * arrive and is sent as is by confirm.
     */
    private String code = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_estimate_delivery);
        ButterKnife.bind(this);
        // The dialog cannot be dismissed by the user, so every request path must reach a listener
        // callback that dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The slot, option, confirm and cancel sections stay hidden until a quotes reply arrives.
        slotLinearLayout.setVisibility(View.GONE);

        cancelButton.setVisibility(View.GONE);
        titleTextView.setText(R.string.availabilty_charges);

        typeface = ApplicationManager.getInstance().getTypeface();
        deliveryDates = new ArrayList<>();
        deliverySlots = new ArrayList<>();
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setNestedScrollingEnabled(false);
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 3);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle;
        // the autocomplete adapter only receives the client once onConnected fires.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        AutocompleteFilter typeFilter =
                new AutocompleteFilter.Builder()
                        .setTypeFilter(4)
                        .build();
        pincodeEditText.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, typeFilter);
        pincodeEditText.setAdapter(mPlaceArrayAdapter);

        // Radio ids run from 0 over all quotes in flattened order, so this counter k is advanced
        // over the grouped lists in the same order until it equals checkedId. Example: groups with
        // two quotes and one quote give ids 0, 1 and 2; checkedId 2 is reached at i = 1, j = 0,
        // the second group's first quote.
        deliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int k = 0;
                for (int i = 0; i < titleArrayList.size(); i++) {
                    ArrayList<Quotes> temList = quotesHashMap.get(titleArrayList.get(i));
                    for (int j = 0; j < temList.size(); j++) {
                        if (k == checkedId) {
                            code = temList.get(j).getCode();
                        }
                        k++;
                    }
                }
            }
        });
        // Hidden here as well, because the options only become meaningful after a pincode has been
        // checked.
        deliveryRadioGroup.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        // Any edit of the field clears the resolved pincode (see TextWatcher), so stale values are
        // never sent.
        pincodeEditText.addTextChangedListener(new TextWatcher(pincodeEditText));
    }

    /**
     * Holds the watched view and compares its id, so one watcher class could serve several fields;
     * only the pincode field clears state.
     */
    class TextWatcher implements android.text.TextWatcher {
        private EditText view;

        TextWatcher(EditText v) {
            view = v;
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (view.getId() == R.id.check_pincode_edittext) {
                pincode = null;
            }
        }
    }

    /**
     * Handles a pick from the autocomplete list: it trims the field to the pick's first word and
     * then fetches the place details by id, asynchronously, to resolve a postal code.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Utils.hideKeyboard(CartEstimateDeliveryActivity.this);
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);
            String pincode = pincodeEditText.getText().toString();
            // Keeps only the first word with commas stripped, e.g. "560001, Bengaluru" gives
            // "560001," and then "560001". Passing false to setText stops the dropdown from
            // filtering and reopening.
            if (pincode.contains(" ")) {
                String pCode = pincode.split(" ")[0];
                if (pCode.contains(",")) {
                    pCode = pCode.replaceAll(",", "");
                }
                pincodeEditText.setText(pCode, false);
            }
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Receives the place details; a failed status is ignored, so pincode is left as it was and the
     * user must type or pick again.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            try {
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                // Only the first place in the buffer is used; its coordinates go to the Geocoder
                // lookup.
                final Place place = places.get(0);
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Back and cancel leave the screen; confirm and check start the requests whose results arrive
     * in the ShippingQuotesListener callbacks.
     */
    @OnClick({R.id.back_imageview, R.id.cancel_button, R.id.confirm_btn, R.id.check_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
            case R.id.cancel_button:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                progressDialog.show();
                Utils.hideKeyboard(CartEstimateDeliveryActivity.this);
                // The slot code comes from the slot adapter's current selection and the quote code
                // from the radio group listener; the reply arrives in onSuccessEstimates,
                // onFailedEstimates or onTimeoutEstimates.
                String dateCode = deliverySlotRecyclerAdapter.getSelectedSlotCode();
                CartManager.getInstance().sendShippingEstimatesRequest(code, dateCode);
                break;
            case R.id.check_button:
                // A null pincode means the field was edited, so its text must pass the format
                // check: six digits with a non-zero first digit, e.g. "560001" passes while
                // "060001" and "56001" do not.
                if (pincode == null) {
                    pincode = pincodeEditText.getText().toString();
                    if (pincode.matches("^[1-9][0-9]{5}$")) {
                        Utils.hideKeyboard(CartEstimateDeliveryActivity.this);
                        progressDialog.show();
                        checkPincodeAvailability();
                    } else {
                        Toast.makeText(this, "Please valid Locality or pincode", Toast.LENGTH_SHORT).show();
                        // The next press checks the field again.
                        pincode = null;
                    }
                } else if (pincode.isEmpty()) {
                    // Reached when the geocoder or address lookup produced an empty postal code.
                    warningTextView.setText(R.string.empty_pincode_warning);
                } else if (pincode.length() < 6) {
                    warningTextView.setText(R.string.invalid_pincode_warning);
                } else {
                    // A non-null pincode from a lookup is sent without the six-digit pattern
                    // check, only the length test above.
                    Utils.hideKeyboard(CartEstimateDeliveryActivity.this);
                    progressDialog.show();
                    checkPincodeAvailability();
                }
                break;
        }
    }

    /**
     * Resolves coordinates to a postal code and only stores it; the user still has to press check.
     * The Google lookup in AddressUtility is the fallback when the Geocoder returns nothing or
     * throws.
     */
    private void getAddressFromLatLng(final LatLng latLng) {
        Geocoder geocoder = new Geocoder(CartEstimateDeliveryActivity.this);
        try {
            // Asks for up to five candidate addresses, since the nearest one may lack a postal
            // code.
            List<android.location.Address> addresses = geocoder.getFromLocation(
                    latLng.latitude, latLng.longitude, 5);
            if (addresses != null && addresses.size() > 0) {
                // Takes the first candidate's postal code, otherwise the first non-null one found
                // in the scan; if none has one, pincode stays null and no fallback is tried.
                pincode = addresses.get(0).getPostalCode();
                if (pincode == null) {
                    for (int i = 0; i < addresses.size() && pincode == null; i++) {
                        pincode = addresses.get(i).getPostalCode();
                    }
                }
            } else {
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (Exception ioException) {
            ioException.printStackTrace();
            Crashlytics.logException(ioException);
            // The platform Geocoder can throw, for example an IOException when its service is
            // unavailable, so the same fallback as an empty result is used.
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    /**
     * Replaces the slot list contents and installs a fresh adapter, so the bottom layout animation
     * plays again for the new slots.
     */
    public void updateDeliverySlot(Slots[] deliverySlotsArray) {
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(deliverySlotsArray));
        // Detaching the adapter first makes the RecyclerView lay out the new adapter's items from
        // scratch, which is what runs the layout animation.
        slotRecyclerView.setAdapter(null);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                CartEstimateDeliveryActivity.this,
                R.anim.layout_animation_from_bottom);
        slotRecyclerView.setLayoutAnimation(controller);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this,
                deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    /**
     * Skips the network when the same pincode is checked again and the cached response still has
     * data; previousPincode is updated on every call, including when pincode is null.
     */
    private void checkPincodeAvailability() {
        if (previousPincode != null && previousPincode.equals(pincode) && CartManager.getInstance().getShippingQuoteResponsePojo() != null
                && CartManager.getInstance().getShippingQuoteResponsePojo().getData() != null) {
            onSuccessShippingQuotes();
        } else if (pincode != null) {
            // Registering just before sending makes this activity the receiver of the quote reply
            // callbacks.
            CartManager.getInstance().registerShippingQuotes(this);
            CartManager.getInstance().sendShippingQuotesRequest("99", "1493", pincode);
        }
        previousPincode = pincode;
    }

    /**
     * Rebuilds the option list from the cached response: titles and grouped quotes for the id
     * mapping, then one radio button per quote and, when present, its pricing rows.
     */
    @Override
    public void onSuccessShippingQuotes() {
        progressDialog.dismiss();
        warningTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        warningTextView.setText(CartManager.getInstance().getShippingQuoteResponsePojo().getMessage());
        deliveryRadioGroup.setVisibility(View.VISIBLE);
        slotLinearLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // Only the title list is recreated; map entries are replaced by title on each reply.
        titleArrayList = new ArrayList<>();
        for (int i = 0; i < CartManager.getInstance().getShippingQuoteResponsePojo().getData().length; i++) {
            ArrayList<Quotes> tempList = new ArrayList<>();
            titleArrayList.add(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getTitle());
            tempList.addAll(Arrays.asList(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getQuote()));
            quotesHashMap.put(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getTitle(), tempList);
        }
        progressDialog.dismiss();
        // Old buttons and pricing rows are removed so a second check does not append a duplicate
        // list.
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }

        quotesArrayList = new ArrayList<>();
        for (int i = 0; i < CartManager.getInstance().getShippingQuoteResponsePojo().getData().length; i++) {
            quotesArrayList.addAll(Arrays.asList(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // The id equals the index in quotesArrayList, which the group listener and this
            // button's own listener both rely on.
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14);
            radioButton.setText(quotesArrayList.get(i).getTitle() + "  " + quotesArrayList.get(i).getText());
            radioButton.setTypeface(typeface);
            final int finalI = i;
            // When a button becomes checked, this rebuilds the delivery date list from the quote's
            // delivery_slots object, one DeliveryDate per key.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        try {
                            deliveryDates.clear();
                            final Gson gson = new Gson();
                            // A quote without delivery slots hides the slot section instead of
                            // showing an empty list.
                            if (quotesArrayList.get(finalI).getDelivery_slots() != null) {
                                slotLinearLayout.setVisibility(View.VISIBLE);
                                DeliveryDate date;
                                // The slots object is re-parsed from its string form so each entry
                                // can be read by key and mapped with Gson.
                                final JSONObject deliveryDateJsonObject = new JSONObject(quotesArrayList.get(finalI).getDelivery_slots().toString());
                                final JSONArray keys = deliveryDateJsonObject.names();
                                // An empty slots object has no names, and gives no dates.
                                for (int i = 0; keys != null && i < keys.length(); i++) {
                                    date = gson.fromJson(
                                            deliveryDateJsonObject.getJSONObject(keys.get(i).toString()).toString(), DeliveryDate.class);
                                    deliveryDates.add(date);
                                }
                                // Dates are ordered by DeliveryDate's own comparison, and the
                                // first one is selected so a date is always chosen after a quote
                                // switch.
                                Collections.sort(deliveryDates);
                                deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
                                deliveryDateRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                // A JSONException is only printed, leaving the date list cleared.
                                slotLinearLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // The listener is already attached, so checking the first button here fills its dates,
            // and adding a checked button makes it the group's initial choice.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            deliveryRadioGroup.addView(radioButton);
            // The pricing table goes into the radio group directly below its quote's button: one
            // header row with fixed labels, then one row per pricing entry.
            if (quotesArrayList.get(i).getSlotPricing() != null) {
                LayoutInflater inflater = getLayoutInflater();
                View headerView = inflater.inflate(R.layout.shipping_cost, deliveryRadioGroup, false);
                TextView toTextView = headerView.findViewById(R.id.to_textview);
                TextView fromTextView = headerView.findViewById(R.id.from_textview);
                TextView costTextView = headerView.findViewById(R.id.cost_textview);

                toTextView.setText(R.string.to);
                fromTextView.setText(R.string.from);
                costTextView.setText(R.string.cost);

                deliveryRadioGroup.addView(headerView);
                // Data rows use the same layout as the header but with a white background and
                // black text to tell them apart.
                for (int j = 0; j < quotesArrayList.get(i).getSlotPricing().getPricing().length; j++) {
                    final View rootView = inflater.inflate(R.layout.shipping_cost, deliveryRadioGroup, false);
                    final TextView to = rootView.findViewById(R.id.to_textview);
                    final TextView from = rootView.findViewById(R.id.from_textview);
                    final TextView cost = rootView.findViewById(R.id.cost_textview);
                    to.setBackgroundColor(Color.WHITE);
                    from.setBackgroundColor(Color.WHITE);
                    cost.setBackgroundColor(Color.WHITE);
                    to.setTextColor(Color.BLACK);
                    from.setTextColor(Color.BLACK);
                    cost.setTextColor(Color.BLACK);
                    to.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[j].getTo());
                    from.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[j].getFrom());
                    cost.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[j].getCost());
                    deliveryRadioGroup.addView(rootView);
                }
            }
        }
    }

    /**
     * Hides every option section and shows the server error in red, so confirm cannot be pressed
     * after a failed check.
     */
    @Override
    public void onFailedShippingQuotes() {
        progressDialog.dismiss();
        warningTextView.setTextColor(getResources().getColor(R.color.red));
        deliveryRadioGroup.setVisibility(View.GONE);
        slotLinearLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        warningTextView.setText(CartManager.getInstance().getShippingQuoteResponsePojo().getErrorMessage());
    }

    /**
     * A timeout only reports the message; whatever options are already shown stay visible.
     */
    @Override
    public void onTimeoutShippingQuotes(String message) {
        progressDialog.dismiss();
        warningTextView.setText(message);
    }

    /**
     * On a stored estimate the cart is requested again so the next screen shows updated charges,
     * then this screen closes.
     */
    @Override
    public void onSuccessEstimates() {
        progressDialog.dismiss();
        CartManager.getInstance().sendCartRequest();
        finish();
    }

    /**
     * Reports the server error and keeps the screen open so another quote or slot can be
     * confirmed.
     */
    @Override
    public void onFailedEstimates() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getShippingEstimatesResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A timeout keeps the screen and its selections, so confirm can simply be pressed again.
     */
    @Override
    public void onTimeoutEstimates(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Connection failures are ignored; the adapter just has no client and autocomplete stays
     * inactive.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * The adapter receives the client only once connected, so autocomplete queries need a live
     * connection.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    /**
     * Clearing the client stops the adapter from querying while the connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    /**
     * Callback from the AddressUtility fallback: only a status of 1 with a non-null pincode is
     * used, and unlike the Geocoder path it starts the availability check at once.
     */
    @Override
    public void onSuccessAddress(final MapAddress address) {
        if (address != null && address.getStatus() == 1) {
            pincode = address.getPincode();
            if (pincode != null) {
                checkPincodeAvailability();
            }
        }
    }

    /**
     * A failed fallback leaves pincode as it is, so the user must type a pincode or pick another
     * place.
     */
    @Override
    public void onFailedAddress() {

    }
}
