/*
 * ButterKnife binding for OfferActivity: the constructor finds each bound view in the source view,
 * stores it in the activity's field and routes clicks on the back image to onClick. unbind clears
 * those fields and the listener, and a second unbind throws.
 */
package online.draderio.offer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class OfferActivity_ViewBinding implements Unbinder {
  private OfferActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view7f090064;

  public OfferActivity_ViewBinding(OfferActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.offerListView = Utils.findRequiredViewAsType(source, R.id.offer_listview, "field 'offerListView'", ListView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090064 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerListView = null;
    target.loaderLayout = null;
    target.dTextView = null;
    target.farmFreshTextView = null;

    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
