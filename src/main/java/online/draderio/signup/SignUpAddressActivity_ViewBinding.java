/*
 * Finds SignUpAddressActivity's views by id under a given root and assigns them to the activity's
 * fields, then routes clicks on the sign-up and location buttons to the activity's onClick. The
 * one-argument constructor takes the window's decor view as that root, so the content view must
 * already be set. unbind undoes everything, nulling each field and removing both click listeners;
 * it can run once, and a second call throws.
 */
package online.draderio.signup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

/**
 * Binds SignUpAddressActivity's fields to views in its layout, and the sign-up and location
 * buttons to onClick. Every lookup is required, so a missing id or a wrong view type throws.
 */
public class SignUpAddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SignUpAddressActivity target;

  /**
   * The sign-up button, kept so unbind can remove its click listener.
   */
  private View view7f080105;

  /**
   * The location button, kept for the same reason.
   */
  private View view7f080102;

  public SignUpAddressActivity_ViewBinding(SignUpAddressActivity target) {
    // Searches the whole window, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpAddressActivity_ViewBinding(final SignUpAddressActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message if the view is missing or has
    // another type.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    target.address1InputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1InputLayout'", TextInputLayout.class);
    target.address2InputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2InputLayout'", TextInputLayout.class);
    target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.subscribeCheckbox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'subscribeCheckbox'", CheckBox.class);
    target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'privacyCheckBox'", CheckBox.class);
    // Typed only as View, so any kind of view with this id is accepted.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onClick'");
    view7f080105 = view;
    // Ignores further clicks until a re-enable posted to the main thread runs, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, so one method serves both buttons.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_button, "method 'onClick'");
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.pincodeEditText = null;
    target.address1InputLayout = null;
    target.address2InputLayout = null;
    target.cityInputLayout = null;
    target.pincodeInputLayout = null;
    target.subscribeCheckbox = null;
    target.privacyCheckBox = null;
    target.loaderLayout = null;
    target.parentLinearLayout = null;

    // Removing the listeners stops both views from keeping a reference to the activity through
    // them.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
  }
}
