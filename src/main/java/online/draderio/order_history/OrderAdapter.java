/*
 * Shows a pageable list of orders in a RecyclerView, where a null entry in the list stands for a
 * loading row with a spinning progress bar. A scroll listener added in the constructor asks the
 * OnLoadMoreListener for the next page once the user nears the end. It then keeps isLoading true
 * until the owner calls setLoaded, so only one page is requested at a time. Tapping an order card
 * opens OrderDetailsActivity with that order's id.
 */
package online.draderio.order_history;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.ApplicationManager;
import online.draderio.OnLoadMoreListener;
import online.draderio.R;

class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int VIEW_TYPE_ITEM = 0;
	private static final int VIEW_TYPE_LOADING = 1;
	private OrderHistoryActivity activity;
	private Typeface typefaceBold;
	private ArrayList<Order> orderArrayList;
	private boolean isLoading;
	/**
	 * Both are refreshed on every scroll and are read only by the scroll check.
	 */
	private int lastVisibleItem, totalItemCount;
	/**
	 * The number of rows from the end at which the next page is requested.
	 */
	private int visibleThreshold = 10;
	private OnLoadMoreListener onLoadMoreListener;

	public OrderAdapter(OrderHistoryActivity activity, RecyclerView recyclerView, ArrayList<Order> orderArrayList) {
		this.orderArrayList = orderArrayList;
		this.activity = activity;
		typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

		// The RecyclerView must already have its LinearLayoutManager set before this adapter is
		// built, since the cast runs once here.
		final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				totalItemCount = linearLayoutManager.getItemCount();
				lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
				// With 25 items and a last visible position of 15, the check 25 <= 15 + 10 holds
				// and a page is requested; at position 14 it does not hold.
				if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
					// Near the end of the list: request the next page
					if (onLoadMoreListener != null) {
						onLoadMoreListener.onLoadMore();
					}
					// Set even when no listener is registered, so no further request fires until
					// setLoaded runs.
					isLoading = true;
				}
			}
		});
	}

	/**
	 * Replaces any earlier listener; scrolling before one is set still sets isLoading.
	 */
	public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_ITEM) {
			View view = LayoutInflater.from(activity).inflate(R.layout.layout_orderlist_item, parent, false);
			return new OrderAdapter.ViewHolder(view);
		} else if (viewType == VIEW_TYPE_LOADING) {
			View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
			return new LoadingViewHolder(view);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		if (viewHolder instanceof OrderAdapter.ViewHolder) {
			// The position is read from the holder at bind time and captured for the click
			// listener below, which opens the order at that index.
			final int finalPosition = viewHolder.getAdapterPosition();
			ViewHolder orderListView = (ViewHolder) viewHolder;
			orderListView.orderIdTextView.setText(orderArrayList.get(finalPosition).getOrder_id());
			orderListView.nameTextView.setText(orderArrayList.get(finalPosition).getName());

			orderListView.statusTextView.setTypeface(typefaceBold);
			orderListView.statusTextView.setText(orderArrayList.get(finalPosition).getStatus());

			orderListView.dateTextView.setText(activity.getString(R.string.placed_on) + " " + orderArrayList.get(finalPosition).getDate_added());

 			orderListView.productTextView.setText(activity.getString(R.string.qty) + " " + orderArrayList.get(finalPosition).getProducts());

			orderListView.totalTextView.setTypeface(typefaceBold);
			orderListView.totalTextView.setText(orderArrayList.get(finalPosition).getTotal());

			// A new listener replaces the one from the holder's earlier binding, so a recycled
			// card opens the order it now shows.
			orderListView.parentCardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, OrderDetailsActivity.class);
					intent.putExtra("ORDER_ID", orderArrayList.get(finalPosition).getOrder_id());
					activity.startActivity(intent);
				}
			});

		} else if (viewHolder instanceof LoadingViewHolder) {
			((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
		}
	}

	@Override
	public int getItemCount() {
		// Loading rows are counted too, since they are null entries in the same list.
		return orderArrayList == null ? 0 : orderArrayList.size();
	}

	/**
	 * The owner calls this once a page has been added, which re-enables the scroll check.
	 */
	public void setLoaded() {
		isLoading = false;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry marks a loading row; for example, [order, order, null] gives the view types
		// 0, 0, 1.
		return orderArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
	}

	/**
	 * Holds an order row's views, looked up once per inflated layout.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		private TextView orderIdTextView;
		private TextView nameTextView;
		private TextView statusTextView;
		private TextView dateTextView;
		private TextView productTextView;
		private TextView totalTextView;
		private CardView parentCardView;

		ViewHolder(View view) {
			super(view);
			orderIdTextView = view.findViewById(R.id.order_id_textview);
			nameTextView = view.findViewById(R.id.customer_name_textview);
			statusTextView = view.findViewById(R.id.status_textview);
			dateTextView = view.findViewById(R.id.placed_order);
			productTextView = view.findViewById(R.id.product_textview);
			totalTextView = view.findViewById(R.id.total_textview);
			parentCardView = view.findViewById(R.id.parent_layout);
		}
	}

	/**
	 * Holds a loading row's progress bar, which onBindViewHolder sets to indeterminate.
	 */
	class LoadingViewHolder extends RecyclerView.ViewHolder {
		private ProgressBar progressBar;

		LoadingViewHolder(View view) {
			super(view);
			progressBar = view.findViewById(R.id.progressBar1);
		}

	}
}
