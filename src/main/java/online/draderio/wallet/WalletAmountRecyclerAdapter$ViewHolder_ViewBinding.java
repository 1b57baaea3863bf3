/*
 * Wires the three text views of one wallet amount row into a
 * WalletAmountRecyclerAdapter.ViewHolder by view id, and clears them again on unbind.
 */
package online.draderio.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class WalletAmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAmountRecyclerAdapter.ViewHolder target;

  @UiThread
  public WalletAmountRecyclerAdapter$ViewHolder_ViewBinding(
      WalletAmountRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView, so a layout
    // change fails when the row is bound rather than later when text is set.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAmountRecyclerAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
    target.descTextView = null;
  }
}
