/*
 * Attaches the six views of a return-product row to a ViewHolder's fields and later detaches them.
 * ButterKnife.bind, called in the ViewHolder constructor, finds this class by its name and
 * constructs it. The constructor looks up each id inside the row view and casts it to the field's
 * type. unbind clears its own target reference before nulling every field, so calling it a second
 * time throws instead of running twice.
 */
package online.draderio.order_history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

@UiThread
public class ReturnProductRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnProductRecyclerAdapter.ViewHolder target;

  @UiThread
  public ReturnProductRecyclerAdapter$ViewHolder_ViewBinding(
      ReturnProductRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.returnIdTextView = Utils.findRequiredViewAsType(source, R.id.return_id_textview, "field 'returnIdTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnProductRecyclerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.returnIdTextView = null;
    target.orderIdTextView = null;
    target.statusTextView = null;
    target.dateTextView = null;
    target.parentLayout = null;
  }
}
