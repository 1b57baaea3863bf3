/*
 * Wires RewardPointActivity's annotated fields and its back-button click to the views of its
 * layout. The constructor looks up each required id and stores the view in the matching activity
 * field, then routes back-image clicks to onClick. unbind reverses this by nulling the fields and
 * removing the click listener.
 */
package online.draderio.reward_points;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class RewardPointActivity_ViewBinding implements Unbinder {

    private RewardPointActivity target;

    private View backImageView;

    public RewardPointActivity_ViewBinding(RewardPointActivity target) {
        // With only an activity given, the window's decor view is used as the root for every id
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RewardPointActivity_ViewBinding(final RewardPointActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.rewardPointTextView = Utils.findRequiredViewAsType(source, R.id.reward_point_textview, "field 'rewardPointTextView'", TextView.class);
        target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview, "field 'headingTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);


        backImageView = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a rapid double tap calls onBackPressed once.
        backImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RewardPointActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.rewardPointTextView = null;
        target.headingTextView = null;
        target.progressBar = null;
        target.loaderView = null;
        target.recyclerView = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
