/*
 * Draws the category tree as a flat column of text rows indented by depth, rebuilt from the top
 * each time a category is toggled. Expanded state lives on the Category objects of HomeManager's
 * stored reply, so it lasts as long as that reply is kept.
 */
package online.draderio.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import online.draderio.R;
import online.draderio.home.HomeManager;
import online.draderio.product_list.AllProductListActivity;
import online.draderio.product_list.ProductListActivity;
import online.draderio.utility.AppPreference;
import online.draderio.utility.Utils;

/**
 * The category tree of the home reply: a category with sub-categories opens or closes under its
 * name, and one without opens its products (the all-products category, the whole list).
 */
public class CategoryActivity extends AppCompatActivity {

    private LinearLayout categoryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        categoryLayout = findViewById(R.id.category_layout);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        showTree();
    }

    private void showTree() {
        // Clearing first keeps a toggle from adding duplicate rows; with no stored home reply the
        // screen stays empty.
        categoryLayout.removeAllViews();
        if (HomeManager.getInstance().getHomeResponse() != null) {
            addRows(HomeManager.getInstance().getHomeResponse().getData(), 0);
        }
    }

    private void addRows(List<Category> categories, int level) {
        for (final Category category : categories) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.category_row, categoryLayout, false);
            row.setText(Utils.convertToAnd(category.getName()));
            // Left padding grows 24 dp per level from 16 dp: level 0 gets 16 dp and level 2 gets
            // 64 dp.
            row.setPadding(Utils.getPixelsFromDPs(this, 16 + 24 * level), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(category);
                }
            });
            categoryLayout.addView(row);
            // Children are drawn directly under their parent, depth first, and only while it is
            // expanded.
            if (category.isExpanded()) {
                addRows(category.getCategories(), level + 1);
            }
        }
    }

    private void open(Category category) {
        // Having sub-categories is checked first, so such a category only toggles and never opens
        // a list, even when its id matches the all-products id.
        if (category.getCategories() != null && !category.getCategories().isEmpty()) {
            category.setExpanded(!category.isExpanded());
            showTree();
        } else if (category.getCategory_id().equals(new AppPreference(this).getAllProductId())) {
            startActivity(new Intent(this, AllProductListActivity.class));
        } else {
            // Any other leaf opens its own product list, passed its name and id.
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra("categoryName", category.getName());
            intent.putExtra("categoryId", category.getCategory_id());
            startActivity(intent);
        }
    }
}
