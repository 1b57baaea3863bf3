/*
 * Binds the five row views of a wallet transaction item into the fields of a
 * TransactionRecyclerAdapter.ViewHolder, and later releases them. The constructor finds each view
 * by id under the source view and stores it on the holder. unbind clears every field and may
 * succeed only once, since it drops the target and throws on a second call.
 */
package online.draderio.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class TransactionRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionRecyclerAdapter.ViewHolder target;

  public TransactionRecyclerAdapter$ViewHolder_ViewBinding(TransactionRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if its id is missing from the
    // inflated layout or has a different view type. Every id here must exist in the transaction
    // row layout.
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_textview, "field 'descriptionTextView'", TextView.class);
    target.transactionImageView = Utils.findRequiredViewAsType(source, R.id.transaction_imageView, "field 'transactionImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionRecyclerAdapter.ViewHolder target = this.target;
    // A null target marks bindings that were already cleared, so calling unbind twice raises an
    // error instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdTextView = null;
    target.amountTextView = null;
    target.dateTextView = null;
    target.descriptionTextView = null;
    target.transactionImageView = null;
  }
}
