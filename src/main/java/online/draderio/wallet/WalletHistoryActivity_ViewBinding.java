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

/**
 * Binds the activity's three views and routes back_imageview clicks to onClick.
 */
public class WalletHistoryActivity_ViewBinding implements Unbinder {
  private WalletHistoryActivity target;

  private View view7f090064;

  @UiThread
  public WalletHistoryActivity_ViewBinding(WalletHistoryActivity target) {
    // With no source given, views are found in the window's decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletHistoryActivity_ViewBinding(final WalletHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'transactionRecyclerView'", RecyclerView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    // Kept so unbind can detach the click listener.
    view7f090064 = view;
    // Ignores further clicks until the main thread re-enables it, so a double tap on back calls
    // onClick once.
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

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
