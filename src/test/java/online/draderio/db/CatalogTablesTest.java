/*
 * Checks the SQLite cart and category tables directly on the Robolectric application, without the
 * shop server.
 */
package online.draderio.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import online.draderio.product_details.Product;
import online.draderio.product_list.Category;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CatalogTablesTest {

    @Test
    public void cartTableKeepsOneRowAProduct() {
        // Product 50 is inserted twice, with cart ids 1 and 3. The second insert replaces the
        // first, so two rows remain and product 50 has cart id 3 and quantity 4.
        CartTable cart = new CartTable(RuntimeEnvironment.getApplication());
        cart.openCartTable();
        cart.insertIntoCart("1", "50", "2");
        cart.insertIntoCart("2", "51", "1");
        cart.insertIntoCart("3", "50", "4");
        // updateQuantity finds the row by product id, not by cart id.
        cart.updateQuantity("51", 3);
        ArrayList<Product> rows = cart.getFromCartTable();
        assertEquals(2, rows.size());
        Product apple = cart.getQuantityForProduct("50");
        assertEquals("3 4", apple.getCart_id() + " " + apple.getQuantity());
        assertEquals("3", cart.getQuantityForProduct("51").getQuantity());
        cart.removeFromCartTable("50");
        assertEquals("51", cart.getFromCartTable().get(0).getProduct_id());
        // After closing, deleteCartTable clears the rows, so a later read finds none.
        cart.closeCartTable();
        cart.deleteCartTable();
        assertEquals(0, cart.getFromCartTable().size());
    }

    @Test
    public void categoryTableReplacesByCategoryId() {
        CategoryTable categories = new CategoryTable(RuntimeEnvironment.getApplication());
        categories.openCategoryTable();
        categories.insertIntoCategoryTable("20", "Fruit", "0", "fruits", "1", "4");
        categories.insertIntoCategoryTable("21", "Apples", "20", "apples", "2", "2");
        // Inserting category 20 a second time replaces its row, renaming Fruit to Fruits.
        categories.insertIntoCategoryTable("20", "Fruits", "0", "fruits", "1", "4");
        ArrayList<Category> rows = categories.getCategory();
        assertEquals(2, rows.size());
        // The order of the two rows isn't fixed by the test, so they are matched by id.
        Category apples = rows.get(0).getCategoryId().equals("21") ? rows.get(0) : rows.get(1);
        Category fruits = rows.get(0) == apples ? rows.get(1) : rows.get(0);
        assertEquals("Apples 20 Fruits", apples.getCategoryName() + " " + apples.getParentId() + " " + fruits.getCategoryName());
        categories.closeCategoryTable();
    }
}
