/*
 * Shows a paged list of payees in a RecyclerView, where a null entry in the list stands for a
 * loading row. A scroll listener added in the constructor asks the registered OnLoadMoreListener
 * for more once the last visible row is within five of the end. It then makes no further request
 * until setLoaded is called. In each payee row, the delete icon calls back into
 * TransferPayeeListActivity, and the transfer text opens a TransferWalletMoneyFragment for that
 * payee. The list reference passed in is kept and read directly by every method, so the caller's
 * changes to it are what the adapter shows.
 */
package online.draderio.wallet;

import android.app.Activity;
import android.os.Bundle;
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

import online.draderio.OnLoadMoreListener;
import online.draderio.R;

class PayeeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Set when a page is requested and cleared only by setLoaded. While it is true, scrolling
     * triggers no further requests.
     */
    private boolean isLoading;
    /**
     * How close, in rows, the last visible row may come to the end before the next page is
     * requested.
     */
    private int visibleThreshold = 5;
    private Activity activity;
    private ArrayList<PayeeList> payeeLists;
    private int lastVisibleItem, totalItemCount;


    public PayeeRecyclerAdapter(TransferPayeeListActivity activity, ArrayList<PayeeList> payeeLists, RecyclerView recyclerView) {
        this.activity = activity;
        this.payeeLists = payeeLists;

        // The cast requires the RecyclerView to already have a LinearLayoutManager, because the
        // listener needs findLastVisibleItemPosition.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible row at position 15, 20 <= 15 + 5
                // holds, so a load starts. At position 14, 20 <= 19 fails and nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Close to the end of the list: request the next page
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }

                    // The flag is set even when no listener is registered, so requests stay
                    // blocked until setLoaded is called.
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
            View view = LayoutInflater.from(activity).inflate(R.layout.payee_list_item, parent, false);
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
            // Captured at bind time. Both click handlers below index payeeLists with this value
            // when they fire, not with the position at click time.
            final int itemPosition = holder.getAdapterPosition();

            ((ViewHolder) holder).dateTextView.setText(payeeLists.get(itemPosition).getDate_added());
            ((ViewHolder) holder).nameTextView.setText(payeeLists.get(itemPosition).getName());
            ((ViewHolder) holder).emailTextView.setText(payeeLists.get(itemPosition).getEmail());

            ((ViewHolder) holder).deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TransferPayeeListActivity) activity).deletePayee(itemPosition, payeeLists.get(itemPosition).getPayee_id());
                }
            });

            ((ViewHolder) holder).transferTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payee's email, name and id reach the transfer dialog as fragment
                    // arguments under these three keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("EMAIL",payeeLists.get(itemPosition).getEmail());
                    bundle.putString("NAME",payeeLists.get(itemPosition).getName());
                    bundle.putString("PAYEE_ID",payeeLists.get(itemPosition).getPayee_id());
                    TransferWalletMoneyFragment transferWalletMoneyFragment = new TransferWalletMoneyFragment();
                    transferWalletMoneyFragment.setArguments(bundle);
                    transferWalletMoneyFragment.show(((TransferPayeeListActivity)activity).getSupportFragmentManager(),"TAG");

                }
            });




        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return payeeLists == null ? 0 : payeeLists.size();
    }

    /**
     * The owner must call this after a requested page has been handled, or the scroll listener
     * will never request another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row, and any non-null entry selects a payee row. The
        // two item types can therefore be mixed in one list.
        return payeeLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Row holder for one payee. ButterKnife.bind fills its fields from the ids in the annotations,
     * through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_textview)
        TextView nameTextView;
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.email_textview)
        TextView emailTextView;
        @BindView(R.id.transfer_textview)
        TextView transferTextView;
        @BindView(R.id.delete_imageview)
        ImageView deleteImageView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Holder for the loading row. It finds its progress bar by plain id lookup instead of through
     * ButterKnife.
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
