/*
 * Binds SpecificationFragment's list field to the specification list view inside the given view,
 * and throws if that view is absent or of another type. unbind clears the field once; a second
 * call throws.
 */
package online.draderio.product_details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;
import online.draderio.utility.ExpandableHeightListView;

public class SpecificationFragment_ViewBinding implements Unbinder {
  private SpecificationFragment target;

  @UiThread
  public SpecificationFragment_ViewBinding(SpecificationFragment target, View source) {
    this.target = target;

    // The source is the fragment's inflated layout.
    target.speficicationListView = Utils.findRequiredViewAsType(source, R.id.specification_listview, "field 'speficicationListView'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    SpecificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speficicationListView = null;
  }
}
