/*
 * Feeds the reward list to a RecyclerView and triggers paging. The list is shared with the
 * activity. A null entry is drawn as a loading spinner row, and every other entry is drawn as a
 * reward row. A scroll listener watches how close the last visible row is to the end and calls the
 * OnLoadMoreListener once. It then stays quiet until setLoaded clears isLoading.
 */
package online.draderio.reward_points;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.draderio.ApplicationManager;
import online.draderio.OnLoadMoreListener;
import online.draderio.R;

public class RewardPointRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * getItemViewType chooses between these two values, and onCreateViewHolder inflates a layout
     * to match.
     */
    private static final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;

    private int lastVisibleItem, totalItemCount;

    private boolean isLoading;

    /**
     * Paging starts when five or fewer rows remain past the last visible one.
     */
    private int visibleThreshold = 5;

    private ArrayList<Rewards> rewardPointArrayList;

    private Activity activity;

    private Typeface typefaceBold;

    public RewardPointRecyclerAdapter(RewardPointActivity activity, ArrayList<Rewards> rewardPointArrayList, RecyclerView recyclerView) {
        this.activity = activity;
        this.rewardPointArrayList = rewardPointArrayList;
        this.typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        // The RecyclerView must already have a LinearLayoutManager, because the cast here happens
        // before any scrolling.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // For example, with 10 rows and row 5 the last one visible, 10 <= 5 + 5 holds, so
                // the next page is requested.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so no further request starts until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.transaction_list_item, parent, false);
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.orderIdTextView.setTypeface(typefaceBold);
            // Shows the order-id label, two spaces, then the id. Points, date and description are
            // shown as received.
            viewHolder.orderIdTextView.setText(activity.getString(R.string.order_id) + "  " + rewardPointArrayList.get(position).getOrder_id());

            viewHolder.amountTextView.setTypeface(typefaceBold);
            viewHolder.amountTextView.setText(rewardPointArrayList.get(position).getPoints());
            viewHolder.dateTextView.setText(rewardPointArrayList.get(position).getDate_added());
            viewHolder.descriptionTextView.setText(rewardPointArrayList.get(position).getDescription());
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return rewardPointArrayList == null ? 0 : rewardPointArrayList.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the placeholders that the activity adds while a page loads.
        return rewardPointArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_id_textview)
        TextView orderIdTextView;

        @BindView(R.id.amount_textview)
        TextView amountTextView;

        @BindView(R.id.date_textview)
        TextView dateTextView;

        @BindView(R.id.description_textview)
        TextView descriptionTextView;

        @BindView(R.id.transaction_imageView)
        ImageView transactionImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the spinner row, which onBindViewHolder sets to indeterminate.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
