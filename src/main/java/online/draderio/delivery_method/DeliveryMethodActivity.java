/*
 * Checkout screen that loads the shipping quotes and payment methods and adds a radio button for
 * each. For a quote with delivery dates it also lists the dates and the slots of the chosen date.
 * onCreate registers all four listeners with DeliverMethodManager before sending both list
 * requests. Continue saves the shipping choice first, and only that save's success sends the
 * payment save, whose success opens OrderReviewActivity. Each radio button's id is its index in
 * quotesArrayList or methods, which the checked-change listeners use to find the choice.
 */
package online.draderio.delivery_method;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import online.draderio.R;
import online.draderio.cart.Quotes;
import online.draderio.cart.ShippingQuotes;
import online.draderio.cart.Slots;
import online.draderio.place_order.DeliveryDate;
import online.draderio.place_order.DeliveryDateRecyclerAdapter;
import online.draderio.place_order.DeliverySlotRecyclerAdapter;

/**
 * Checkout after the address ("PAYMENT_ADDRESS", shown as the billing address): the delivery
 * method with its date and slot, the payment method, comments and the terms. Continue saves both
 * choices, then the order is reviewed.
 */
public class DeliveryMethodActivity extends AppCompatActivity implements ShippingMethodListener, ShippingMethodSaveListener,
        PaymentMethodListener, PaymentMethodSaveListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.delivery_comment_edittext)
    EditText deliveryCommentEditText;
    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;
    @BindView(R.id.delivery_textview)
    TextView deliveryTextView;
    @BindView(R.id.payment_textview)
    TextView paymentTextView;
    @BindView(R.id.billing_textview)
    TextView billingAddressTextView;
    @BindView(R.id.billing_card_view)
    CardView billingCardView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;
    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;
    @BindView(R.id.delivery_slot_cardview)
    CardView deliverySlotCardView;

    /**
     * Quotes from every shipping group flattened into one list; a quote's index here is its radio
     * button's id.
     */
    private ArrayList<Quotes> quotesArrayList = new ArrayList<>();
    private ArrayList<DeliveryDate> deliveryDates = new ArrayList<>();
    private ArrayList<Slots> deliverySlots = new ArrayList<>();
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    /**
     * Null until a quote or method is checked; Continue refuses to save while either is null.
     */
    private String shippingCode;
    private String paymentCode;
    /**
     * Filled in onSuccessPaymentMethod and indexed by the payment radio button ids.
     */
    private Method[] methods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_method);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.delivery_method);
        String paymentAddress = getIntent().getStringExtra("PAYMENT_ADDRESS");
        billingAddressTextView.setText(paymentAddress);
        // Without the extra the card is hidden instead of showing an empty address.
        billingCardView.setVisibility(paymentAddress == null ? View.GONE : View.VISIBLE);
        deliverySlotCardView.setVisibility(View.GONE);
        // The date adapter holds this same deliveryDates list, so showDeliveryDates refills the
        // list in place and only notifies the adapter.
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 1);
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);

        deliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the index given as the button's id in onSuccessShippingMethod, so
                // it maps straight back to the quote.
                showDeliveryDates(quotesArrayList.get(checkedId));
            }
        });
        paymentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same index scheme: the id given in onSuccessPaymentMethod is the position in
                // methods.
                paymentCode = methods[checkedId].getCode();
            }
        });

        // The loader is hidden when the shipping list arrives or by any failure or timeout; a
        // successful payment list leaves it as it is.
        loaderView.setVisibility(View.VISIBLE);
        DeliverMethodManager.getInstance().registerShippingMethodListener(this);
        DeliverMethodManager.getInstance().registerShippingMethodSaveListener(this);
        DeliverMethodManager.getInstance().registerPaymentMethodListener(this);
        DeliverMethodManager.getInstance().registerPaymentMethodSaveListener(this);
        // Listeners are registered before these sends, so the replies find a receiver.
        DeliverMethodManager.getInstance().sendShippingMethodRequest();
        DeliverMethodManager.getInstance().sendPaymentMethodRequest();
    }

    /**
     * The quote's dates, sorted, the first one chosen; a quote without dates has no slot to pick.
     */
    private void showDeliveryDates(Quotes quote) {
        // The code is taken even for a quote without dates, so Continue can go ahead with no slot.
        shippingCode = quote.getCode();
        deliveryDates.clear();
        // A quote without delivery slots empties the slot list, which makes Continue send a null
        // slot code.
        if (quote.getDelivery_slots() == null) {
            deliverySlots.clear();
            deliverySlotCardView.setVisibility(View.GONE);
            return;
        }
        // Only the map's values are used: each is parsed into a DeliveryDate and the keys are
        // ignored. The dates are then ordered by DeliveryDate's own ordering.
        for (Map.Entry<String, JsonElement> date : quote.getDelivery_slots().entrySet()) {
            deliveryDates.add(new Gson().fromJson(date.getValue(), DeliveryDate.class));
        }
        Collections.sort(deliveryDates);
        deliverySlotCardView.setVisibility(View.VISIBLE);
        // Position 0 is selected before notifying, so after sorting the first date in order is the
        // one shown as chosen.
        deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
        deliveryDateRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the date list with the chosen date's slots.
     */
    public void updateDeliverySlot(Slots[] slots) {
        // The slot list is refilled and given a fresh adapter instead of being notified, so any
        // slot chosen for another date is dropped.
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(slots));
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    @OnClick({R.id.delivery_textview, R.id.payment_textview, R.id.back_imageview, R.id.continue_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.delivery_textview:
                deliveryRadioGroup.setVisibility(deliveryRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.payment_textview:
                paymentRadioGroup.setVisibility(paymentRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.continue_button:
                // Both choices are needed; for example, a shipping quote picked with no payment
                // method shows a toast and sends nothing.
                if (shippingCode == null || paymentCode == null) {
                    Toast.makeText(this, R.string.choose_methods, Toast.LENGTH_SHORT).show();
                } else {
                    loaderView.setVisibility(View.VISIBLE);
                    DeliverMethodManager.getInstance().sendShippingMethodSaveRequest(shippingCode,
                            deliveryCommentEditText.getText().toString().trim(),
                            deliverySlots.isEmpty() ? null : deliverySlotRecyclerAdapter.getSelectedSlotCode());
                }
                break;
        }
    }

    /**
     * Every error path comes through here, so hiding the loader ends the wait in each case.
     */
    private void toast(String message) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessShippingMethod() {
        loaderView.setVisibility(View.GONE);
        // Clearing both before rebuilding keeps a repeat reply from adding duplicate buttons and
        // keeps the ids at 0 to n-1.
        quotesArrayList.clear();
        deliveryRadioGroup.removeAllViews();
        for (ShippingQuotes shippingQuotes : DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData()) {
            quotesArrayList.addAll(Arrays.asList(shippingQuotes.getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setText(quotesArrayList.get(i).getTitle() + "  " + quotesArrayList.get(i).getText());
            deliveryRadioGroup.addView(radioButton);
        }
    }

    @Override
    public void onFailedShippingMethod() {
        toast(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutShippingMethod(String errorMessage) {
        toast(errorMessage);
    }

    /**
     * The payment choice is saved once the delivery choice is.
     */
    @Override
    public void onSuccessShippingMethodSave() {
        // The terms checkbox is sent as "1" or "0", and the last argument is always null from this
        // screen.
        DeliverMethodManager.getInstance().sendPaymentMethodSaveRequest(paymentCode,
                paymentCommentEditText.getText().toString().trim(), checkbox.isChecked() ? "1" : "0", null);
    }

    @Override
    public void onFailedShippingMethodSave() {
        toast(DeliverMethodManager.getInstance().getShippingMethodSaveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutShippingMethodSave(String errorMessage) {
        toast(errorMessage);
    }

    @Override
    public void onSuccessPaymentMethod() {
        PaymentMethod paymentMethod = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData();
        methods = paymentMethod.getMethods();
        paymentRadioGroup.removeAllViews();
        for (int i = 0; i < methods.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setText(methods[i].getTitle());
            paymentRadioGroup.addView(radioButton);
        }
        // The wallet line is added to the payment group after the buttons as plain text. It shows
        // the warning when disable is "1" and the info text otherwise.
        WalletSystem wallet = paymentMethod.getWallet_system();
        TextView walletTextView = new TextView(this);
        walletTextView.setText(wallet.getText_wallet() + "\n" + ("1".equals(wallet.getDisable()) ? wallet.getWarning() : wallet.getInfo()));
        paymentRadioGroup.addView(walletTextView);
    }

    @Override
    public void onFailedPaymentMethod() {
        toast(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutPaymentMethod(String errorMessage) {
        toast(errorMessage);
    }

    @Override
    public void onSuccessPaymentMethodSave() {
        // The loader is hidden before OrderReviewActivity opens, so it is not still showing when
        // the user comes back.
        loaderView.setVisibility(View.GONE);
        startActivity(new Intent(this, OrderReviewActivity.class));
    }

    @Override
    public void onFailedPaymentMethodSave() {
        toast(DeliverMethodManager.getInstance().getPaymentMethodSaveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutPaymentMethodSave(String errorMessage) {
        toast(errorMessage);
    }
}
