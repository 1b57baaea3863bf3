/*
 * Connects an AddEditAddressActivity to the views of its layout and later disconnects them. The
 * constructor looks up each view by id under the source view and assigns it straight into the
 * activity's fields. It also attaches debounced click listeners to three buttons, each of which
 * calls the activity's proceedClick with the tapped view. unbind reverses this by nulling every
 * field and removing the three listeners, and it may run only once per binding.
 */
package online.draderio.delivery_address;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

/**
 * Binds AddEditAddressActivity's fields to views in its layout, and the proceed, back and map
 * buttons to proceedClick. Every lookup is required, so a missing id or a wrong view type throws.
 */
public class AddEditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private AddEditAddressActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0800e9;

  private View view7f0800d8;

  private View view7f0800e8;

  public AddEditAddressActivity_ViewBinding(AddEditAddressActivity target) {
    // With only an activity given, the window's decor view is the root searched, so the content
    // view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddEditAddressActivity_ViewBinding(final AddEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    target.firstnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstnameTextInputLayout'", TextInputLayout.class);
    target.lastnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastnameTextInputLayout'", TextInputLayout.class);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1TextInputLayout'", TextInputLayout.class);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2TextInputLayout'", TextInputLayout.class);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    target.defaultCheckBox = Utils.findRequiredViewAsType(source, R.id.defaultCheckbox, "field 'defaultCheckBox'", CheckBox.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    // The loader is bound as a plain View, so any view type is accepted for this id.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'proceedClick'");
    view7f0800e9 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, so a quick double tap does not run proceedClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    // The back arrow and the map button go to the same handler, so telling the three buttons apart
    // is left to proceedClick through the view it receives.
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
    AddEditAddressActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the click views after they were
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLinearLayout = null;
    target.firstnameTextInputLayout = null;
    target.lastnameTextInputLayout = null;
    target.address1TextInputLayout = null;
    target.address2TextInputLayout = null;
    target.cityTextInputLayout = null;
    target.pincodeInputLayout = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.pincodeEditText = null;
    target.defaultCheckBox = null;
    target.titleTextView = null;
    target.loaderLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
  }
}
