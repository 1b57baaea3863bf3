/*
 * Adapts a list of categories to rows inflated from category_menu. Each row shows the category's
 * name in bold, after passing it through Utils.convertToAnd. Tapping a name calls
 * onCategoryItemClick on the context with the row's position, so the context must be a
 * ProductListActivity.
 */
package online.draderio.product_list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.category.Category;
import online.draderio.utility.Utils;

public class CategoryRecyclerView extends RecyclerView.Adapter<CategoryRecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Category> categories;
    private Typeface typefaceBold;

    /**
     * The list is held by reference and getItemCount follows its size, so later changes to it show
     * only after the adapter is notified.
     */
    public CategoryRecyclerView(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;

        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_menu, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.categoryNameTextView.setTypeface(typefaceBold);

        holder.categoryNameTextView.setText(Utils.convertToAnd(categories.get(position).getName()));

        // The listener captures the position given at bind time; binding the holder again replaces
        // the listener.
        holder.categoryNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProductListActivity) context).onCategoryItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryNameTextView;

        ViewHolder(View itemView) {
            super(itemView);

            // The name view is looked up once per holder and then reused on every bind.
            categoryNameTextView = itemView.findViewById(R.id.category_name_textview);
        }
    }
}
