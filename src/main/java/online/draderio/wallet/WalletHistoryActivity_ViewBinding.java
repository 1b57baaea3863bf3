/*
 * Links WalletHistoryActivity's fields to views in its layout by id, and routes clicks on the back
 * image to the activity's onClick. The binding keeps the back image so unbind can detach its
 * listener. unbind clears the fields and can run only once.
 */
package online.draderio.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class WalletHistoryActivity_ViewBinding implements Unbinder {
  private WalletHistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View view7f090064;

  @UiThread
  public WalletHistoryActivity_ViewBinding(WalletHistoryActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletHistoryActivity_ViewBinding(final WalletHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'transactionRecyclerView'", RecyclerView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    // The description text names the onClick method for the error thrown if the back image id is
    // not found.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090064 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.transactionRecyclerView = null;
    target.loaderView = null;

    // Removing the listener ends the anonymous listener's hold on the activity.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
