/*
 * Feeds a RecyclerView with return-product rows and asks for more data as the user scrolls near
 * the end. A null entry in the shared list marks a loading row, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder all follow that rule. A scroll listener sets isLoading
 * once it fires onLoadMore. No further request fires until the owner appends data and calls
 * setLoaded. Tapping a row opens the details screen for that row's return id.
 */
package online.draderio.order_history;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.draderio.ApplicationManager;
import online.draderio.OnLoadMoreListener;
import online.draderio.R;

@SuppressWarnings("ALL")
class ReturnProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only these two view types exist; getItemViewType returns nothing else.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean isLoading;
    /**
     * Number of rows left before the end at which loading starts.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    private Typeface typefaceBold;
    private ArrayList<ReturnProduct> returnProductArrayList;
    private ReturnProductListActivity activity;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because the cast here fails on any
     * other manager. The list is held by reference, so the owner's changes to it show here once
     * notified.
     */
    public ReturnProductRecyclerAdapter(ReturnProductListActivity activity, RecyclerView recyclerView, final ArrayList<ReturnProduct> returnProductArrayList) {
        this.activity = activity;
        this.returnProductArrayList = returnProductArrayList;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 holds
                // and a load fires. At position 14, 20 <= 19 is false.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so paging stays stopped until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });

        // Read once here and reused for every row's status text.
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }

    public void setOnLoadListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_return_product, parent, false);
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        // Only reached for a view type other than the two above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.nameTextView.setText(returnProductArrayList.get(position).getName());
            viewHolder.returnIdTextView.setText(activity.getString(R.string.return_id) + " - " + returnProductArrayList.get(position).getReturn_id());
            viewHolder.orderIdTextView.setText(activity.getString(R.string.order_id) + " - " + returnProductArrayList.get(position).getOrder_id());
            viewHolder.statusTextView.setTypeface(typefaceBold, Typeface.BOLD);
            viewHolder.statusTextView.setText(returnProductArrayList.get(position).getStatus());
            viewHolder.dateTextView.setText(returnProductArrayList.get(position).getDate_added());

            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ReturnProductDetailsActivity.class);
                    // Uses the position captured when the row was bound and reads the list when
                    // the tap happens.
                    intent.putExtra("RETURN_ID", returnProductArrayList.get(position).getReturn_id());
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return (returnProductArrayList == null) ? 0 : returnProductArrayList.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry renders as the loading spinner row.
        return returnProductArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Footer row that shows only an indeterminate spinner.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Row views are attached by ButterKnife through the matching _ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_textview) TextView nameTextView;
        @BindView(R.id.return_id_textview) TextView returnIdTextView;
        @BindView(R.id.order_id_textview) TextView orderIdTextView;
        @BindView(R.id.status_textview) TextView statusTextView;
        @BindView(R.id.date_textview) TextView dateTextView;
        @BindView(R.id.parent_layout) CardView parentLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
