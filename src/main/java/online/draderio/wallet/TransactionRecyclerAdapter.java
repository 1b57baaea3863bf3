/*
 * Shows a paged wallet history in a RecyclerView, where a null entry stands for a loading row. The
 * three-argument constructor adds a scroll listener, which requests the next page through the
 * OnLoadMoreListener once the last visible row is within five of the end. That listener then waits
 * for setLoaded before asking again. The two-argument constructor adds no listener and leaves the
 * bold typeface unset. Each history row shows an order id, a date, a description, and an amount
 * whose sign, color and arrow icon follow the operation.
 */
package online.draderio.wallet;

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

class TransactionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Raised when a page is requested and lowered only by setLoaded. While raised, it suppresses
     * repeated requests during continued scrolling.
     */
    private boolean isLoading;
    private int visibleThreshold = 5;
    private Activity activity;
    private ArrayList<WalletHistory> walletHistories;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set only by the three-argument constructor. With the two-argument constructor it stays null
     * and is passed to setTypeface as null.
     */
    private Typeface typefaceBold;

    /**
     * Builds an adapter without paging. No scroll listener is attached, so this adapter never
     * calls onLoadMore.
     */
    public TransactionRecyclerAdapter(ArrayList<WalletHistory> walletHistories, Activity activity) {
        this.walletHistories = walletHistories;
        this.activity = activity;
    }

    public TransactionRecyclerAdapter(WalletHistoryActivity activity, ArrayList<WalletHistory> walletHistories, RecyclerView recyclerView) {
        this.activity = activity;
        this.walletHistories = walletHistories;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        // The cast requires a LinearLayoutManager to be set on the RecyclerView before this
        // adapter is built.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 30 items and the last visible row at position 24, 30 <= 29 fails
                // and nothing loads. At position 25, 30 <= 30 holds and the request fires once.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Close to the end of the list: request the next page
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }

                    // Set whether or not a listener exists, so paging pauses until setLoaded
                    // resets it.
                    isLoading = true;
                }
            }
        });


    }


    public void setOnLoadListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.transaction_list_item, parent, false);
            return new ViewHolder(view);
        }

        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).orderIdTextView.setTypeface(typefaceBold);
            ((ViewHolder) holder).orderIdTextView.setText(activity.getString(R.string.order_id) + "  "+ walletHistories.get(position).getOrder_id());
            ((ViewHolder) holder).amountTextView.setTypeface(typefaceBold);
            ((ViewHolder) holder).amountTextView.setText(walletHistories.get(position).getAmount());

            ((ViewHolder) holder).dateTextView.setText(walletHistories.get(position).getDate_added());
            ((ViewHolder) holder).descriptionTextView.setText(walletHistories.get(position).getDescription());

            // Only the exact, case-sensitive text CREDIT counts as incoming: it gets a plus sign,
            // the dark primary color and the down icon. Every other operation value is shown as
            // outgoing, with a minus sign, the red color and the up icon.
            if (walletHistories.get(position).getOperation().equals("CREDIT")) {
                ((ViewHolder) holder).amountTextView.setText(" + " + walletHistories.get(position).getAmount());
                ((ViewHolder) holder).amountTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                ((ViewHolder) holder).transactionImageView.setImageResource(R.drawable.down);
            } else {
                ((ViewHolder) holder).amountTextView.setText(" - " + walletHistories.get(position).getAmount());
                ((ViewHolder) holder).amountTextView.setTextColor(activity.getResources().getColor(R.color.red_price));
                ((ViewHolder) holder).transactionImageView.setImageResource(R.drawable.up);
            }

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }



    @Override
    public int getItemCount() {
        // A null history list is treated as empty.
        return walletHistories == null ? 0 : walletHistories.size();
    }

    /**
     * Call this once a requested page has been added, so that scrolling near the end can request
     * another.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading layout, and everything else selects a transaction row.
        return walletHistories.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Row holder for one transaction. Its annotated fields are filled by ButterKnife.bind through
     * the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_id_textview)
        TextView orderIdTextView;
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.description_textview)
        TextView descriptionTextView;
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.transaction_imageView)
        ImageView transactionImageView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Holder for the loading row. Its progress bar is found directly by id and set to
     * indeterminate when bound.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
