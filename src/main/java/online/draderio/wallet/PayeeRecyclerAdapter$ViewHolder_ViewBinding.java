/*
 * Binds the five row views of a payee list item into the fields of a
 * PayeeRecyclerAdapter.ViewHolder, and later clears them. The constructor looks each view up by id
 * inside the given source view and assigns it to the holder. unbind may then run only once,
 * because the first call drops the target and a second call throws.
 */
package online.draderio.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class PayeeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayeeRecyclerAdapter.ViewHolder target;

  public PayeeRecyclerAdapter$ViewHolder_ViewBinding(PayeeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup stops with an error naming the field if the id is absent or the view
    // has another type. The row layout must therefore contain all five ids with matching view
    // classes.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_textview, "field 'emailTextView'", TextView.class);
    target.transferTextView = Utils.findRequiredViewAsType(source, R.id.transfer_textview, "field 'transferTextView'", TextView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.delete_imageview, "field 'deleteImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayeeRecyclerAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is rejected
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.dateTextView = null;
    target.emailTextView = null;
    target.transferTextView = null;
    target.deleteImageView = null;
  }
}
