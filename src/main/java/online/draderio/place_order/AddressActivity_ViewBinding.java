/*
 * Connects AddressActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields, then attaches click listeners to three buttons, each of which calls
 * proceedClick with the tapped view. unbind undoes this by clearing the activity's fields and
 * detaching the listeners. The three listener views are kept in fields only so that unbind can
 * detach them. Construct this after the activity's content view is set, and unbind it once,
 * because a second unbind throws.
 */
package online.draderio.place_order;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

/**
 * Binds AddressActivity's fields to views in its layout, and the proceed, back and map buttons
 * to proceedClick. Every lookup is required, so a missing id or a wrong view type throws.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AddressActivity target;

  /**
   * This field and the next two hold the proceed, back and map views so that unbind can remove
   * their listeners.
   */
  private View view7f0800e9;

  private View view7f0800d8;

  private View view7f0800e8;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content.
   */
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is not found or the view has the wrong type. The quoted names
   * are used only in that error message.
   */
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    // Reused for each of the three listener views.
    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    // The city field is bound as an AutoCompleteTextView, so the layout must use that type or a
    // subclass of it.
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    target.firstnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstnameTextInputLayout'", TextInputLayout.class);
    target.lastnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastnameTextInputLayout'", TextInputLayout.class);
    target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1TextInputLayout'", TextInputLayout.class);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2TextInputLayout'", TextInputLayout.class);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    // Bound as a plain View, so any view type is accepted for the loader.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'proceedClick'");
    view7f0800e9 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    // The back button also calls proceedClick, which receives the back view.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'proceedClick'");
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button, "method 'proceedClick'");
    view7f0800e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity once unbinding starts.
    this.target = null;

    // Setting the activity's fields to null lets it drop its references to the views.
    target.titleTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.mobileEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.pincodeEditText = null;
    target.firstnameTextInputLayout = null;
    target.lastnameTextInputLayout = null;
    target.mobileInputLayout = null;
    target.emailInputLayout = null;
    target.address1TextInputLayout = null;
    target.address2TextInputLayout = null;
    target.cityTextInputLayout = null;
    target.pincodeInputLayout = null;
    target.loaderLayout = null;
    target.parentLinearLayout = null;

    // The listeners hold the target, so they are detached before the view references are dropped.
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
  }
}
