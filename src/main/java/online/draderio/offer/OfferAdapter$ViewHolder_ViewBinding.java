/*
 * ButterKnife binding for OfferAdapter.ViewHolder, created when the holder calls
 * ButterKnife.bind(this, view) with the inflated row as source. It fills the three view fields,
 * and unbind nulls them. No listeners are set, so there is nothing else to detach.
 */
package online.draderio.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class OfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.ViewHolder target;

  public OfferAdapter$ViewHolder_ViewBinding(OfferAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.offer_imageview, "field 'imageView'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sub_layout, "field 'linearLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    OfferAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeat unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.linearLayout = null;
    target.parentLayout = null;
  }
}
