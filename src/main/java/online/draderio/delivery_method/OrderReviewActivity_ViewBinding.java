/*
 * Binds OrderReviewActivity's six view fields from its layout and sends clicks on the payment area
 * and the back icon to its onClick. The two clickable views are kept so unbind can detach their
 * listeners. unbind can run once; a repeat call throws.
 */
package online.draderio.delivery_method;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  /**
   * Kept only so unbind can clear the payment area's click listener; the next field does the same
   * for the back icon.
   */
  private View view7f0901f3;

  private View view7f090064;

  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
    // Bound as a plain View because the activity only toggles its visibility.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.payment_layout, "method 'onClick'");
    view7f0901f3 = view;
    // Debounced, so a rapid second tap that arrives before the re-enable task runs is dropped and
    // does not start PaymentActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the check above.
    this.target = null;

    target.titleTextView = null;
    target.totalTextView = null;
    target.amountTextView = null;
    target.recyclerView = null;
    target.amountRecyclerView = null;
    target.loaderLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
