/*
 * Checks WishlistTable's insert, remove and delete against the rows actually stored in
 * wishlistTable.
 */
package online.draderio.db;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WishlistTableTest {

    /**
     * Reads product ids straight from the table through a new DBHelper, sorted, so the check does
     * not depend on WishlistTable's own readers.
     */
    private List<String> stored() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT productId FROM wishlistTable ORDER BY productId", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void wishlistRoundTrip() {
        WishlistTable table = new WishlistTable(RuntimeEnvironment.getApplication());
        table.openWishlistTable();
        table.insertIntoWishlist("50");
        table.insertIntoWishlist("51");
        // A second insert of 50 still leaves one row. After 51 is removed and 52 added, the table
        // holds 50 and 52.
        table.insertIntoWishlist("50");
        table.removeFromWishlistTable("51");
        table.insertIntoWishlist("52");
        assertEquals(Arrays.asList("50", "52"), stored());
        table.closeWishlistTable();
        table.deleteWishlistTable();
        assertEquals(Arrays.asList(), stored());
        table.closeWishlistTable();
    }
}
