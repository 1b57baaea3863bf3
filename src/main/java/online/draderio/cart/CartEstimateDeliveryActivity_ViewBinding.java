/*
 * ButterKnife binding for CartEstimateDeliveryActivity. The constructor looks up each view in the
 * source view, assigns it to the activity's field and hooks the clickable ones to the activity's
 * single onClick. unbind undoes all of it. The four view fields keep the views that got listeners
 * so that unbind can detach them. A binding is used once: a second unbind throws.
 */
package online.draderio.cart;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

/**
 * Binds CartEstimateDeliveryActivity's fields to views in its layout, and the back, cancel,
 * confirm and check buttons to onClick. Every lookup is required, so a missing id or a wrong view
 * type throws.
 */
public class CartEstimateDeliveryActivity_ViewBinding implements Unbinder {
  private CartEstimateDeliveryActivity target;

  private View view7f0800d8;

  private View view7f0800fa;

  private View view7f0800fb;

  private View view7f0800f4;

  public CartEstimateDeliveryActivity_ViewBinding(CartEstimateDeliveryActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CartEstimateDeliveryActivity_ViewBinding(final CartEstimateDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup carries the field's name in its message, so a missing or mistyped view fails
    // with that name.
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.check_pincode_edittext, "field 'pincodeEditText'", AutoCompleteTextView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.pincode_textview, "field 'warningTextView'", TextView.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    // This view is both a field and a click target. It is found once, cast to Button for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_btn, "field 'confirmButton'", Button.class);
    view7f0800fb = view;
    // The debouncing listener ignores a click that comes too soon after the last one, so a double
    // tap calls onClick once. onClick tells the buttons apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slotLinearLayout = Utils.findRequiredViewAsType(source, R.id.slot_linear_layout, "field 'slotLinearLayout'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    // Back and check have no field; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_button, "method 'onClick'");
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second call finds null
    // and throws.
    CartEstimateDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released with the binding gone.
    target.pincodeEditText = null;
    target.warningTextView = null;
    target.deliveryRadioGroup = null;
    target.confirmButton = null;
    target.cancelButton = null;
    target.slotLinearLayout = null;
    target.titleTextView = null;
    target.dateRecyclerView = null;
    target.slotRecyclerView = null;

    // The listeners are removed because each one holds the activity through its target.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
  }
}
