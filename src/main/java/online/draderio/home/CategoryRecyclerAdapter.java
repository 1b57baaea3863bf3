/*
 * Shows each category from the HomeManager singleton's home response as a RecyclerView tile with a
 * bold name and an image. Binding and the item count both read that shared response on every call,
 * so it must be loaded before the adapter is attached. A tap opens either the all-products list or
 * a list for one category.
 */
package online.draderio.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.category.Category;
import online.draderio.product_list.AllProductListActivity;
import online.draderio.product_list.ProductListActivity;
import online.draderio.utility.AppPreference;
import online.draderio.utility.Utils;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {
    private Context context;
    private Typeface typeface;

    public CategoryRecyclerAdapter(Context context) {
        this.context = context;
        // The typeface is fetched once here and reused on every bind.
        typeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_category_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameTextView.setTypeface(typeface);
        holder.nameTextView.setText(Utils.convertToAnd(HomeManager.getInstance().getHomeResponse().getData().get(position).getName()));
        Picasso.get().load(HomeManager.getInstance().getHomeResponse().getData().get(position).getImage())
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.category_imageview);
        // The listener captures the bound position, so a tap reads the category at that same index
        // in the shared list.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The "all products" category opens the full product list instead of a single category
                if(new AppPreference(context).getAllProductId().equals(HomeManager.getInstance().getHomeResponse().getData().get(position).getCategory_id())){
                    intent = new Intent(context, AllProductListActivity.class);
                }else{
                    intent = new Intent(context, ProductListActivity.class);
                    // Only the single-category screen receives the name and id extras; the
                    // all-products screen gets none.
                    intent.putExtra("categoryName",HomeManager.getInstance().getHomeResponse().getData().get(position).getName());
                    intent.putExtra("categoryId",HomeManager.getInstance().getHomeResponse().getData().get(position).getCategory_id());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the same shared list, so that list must be non-null whenever the
        // RecyclerView asks for it.
        return HomeManager.getInstance().getHomeResponse().getData().size();
    }

    /**
     * Holds the tile's text, container and image views, looked up once when the view is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private LinearLayout parent_layout;
        private ImageView category_imageview;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.category_textview);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            category_imageview = itemView.findViewById(R.id.category_imageview);
        }

    }
}
