/*
 * Finds the amount TextView in a row view and assigns it to the view holder; unbind clears that
 * field so the holder drops the view, and the binding can be cleared only once.
 */
package online.draderio.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class AddAmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
	private AddAmountRecyclerAdapter.ViewHolder target;

	@UiThread
	public AddAmountRecyclerAdapter$ViewHolder_ViewBinding(AddAmountRecyclerAdapter.ViewHolder target, View source) {
		this.target = target;

		target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddAmountRecyclerAdapter.ViewHolder target = this.target;
		// A second unbind call fails here because the first call already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.amountTextView = null;
	}
}
