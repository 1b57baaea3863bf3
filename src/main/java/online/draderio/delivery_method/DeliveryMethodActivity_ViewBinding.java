/*
 * Binds the views of a DeliveryMethodActivity layout to the activity's fields and sends clicks on
 * four views to its single onClick method. The constructor looks each view up by id under the
 * source view, casts it to the field's type and assigns it. It keeps the four clickable views in
 * fields so unbind can later detach their listeners. unbind may run only once; afterwards the
 * activity's bound fields are null and a repeat call throws.
 */
package online.draderio.delivery_method;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class DeliveryMethodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DeliveryMethodActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose for the other clickable views.
   */
  private View view7f0900f8;

  private View view7f0901f7;

  private View view7f090064;

  private View view7f0900c9;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the activity's
   * whole view hierarchy.
   */
  public DeliveryMethodActivity_ViewBinding(DeliveryMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryMethodActivity_ViewBinding(final DeliveryMethodActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, and the quoted description
    // names the field in the message, so a layout missing any of these views fails here instead of
    // at first use.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    target.deliveryCommentEditText = Utils.findRequiredViewAsType(source, R.id.delivery_comment_edittext, "field 'deliveryCommentEditText'", EditText.class);
    target.paymentCommentEditText = Utils.findRequiredViewAsType(source, R.id.payment_comment_edittext, "field 'paymentCommentEditText'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radiogroup, "field 'paymentRadioGroup'", RadioGroup.class);
    // The view is fetched once as a plain View and then cast for the field, so the same instance
    // is both stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.delivery_textview, "field 'deliveryTextView' and method 'onClick'");
    target.deliveryTextView = Utils.castView(view, R.id.delivery_textview, "field 'deliveryTextView'", TextView.class);
    view7f0900f8 = view;
    // The debouncing listener drops a click that arrives before its re-enabling task, posted to
    // the main thread, has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_textview, "field 'paymentTextView' and method 'onClick'");
    target.paymentTextView = Utils.castView(view, R.id.payment_textview, "field 'paymentTextView'", TextView.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.billingAddressTextView = Utils.findRequiredViewAsType(source, R.id.billing_textview, "field 'billingAddressTextView'", TextView.class);
    target.billingCardView = Utils.findRequiredViewAsType(source, R.id.billing_card_view, "field 'billingCardView'", CardView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    target.deliverySlotTextView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_textview, "field 'deliverySlotTextView'", TextView.class);
    target.deliverySlotCardView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_cardview, "field 'deliverySlotCardView'", CardView.class);
    // The back and continue views have no field; they are only wired to onClick, which receives
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryMethodActivity target = this.target;
    // A second call throws because the first call cleared target; target is nulled before the
    // fields, so the check holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the layout's views.
    target.titleTextView = null;
    target.loaderView = null;
    target.deliveryCommentEditText = null;
    target.paymentCommentEditText = null;
    target.checkbox = null;
    target.deliveryRadioGroup = null;
    target.paymentRadioGroup = null;
    target.deliveryTextView = null;
    target.paymentTextView = null;
    target.billingAddressTextView = null;
    target.billingCardView = null;
    target.dateRecyclerView = null;
    target.slotRecyclerView = null;
    target.deliverySlotTextView = null;
    target.deliverySlotCardView = null;

    // Removing the listeners breaks the chain from view to listener to activity, since each
    // anonymous listener captures target.
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
