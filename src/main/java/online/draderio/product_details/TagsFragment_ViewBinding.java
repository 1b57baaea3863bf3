/*
 * Binds the fragment's tag_view LinearLayout into tagLinearLayout and fails if that view is
 * missing. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package online.draderio.product_details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import online.draderio.R;

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  public TagsFragment_ViewBinding(TagsFragment target, View source) {
    this.target = target;

    target.tagLinearLayout = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes any later unbind call throw.
    this.target = null;

    target.tagLinearLayout = null;
  }
}
