/*
 * Wires the two text views of an amount row's holder to their layout views, and clears them again
 * on unbind. Unbind may run only once, since it nulls target and a second call throws.
 */
package online.draderio.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class AmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmountRecyclerAdapter.ViewHolder target;

  public AmountRecyclerAdapter$ViewHolder_ViewBinding(AmountRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not a TextView, and the message
    // names the field.
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AmountRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTextView = null;
    target.descTextView = null;
  }
}
