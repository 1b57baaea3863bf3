/*
 * Binds AllProductListActivity's views and click handling. Each view is looked up by id and the
 * typed view is assigned to its field. filter_textview, changelayout_button and back_imageview are
 * wired to the activity's onClick through a debouncing listener. Each clickable view is also kept
 * in a field, so unbind can remove its listener after nulling the activity's fields.
 */
package online.draderio.product_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class AllProductListActivity_ViewBinding implements Unbinder {
  private AllProductListActivity target;

  private View view7f09012c;

  private View view7f090099;

  private View view7f090064;

  /**
   * Searches from the activity window's decor view, so this must run after the content view is
   * set.
   */
  public AllProductListActivity_ViewBinding(AllProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllProductListActivity_ViewBinding(final AllProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_textview, "field 'filter_textview' and method 'onClick'");
    target.filter_textview = Utils.castView(view, R.id.filter_textview, "field 'filter_textview'", TextView.class);
    view7f09012c = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.changelayout_button, "field 'changelayout_button' and method 'onClick'");
    target.changelayout_button = Utils.castView(view, R.id.changelayout_button, "field 'changelayout_button'", TextView.class);
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // back_imageview gets only a click handler and no field. onClick receives the clicked view as
    // its argument, which is how it can tell the three views apart.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AllProductListActivity target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.filterLayout = null;
    target.filter_textview = null;
    target.changelayout_button = null;

    // Removes each listener so the views no longer call back into the activity.
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
