/*
 * Renders a list of Wishlist items in a RecyclerView. For each row it binds the image, name,
 * weight, stock state and prices, and wires its actions. Remove and add-to-cart taps call back
 * into WishlistActivity, so the context passed in must be that activity. A tap on the row itself
 * opens ProductDetailsActivity with a PRODUCT_ID extra. The list is stored by reference, so
 * removals the activity makes on that same list show up once it notifies the adapter.
 */
package online.draderio.wishlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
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

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.product_details.ProductDetailsActivity;
import online.draderio.utility.Utils;

public class WishListRecyclerAdapter extends RecyclerView.Adapter<WishListRecyclerAdapter.ViewHolder> {

    private ArrayList<Wishlist> wishlistArrayList;
    private Context context;
    /**
     * Fetched once in the constructor and reused for every bound row.
     */
    private Typeface boldTypeface;

    public WishListRecyclerAdapter(Context context, ArrayList<Wishlist> wishlistArrayList) {
        this.context = context;
        this.wishlistArrayList = wishlistArrayList;
        boldTypeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach=false gives the row RecyclerView layout params without
        // adding it to the parent twice.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wishlist_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The click listeners below use this index as captured at bind time; after a removal
        // WishlistActivity calls notifyDataSetChanged, so rows are rebound with current indexes.
        final int position = i;
        // The URL goes through Utils.replaceSpaceInUrl before parsing; the placeholder shows until
        // Picasso delivers the image.
        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(wishlistArrayList.get(i).getImage()))).placeholder(R.drawable.ic_placeholder).into(viewHolder.imageView);
        viewHolder.productNameTextView.setText(wishlistArrayList.get(i).getName());
        viewHolder.priceTextView.setText(wishlistArrayList.get(i).getPrice());
        // Weight and unit are joined with a space, for example "500" and "g" show as "500 g".
        viewHolder.weightTextView.setText(wishlistArrayList.get(i).getWeight() + " " + wishlistArrayList.get(i).getUnit());
        viewHolder.specialPriceTextView.setTypeface(boldTypeface);
        viewHolder.productNameTextView.setTypeface(boldTypeface);

        // Stock is a string: exactly "true" means available, and any other value is shown as the
        // label text itself. Both branches set both visibilities because recycled rows keep the
        // previous row's state.
        if (wishlistArrayList.get(i).getStock().equals("true")) {//Product Available
            viewHolder.stockLayout.setVisibility(View.GONE);//hiding out of stock label
            viewHolder.addCartTextView.setVisibility(View.VISIBLE);
        } else {//Product not available
            viewHolder.stockLayout.setVisibility(View.VISIBLE);//Showing out of stock label
            viewHolder.addCartTextView.setVisibility(View.GONE);
            viewHolder.stockTextView.setText(wishlistArrayList.get(i).getStock());
        }

        // A special of "false" means there is no discount, so the regular price moves into the
        // bold special-price view and the plain price view is hidden. Otherwise both are shown;
        // for example, special "80" with price "100" shows 80 in bold beside a struck-through 100.
        if (wishlistArrayList.get(i).getSpecial().equals("false")) {
            viewHolder.priceTextView.setVisibility(View.GONE);//hiding the actual price
            viewHolder.specialPriceTextView.setText(wishlistArrayList.get(i).getPrice());//Passing actual price in this textview
        } else {
            viewHolder.priceTextView.setVisibility(View.VISIBLE);
            viewHolder.specialPriceTextView.setText(wishlistArrayList.get(i).getSpecial());
            viewHolder.priceTextView.setText(wishlistArrayList.get(i).getPrice());
            // The strike flag is OR-ed in and never cleared, but the view is hidden in the other
            // branch, so a recycled row does not show it.
            viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Passes both the row index and the product id; the activity keeps the index so it can
        // drop the row when the server confirms.
        viewHolder.removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WishlistActivity) context).removeFromWishlist(position, wishlistArrayList.get(position).getProduct_id());
            }
        });

        // Only reachable for in-stock rows, because this view is hidden otherwise.
        viewHolder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WishlistActivity) context).addToCart(wishlistArrayList.get(position).getProduct_id());
            }
        });
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", wishlistArrayList.get(position).getProduct_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wishlistArrayList.size();
    }

    /**
     * Caches each row's view lookups once per inflated layout, so binding does no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView productNameTextView;
        private TextView priceTextView;
        private TextView specialPriceTextView;
        private TextView weightTextView;
        private TextView addCartTextView;
        private ImageView removeImageView;
        private LinearLayout parentLayout;
        private LinearLayout stockLayout;
        private TextView stockTextView;

        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image_wishlist);
            productNameTextView = view.findViewById(R.id.product_name_textview);
            priceTextView = view.findViewById(R.id.price_textview);
            specialPriceTextView = view.findViewById(R.id.special_price_textview);
            weightTextView = view.findViewById(R.id.weight_textview);
            addCartTextView = view.findViewById(R.id.add_cart_textview);
            removeImageView = view.findViewById(R.id.remove_imageview);
            parentLayout = view.findViewById(R.id.parent_layout);
            stockLayout = view.findViewById(R.id.stock_layout);
            stockTextView = view.findViewById(R.id.stock_textview);
        }

    }
}
