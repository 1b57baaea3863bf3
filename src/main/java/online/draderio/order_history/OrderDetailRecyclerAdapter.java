/*
 * Lists the products of one order, and each row shows the name, the unit price times the quantity,
 * the line total, and the weight with its unit. Rows for real products also offer reorder and
 * return actions, which call back into OrderDetailsActivity. The Context given to the adapter must
 * therefore be that activity, or the casts in the click handlers throw.
 */
package online.draderio.order_history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.product_details.Product;

public class OrderDetailRecyclerAdapter extends RecyclerView.Adapter<OrderDetailRecyclerAdapter.ViewHolder> {

	private Context context;
	private ArrayList<Product> orderDetailArrayList;

	public OrderDetailRecyclerAdapter(Context context, ArrayList<Product> orderDetailArrayList) {
		this.context = context;
		this.orderDetailArrayList = orderDetailArrayList;
	}

	@Override
	public OrderDetailRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.order_details_list_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull OrderDetailRecyclerAdapter.ViewHolder holder, final int finalPosition) {
		holder.nameTextView.setText(orderDetailArrayList.get(finalPosition).getName());
		// For a price of 5.00 and a quantity of 2, this reads "5.00 X 2".
		holder.priceTextView.setText(orderDetailArrayList.get(finalPosition).getPrice() + " X " + orderDetailArrayList.get(finalPosition).getQuantity());
		holder.totalTextView.setText(orderDetailArrayList.get(finalPosition).getTotal());
		// The weight and unit are joined with a space; for example, 500 and g give "500 g".
		holder.qtyTextView.setText(orderDetailArrayList.get(finalPosition).getWeight() + " " + orderDetailArrayList.get(finalPosition).getUnit());

		// A product_id of "0" hides both actions, and any other id shows them. Both branches set
		// the visibility, because a recycled holder would otherwise keep the state of an earlier
		// row. getProduct_id must not be null here.
		if (orderDetailArrayList.get(finalPosition).getProduct_id().equals("0")) {
			holder.reorderTextView.setVisibility(View.GONE);
			holder.returnTextView.setVisibility(View.GONE);
		} else {
			holder.reorderTextView.setVisibility(View.VISIBLE);
			holder.returnTextView.setVisibility(View.VISIBLE);
		}

		// Listeners are set again on each bind so that a recycled row acts on the product it now
		// shows; finalPosition is the index captured at bind time.
		holder.reorderTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OrderDetailsActivity) context).reOrderRequest(orderDetailArrayList.get(finalPosition).getOrder_product_id());
			}
		});

		holder.returnTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bundle carries the name, the model under PRODUCT_CODE, the quantity and the
				// product id to the activity's orderReturnRequest.
				Bundle bundle = new Bundle();
				bundle.putString("PRODUCT_NAME", orderDetailArrayList.get(finalPosition).getName());
				bundle.putString("PRODUCT_CODE", orderDetailArrayList.get(finalPosition).getModel());
				bundle.putString("QUANTITY", orderDetailArrayList.get(finalPosition).getQuantity());
				bundle.putString("PRODUCT_ID", orderDetailArrayList.get(finalPosition).getProduct_id());

				((OrderDetailsActivity) context).orderReturnRequest(bundle);
			}
		});
	}

	@Override
	public int getItemCount() {
		// The list must be non-null; an empty list gives no rows.
		return orderDetailArrayList.size();
	}

	/**
	 * Holds a product row's six TextViews, found once per inflated layout.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView nameTextView;
		private TextView priceTextView;
		private TextView totalTextView;
		private TextView qtyTextView;
		private TextView reorderTextView;
		private TextView returnTextView;

		ViewHolder(View view) {
			super(view);
			nameTextView = view.findViewById(R.id.product_name_textview);
			priceTextView = view.findViewById(R.id.price_textview);
			totalTextView = view.findViewById(R.id.total_textview);
			qtyTextView = view.findViewById(R.id.qty_textview);
			reorderTextView = view.findViewById(R.id.reorder_textview);
			returnTextView = view.findViewById(R.id.return_textview);
		}
	}
}
