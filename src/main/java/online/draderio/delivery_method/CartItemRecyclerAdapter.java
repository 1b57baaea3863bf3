/*
 * Binds each Product of the list passed in to a cart_list_item row showing its name, "price X
 * quantity", line total and quantity. The minus, plus and remove controls are shown only when the
 * adapter's context is a CartListActivity. Their clicks never change the list here: they call that
 * activity's editQuantity or removeLine with the product's cart id, so any update to the rows has
 * to come from the activity.
 */
package online.draderio.delivery_method;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.cart.CartListActivity;
import online.draderio.product_details.Product;

/**
 * Product rows of the cart and of the order review: name, "price X quantity" and line total. On
 * the cart screen a row also changes its quantity and removes its line through that screen.
 */
public class CartItemRecyclerAdapter extends RecyclerView.Adapter<CartItemRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Product> productArrayList;

    public CartItemRecyclerAdapter(Context context, ArrayList<Product> productArrayList) {
        this.context = context;
        this.productArrayList = productArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each click listener below captures this product, so a click acts on the row's product as
        // of its last bind.
        final Product product = productArrayList.get(position);
        holder.nameTextView.setText(product.getName());
        // Quantity is shown as given, so a price of "10" and a quantity of "3" read "10 X 3"; the
        // total is taken from the product, not worked out here.
        holder.priceTextView.setText(product.getPrice() + " X " + product.getQuantity());
        holder.totalTextView.setText(product.getTotal());
        // Off the cart screen the edit controls are gone and cannot be clicked, so the
        // CartListActivity casts in the listeners below only run when the context really is that
        // activity.
        holder.editLayout.setVisibility(context instanceof CartListActivity ? View.VISIBLE : View.GONE);
        holder.quantityTextView.setText(product.getQuantity());
        // Listeners are set again on every bind, so a recycled row never keeps acting on the
        // product it showed before.
        holder.minusTextView.setOnClickListener(v -> changeQuantity(product, -1));
        holder.plusTextView.setOnClickListener(v -> changeQuantity(product, 1));
        holder.removeTextView.setOnClickListener(v -> ((CartListActivity) context).removeLine(product.getCart_id()));
    }

    /**
     * One less of a single item removes the line.
     */
    private void changeQuantity(Product product, int by) {
        // The quantity string must hold a decimal integer. With "1" and -1 the result is 0, below
        // 1, so the line is removed rather than saved at zero; with "2" and +1 the activity is
        // sent "3".
        int quantity = Integer.parseInt(product.getQuantity()) + by;
        if (quantity < 1) {
            ((CartListActivity) context).removeLine(product.getCart_id());
        } else {
            ((CartListActivity) context).editQuantity(product.getCart_id(), String.valueOf(quantity));
        }
    }

    @Override
    public int getItemCount() {
        return productArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text, visibility and
     * listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private TextView priceTextView;
        private TextView totalTextView;
        private View editLayout;
        private TextView minusTextView;
        private TextView quantityTextView;
        private TextView plusTextView;
        private TextView removeTextView;

        ViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.product_name_textview);
            priceTextView = view.findViewById(R.id.price_textview);
            totalTextView = view.findViewById(R.id.total_textview);
            editLayout = view.findViewById(R.id.edit_layout);
            minusTextView = view.findViewById(R.id.minus_textview);
            quantityTextView = view.findViewById(R.id.quantity_textview);
            plusTextView = view.findViewById(R.id.plus_textview);
            removeTextView = view.findViewById(R.id.remove_textview);
        }
    }
}
