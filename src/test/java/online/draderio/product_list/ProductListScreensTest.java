package online.draderio.product_list;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.utility.AppPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product list screens against the stub server: a category's pages and sort, and the
 * all-products list as a grid or a list.
 */
public class ProductListScreensTest extends ShopServerTest {

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name_textview)).getText().toString());
        }
        return names;
    }

    @Test
    public void aCategoryPagesOnAndSorts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryName", "Fruits").putExtra("categoryId", "20");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.product_recyclerview);
        // A page of 3 fills less than the screen, so the next page follows.
        await(() -> list.getChildCount() == 4);
        assertEquals("[Red Apple, Green Apple, Orange, Lemon]", names(list).toString());

        activity.findViewById(R.id.filter_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SortBottomSheetDialogFragment sheet = (SortBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SORT");
        ListView sorts = sheet.getView().findViewById(R.id.sort_listview);
        sorts.performItemClick(sorts.getChildAt(4), 4, 4);
        await(() -> names(list).size() == 4 && names(list).get(0).equals("Green Apple"));
        assertEquals("[Green Apple, Red Apple, Orange, Lemon]", names(list).toString());
    }

    @Test
    public void allProductsSwitchBetweenGridAndList() throws Exception {
        new AppPreference(RuntimeEnvironment.getApplication()).setAllProductId("0");
        AllProductListActivity activity = Robolectric.buildActivity(AllProductListActivity.class).setup().get();
        await(() -> activity.allProductRecyclerView.getAdapter().getItemCount() == 7);
        assertEquals("7 products", activity.titleTextView.getText().toString());
        assertTrue(activity.allProductRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        activity.changelayout_button.performClick();
        assertTrue(!(activity.allProductRecyclerView.getLayoutManager() instanceof GridLayoutManager));
        // The binding's debouncing takes the next click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.changelayout_button.performClick();
        assertTrue(activity.allProductRecyclerView.getLayoutManager() instanceof GridLayoutManager);
    }
}
