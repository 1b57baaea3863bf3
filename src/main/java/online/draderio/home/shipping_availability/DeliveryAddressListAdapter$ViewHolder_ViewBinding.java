/*
 * Fills the address row holder's name and address text views from a row view and clears them on
 * unbind; unbind nulls target first, so a second call throws.
 */
package online.draderio.home.shipping_availability;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class DeliveryAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeliveryAddressListAdapter.ViewHolder target;

    public DeliveryAddressListAdapter$ViewHolder_ViewBinding(final DeliveryAddressListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the row layout as TextViews, otherwise the lookup throws with the
        // quoted field name.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryAddressListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.addressTextView = null;
    }
}
