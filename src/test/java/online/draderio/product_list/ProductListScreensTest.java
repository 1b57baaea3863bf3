/*
 * Runs the product list activities under Robolectric. The category test uses a tall h1000dp
 * screen: the first page of three leaves room, so the next page is loaded too. It then picks a
 * sort from the bottom sheet and recreates the activity while the sheet is open. The second test
 * taps the intro's grid or list choice and checks the layout manager that the all-products and
 * category screens then use. Names are read from laid-out child views, so only rows actually on
 * screen count.
 */
package online.draderio.product_list;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.utility.AppPreference;
import online.draderio.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product list screens against the stub server: a category's pages and sort, and the lists
 * as a grid or a list, as chosen on the intro.
 */
public class ProductListScreensTest extends ShopServerTest {

    /**
     * Reads name_textview from each attached child, so the result reflects the rows laid out at
     * that moment, not the adapter's full item count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name_textview)).getText().toString());
        }
        return names;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aCategoryPagesOnAndSorts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryName", "Fruits").putExtra("categoryId", "20");
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class, intent).setup();
        ProductListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.product_recyclerview);
        // A page of 3 fills less than this tall screen, so the next page follows.
        await(() -> list.getChildCount() == 4);
        assertEquals("[Red Apple, Green Apple, Orange, Lemon]", names(list).toString());

        activity.findViewById(R.id.filter_textview).performClick();
        // Idling runs the work posted by the click, so the sheet fragment has been added before it
        // is looked up by the "SORT" tag.
        shadowOf(Looper.getMainLooper()).idle();
        SortBottomSheetDialogFragment sheet = (SortBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SORT");
        ListView sorts = sheet.getView().findViewById(R.id.sort_listview);
        // The fifth row of the sort sheet is clicked; the order it produces starts with the same
        // three names as price descending in the manager test.
        sorts.performItemClick(sorts.getChildAt(4), 4, 4);
        // The wait checks both the count and the new first name, because the list already had four
        // rows before the sort.
        await(() -> names(list).size() == 4 && names(list).get(0).equals("Green Apple"));
        assertEquals("[Green Apple, Red Apple, Orange, Lemon]", names(list).toString());

        // turned while the sheet is open: the sheet comes back and closes
        activity.findViewById(R.id.filter_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the sheet is found through the new controller.get(), since the earlier
        // activity reference is the destroyed instance.
        controller.recreate();
        sheet = (SortBottomSheetDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SORT");
        sheet.getView().findViewById(R.id.close_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup by tag means the close button removed the restored sheet.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("SORT"));
    }

    @Test
    public void theListsOpenAsChosenOnTheIntroAndSwitch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A swipe half onto the last page, where the list and the grid are offered.
        ViewPager pages = welcome.findViewById(R.id.intro_viewpager);
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.beginFakeDrag();
        // A negative drag moves toward the next page, and half the page width leaves the pager
        // partway there before the grid option is tapped.
        pages.fakeDragBy(-pages.getWidth() / 2f);
        pages.endFakeDrag();
        welcome.findViewById(R.id.grid_imageview).performClick();
        // The stored all-products id "0" decides what the all-products screen loads; here that is
        // seven products.
        new AppPreference(RuntimeEnvironment.getApplication()).setAllProductId("0");
        AllProductListActivity activity = Robolectric.buildActivity(AllProductListActivity.class).setup().get();
        // Waits on the adapter's item count, which includes rows not laid out yet, and the title
        // then reports the same number.
        await(() -> activity.allProductRecyclerView.getAdapter().getItemCount() == 7);
        assertEquals("7 products", activity.titleTextView.getText().toString());
        assertTrue(activity.allProductRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // The change-layout button replaces the grid with a non-grid layout manager.
        activity.changelayout_button.performClick();
        assertTrue(!(activity.allProductRecyclerView.getLayoutManager() instanceof GridLayoutManager));

        // The list chosen, a category's products open as a list.
        welcome.findViewById(R.id.list_imageview).performClick();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("categoryId", "20");
        ProductListActivity category = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView list = category.findViewById(R.id.product_recyclerview);
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
        // While the list is shown, the button offers Grid as the other layout.
        assertEquals("Grid", ((TextView) category.findViewById(R.id.changelayout_button)).getText().toString());
    }
}
