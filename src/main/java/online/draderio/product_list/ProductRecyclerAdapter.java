/*
 * Fills one product_item row for each Product in the list it is given. The ViewHolder looks up the
 * row's five views once, and onBindViewHolder fills them on every bind. The large price is the
 * offer price when getSpecial holds one, with the regular price struck through beside it;
 * otherwise the struck-through view is hidden. getItemCount reads the current size of that same
 * list, so whoever owns the list must notify the adapter after changing it.
 */
package online.draderio.product_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.product_details.Product;
import online.draderio.product_details.ProductDetailsActivity;
import online.draderio.utility.Utils;

/**
 * Product rows (image, name, price and the offer price where there is one) of the home sections,
 * the product lists and the search; a tap opens the product's details. The list is kept as
 * passed, so a page added to it shows after notifyDataSetChanged.
 */
public class ProductRecyclerAdapter extends RecyclerView.Adapter<ProductRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference as given, so the owner's clear/addAll on this list shows after a notify
     * without building a new adapter.
     */
    private ArrayList<Product> products;

    public ProductRecyclerAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the click listener below keeps this row's product, not whatever the position
        // later holds.
        final Product product = products.get(position);
        holder.nameTextView.setText(Utils.convertToAnd(product.getName()));
        Picasso.get().load(product.getImage()).placeholder(R.drawable.ic_placeholder).into(holder.imageView);
        // "false" means the product has no offer price.
        boolean special = product.getSpecial() != null && !"false".equals(product.getSpecial());
        holder.priceTextView.setText(special ? product.getSpecial() : product.getPrice());
        holder.oldPriceTextView.setText(product.getPrice());
        // OR-ing keeps the view's other paint flags; the strike flag stays on a recycled row,
        // which is harmless because the next line sets visibility on every bind.
        holder.oldPriceTextView.setPaintFlags(holder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches set visibility, so a recycled row never keeps the old-price state of the
        // product it showed before.
        holder.oldPriceTextView.setVisibility(special ? View.VISIBLE : View.GONE);
        // A new listener replaces the one from an earlier bind of this recycled row, so the tap
        // always opens the product now shown.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", product.getProduct_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        ImageView imageView;
        TextView nameTextView;
        TextView priceTextView;
        TextView oldPriceTextView;

        ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            imageView = itemView.findViewById(R.id.product_imageview);
            nameTextView = itemView.findViewById(R.id.name_textview);
            priceTextView = itemView.findViewById(R.id.price_textview);
            oldPriceTextView = itemView.findViewById(R.id.old_price_textview);
        }
    }
}
