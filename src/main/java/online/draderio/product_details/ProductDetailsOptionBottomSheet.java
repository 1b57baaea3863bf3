/*
 * Builds one radio group per option from the Bundle's Parcelable array and sends the chosen values
 * with the cart request. Each group is tagged with its option id and each button with its value
 * id, so the click handler can build the JSON from the views alone. The reply comes back through
 * the AddCartListener callbacks. Success updates the stored cart size and closes the sheet; a
 * failure or timeout stays open and shows its message in the sheet.
 */
package online.draderio.product_details;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.home.AddCartListener;
import online.draderio.home.AddCartResponsePojo;
import online.draderio.home.HomeManager;
import online.draderio.utility.AppPreference;

/**
 * Sheet for choosing a product's options ("OPTIONS") before adding "QUANTITY" of the product
 * ("PRODUCT_ID") to the cart with them; the server's refusal shows in the sheet.
 */
public class ProductDetailsOptionBottomSheet extends BottomSheetDialogFragment implements AddCartListener {

    /**
     * One group per option, in the order of the "OPTIONS" array. The add button walks this list.
     */
    private ArrayList<RadioGroup> optionGroups = new ArrayList<>();
    private TextView errorTextView;

    public ProductDetailsOptionBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_option_sheet, container, false);
        // ProductDetailsActivity always sets these arguments. Without them getArguments() is null
        // and this line throws.
        final String productId = getArguments().getString("PRODUCT_ID");
        final int quantity = getArguments().getInt("QUANTITY");
        Parcelable[] options = getArguments().getParcelableArray("OPTIONS");
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);
        errorTextView = view.findViewById(R.id.error_textview);
        // One group of values for each option; the group and its buttons carry the ids sent.
        for (Parcelable parcelable : options) {
            // The array was put in as Option[], so each element casts back to Option.
            Option option = (Option) parcelable;
            TextView nameTextView = new TextView(getContext());
            nameTextView.setText(option.getName());
            optionsLayout.addView(nameTextView);
            RadioGroup group = new RadioGroup(getContext());
            // The option id goes on the group so the click handler can use it as the JSON key.
            group.setTag(option.getProduct_option_id());
            for (OptionValue value : option.getProduct_option_value()) {
                RadioButton button = new RadioButton(getContext());
                // RadioGroup tracks its checked button by view id, so each button needs its own
                // generated id for single choice to work.
                button.setId(View.generateViewId());
                button.setText(getString(R.string.option_value, value.getName(), value.getPrice()));
                // The value id goes on the button and becomes the JSON value for its option.
                button.setTag(value.getProduct_option_value_id());
                group.addView(button);
            }
            optionsLayout.addView(group);
            optionGroups.add(group);
        }
        view.findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps option id to value id, for example {"12":"45"}. A group with nothing
                // checked returns -1, finds no view, and is left out.
                JsonObject chosen = new JsonObject();
                for (RadioGroup group : optionGroups) {
                    View checked = group.findViewById(group.getCheckedRadioButtonId());
                    if (checked != null) {
                        chosen.addProperty((String) group.getTag(), (String) checked.getTag());
                    }
                }
                // Registering here makes the sheet, not the activity below it, receive this
                // request's reply.
                HomeManager.getInstance().registerAddCartListener(ProductDetailsOptionBottomSheet.this);
                HomeManager.getInstance().sendAddCartRequest(productId, String.valueOf(quantity), chosen);
            }
        });
        return view;
    }

    @Override
    public void onSuccessAddCart() {
        AddCartResponsePojo reply = HomeManager.getInstance().getAddCartResponsePojo();
        new AppPreference(getContext()).setSetCartSize(Integer.parseInt(reply.getData().getTotal_product_count()));
        Toast.makeText(getContext(), reply.getMessage(), Toast.LENGTH_SHORT).show();
        // Closes the sheet only after success. Failures leave it open for another try.
        dismiss();
    }

    @Override
    public void onFailedAddCart() {
        errorTextView.setText(HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutAddCart(String message) {
        errorTextView.setText(message);
    }
}
