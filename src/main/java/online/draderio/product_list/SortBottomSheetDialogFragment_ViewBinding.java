/*
 * Attaches the sort sheet's list field and close-button click handler to views in its inflated
 * layout, and detaches both on unbind.
 */
package online.draderio.product_list;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class SortBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private SortBottomSheetDialogFragment target;

  private View view7f0900b4;

  public SortBottomSheetDialogFragment_ViewBinding(final SortBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout; the quoted text names the field in
    // that error.
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sort_listview, "field 'sortListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close_imageview, "method 'onClick'");
    view7f0900b4 = view;
    // A debouncing listener drops a click that follows another too quickly, so a rapid double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SortBottomSheetDialogFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortListView = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
