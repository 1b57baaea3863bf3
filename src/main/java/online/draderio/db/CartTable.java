/*
 * Reads and writes rows of cartTable in the shared SQLite file through its own DBHelper.
 * openCartTable must be called once first, because every other method checks the connection's
 * isOpen state and reopens it if closed. Rows are keyed by the unique productId, so an insert for
 * a product already in the cart replaces that row. Only cartId, productId and quantity are written
 * or read back.
 */
package online.draderio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import online.draderio.product_details.Product;

public class CartTable {

    /**
     * Assigned by openCartTable and closed by closeCartTable; the other methods reopen it if it
     * has been closed.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DBHelper dbHelper;

    public CartTable(Context context) {
        dbHelper = new DBHelper(context);

    }

    /**
     * Method to open Shopping Cart Table for Read and Write operation
     */
    public void openCartTable() {
        // On first use this creates the database file and runs DBHelper.onCreate to build the
        // tables.
        sqLiteDatabase = dbHelper.getWritableDatabase();

    }

    /**
     * method to update Shopping Cart Table
     */
    public void insertIntoCart(String cartId, String productId, String quantity) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.C_CART_ID, cartId);
        contentValues.put(DBConstant.C_PRODUCT_ID, productId);
        contentValues.put(DBConstant.C_QUANTITY, quantity);


        if (!sqLiteDatabase.isOpen()) {
            openCartTable();
        }
        // This is INSERT OR REPLACE, and productId is UNIQUE. For example, inserting (c1, p7, "2")
        // and then (c1, p7, "5") leaves one row with quantity "5", because the old row is deleted
        // and not merged.
        sqLiteDatabase.replace(DBConstant.T_CART, null, contentValues);


    }

    /**
     * Method to get the List of Products from Shopping Cart.
     * @return {@link ArrayList<Product>}
     */
    public ArrayList<Product> getFromCartTable() {

        ArrayList<Product> productArrayList = new ArrayList<>();
        if (!sqLiteDatabase.isOpen()) {
            openCartTable();
        }

        // Has no ORDER BY and uses the table name as a literal, so renaming DBConstant.T_CART
        // would not reach this query.
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from cartTable", null);

        cursor.moveToFirst();
        // An empty table yields an empty list, never null.
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {

                Product product = new Product();
                product.setCart_id(cursor.getString(cursor.getColumnIndex(DBConstant.C_CART_ID)));
                product.setProduct_id(cursor.getString(cursor.getColumnIndex(DBConstant.C_PRODUCT_ID)));
                product.setQuantity(cursor.getString(cursor.getColumnIndex(DBConstant.C_QUANTITY)));

                // The cursor advances before the add, but the Product is already filled, so this
                // order does not change the result.
                cursor.moveToNext();
                productArrayList.add(product);

            }
        }
        cursor.close();

        return productArrayList;
    }

    /**
     * Method to Remove the Product from Cart
     */
    public void removeFromCartTable(String productId) {
        if (!sqLiteDatabase.isOpen()) {
            openCartTable();
        }

        // Deleting a productId that is not in the table changes nothing.
        sqLiteDatabase.delete(DBConstant.T_CART, DBConstant.C_PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});
    }

    /**
     * Method to get the particular Product from Cart
     * @return {@link Product}
     */
    public Product getQuantityForProduct(String productId) {
        if (!sqLiteDatabase.isOpen()) {
            openCartTable();
        }
        // productId is UNIQUE, so this returns at most one row.
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from cartTable Where productId = ?", new String[]{String.valueOf(productId)});
        cursor.moveToFirst();
        Product product = new Product();
        // With no match, a new Product is returned with no setters called. Even on a match,
        // productId is not copied back.
        if (cursor.getCount() > 0) {

            product.setQuantity(cursor.getString(cursor.getColumnIndex(DBConstant.C_QUANTITY)));
            product.setCart_id(cursor.getString(cursor.getColumnIndex(DBConstant.C_CART_ID)));
        }
        cursor.close();
        return product;
    }

    /**
     * Method to update the Quantity for Products
     */
    public void updateQuantity(String productId, int quantity) {
        if (!sqLiteDatabase.isOpen()) {
            openCartTable();
        }

        ContentValues contentValues = new ContentValues();
        // The int goes into a TEXT column, and SQLite's text affinity stores it as text, so 3
        // reads back as "3".
        contentValues.put(DBConstant.C_QUANTITY, quantity);
        sqLiteDatabase.update(DBConstant.T_CART, contentValues, DBConstant.C_PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});

    }

    /**
     * Method to delete the data on Shopping Cart Table
     */
    public void deleteCartTable(){
        if (!sqLiteDatabase.isOpen()) {
            openCartTable();
        }
        // The where clause "1" is true for every row, so this empties the table but keeps it.
        sqLiteDatabase.delete(DBConstant.T_CART, "1", null);
    }

    /**
     * Method to close the Shopping Cart Table
     */
    public void closeCartTable() {

        // Closes the connection and then the helper. Calling it when already closed does nothing.
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }
}
