/*
 * Connects MainActivity's view fields and click handling to a view hierarchy, and later releases
 * them. The constructor looks up each required view under a source view and writes it into the
 * activity's fields. For ten views it also installs a debouncing listener that forwards the click
 * to target.onClick. Those ten views are held in this object's own fields so that unbind can
 * detach their listeners. unbind is meant to run once: it clears the activity's 28 view fields,
 * removes the listeners and drops every reference, and a second call throws.
 */
package online.draderio.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind resets it to null, where null
   * marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * This and the nine View fields below each keep one clickable view, so unbind can remove the
   * listener that view was given.
   */
  private View view2131296387;

  private View view2131296643;

  private View view2131297048;

  private View view2131296365;

  private View view2131296713;

  private View view2131296885;

  private View view2131296697;

  private View view2131296621;

  private View view2131296486;

  private View view2131296442;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set. If a
   * required view is not yet in the hierarchy, the first lookup in the main constructor throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup runs in source order, and any missing view stops the constructor with an
   * exception. Fields assigned before that point stay set, while later fields and all later
   * listeners are left unset.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener, since those are found untyped first and
    // only then cast into their own field.
    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view is not of the given class, for example a header view that is not an
    // AutoScrollViewPager.
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.header_viewpager, "field 'headerViewPager'", AutoScrollViewPager.class);
    target.homeBestSellerRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeBestSellerRecyclerView, "field 'homeBestSellerRecyclerView'", RecyclerView.class);
    target.homeDealsRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeDealsRecyclerView, "field 'homeDealsRecyclerView'", RecyclerView.class);
    target.homeComboRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeComboRecyclerView, "field 'homeComboRecyclerView'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerView'", RecyclerView.class);
    target.bestSellerLayout = Utils.findRequiredViewAsType(source, R.id.best_seller_layout, "field 'bestSellerLayout'", CardView.class);
    target.dealsLayout = Utils.findRequiredViewAsType(source, R.id.deals_layout, "field 'dealsLayout'", CardView.class);
    target.comboLayout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'comboLayout'", CardView.class);
    target.newLaunchesLayout = Utils.findRequiredViewAsType(source, R.id.new_launches_layout, "field 'newLaunchesLayout'", LinearLayout.class);
    target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offers_layout, "field 'offerLayout'", CardView.class);
    target.newLaunchesRecyclerView = Utils.findRequiredViewAsType(source, R.id.newLaunchesRecyclerView, "field 'newLaunchesRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // The call image serves as both a field and a click target. It is found once and cast
    // separately for the field, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.call_image, "field 'callImageView' and method 'onClick'");
    target.callImageView = Utils.castView(view, R.id.call_image, "field 'callImageView'", ImageView.class);
    // Kept here rather than read back from the activity, because unbind nulls the activity's field
    // before it removes this listener.
    view2131296387 = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view to the
    // activity's single onClick, which has to tell the ten sources apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.notificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_count_textview, "field 'notificationBadgeView'", TextView.class);
    target.deliveryTitleTextView = Utils.findRequiredViewAsType(source, R.id.delivery_title_textview, "field 'deliveryTitleTextView'", TextView.class);
    target.deliveryLocationTextView = Utils.findRequiredViewAsType(source, R.id.delivery_location_textview, "field 'deliveryLocationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLinearLayout' and method 'onClick'");
    target.locationLinearLayout = Utils.castView(view, R.id.location_layout, "field 'locationLinearLayout'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newLaunchesTitleTextView = Utils.findRequiredViewAsType(source, R.id.new_launches_title_textview, "field 'newLaunchesTitleTextView'", TextView.class);
    target.dealsTitleTextView = Utils.findRequiredViewAsType(source, R.id.deals_title_textview, "field 'dealsTitleTextView'", TextView.class);
    target.comboTitleTextView = Utils.findRequiredViewAsType(source, R.id.combo_title_textview, "field 'comboTitleTextView'", TextView.class);
    target.offerBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.offer_backgorund_imageview, "field 'offerBackgroundImageView'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.changelayout_bestseller_button = Utils.findRequiredViewAsType(source, R.id.changelayout_bestseller_button, "field 'changelayout_bestseller_button'", Button.class);
    target.changelayout_combo_button = Utils.findRequiredViewAsType(source, R.id.changelayout_combo_button, "field 'changelayout_combo_button'", Button.class);
    target.changelayout_deals_button = Utils.findRequiredViewAsType(source, R.id.changelayout_deals_button, "field 'changelayout_deals_button'", Button.class);
    // From here on the views have no field in the activity. They are looked up only to attach a
    // listener, so the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.best_viewall_textview, "method 'onClick'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_image, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newLaunches_linearLayout, "method 'onClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.latestOffers_linearLayout, "method 'onClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deals_viewall_textview, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.combo_viewall_textview, "method 'onClick'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding. The activity must not use its bound views afterwards, since every one of
   * them is set to null here.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released while the rest of the method
    // runs.
    this.target = null;

    // Drops the activity's references to its views, in the same order the constructor assigned
    // them.
    target.headerViewPager = null;
    target.homeBestSellerRecyclerView = null;
    target.homeDealsRecyclerView = null;
    target.homeComboRecyclerView = null;
    target.categoryRecyclerView = null;
    target.bestSellerLayout = null;
    target.dealsLayout = null;
    target.comboLayout = null;
    target.newLaunchesLayout = null;
    target.offerLayout = null;
    target.newLaunchesRecyclerView = null;
    target.progressBar = null;
    target.callImageView = null;
    target.swipeRefreshLayout = null;
    target.notificationBadgeView = null;
    target.deliveryTitleTextView = null;
    target.deliveryLocationTextView = null;
    target.locationLinearLayout = null;
    target.newLaunchesTitleTextView = null;
    target.dealsTitleTextView = null;
    target.comboTitleTextView = null;
    target.offerBackgroundImageView = null;
    target.nestedScrollView = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.changelayout_bestseller_button = null;
    target.changelayout_combo_button = null;
    target.changelayout_deals_button = null;

    // Each listener's anonymous class captures target, so removing it breaks the link from the
    // view back to the activity before this reference is dropped.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
