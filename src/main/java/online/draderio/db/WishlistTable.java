package online.draderio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps wishlistTable in the shared database: the ids of the products on the customer's
 * wishlist. openWishlistTable must run before any other method; like CartTable, the others
 * reopen a closed database.
 */
public class WishlistTable {

    private SQLiteDatabase sqLiteDatabase;
    private DBHelper dbHelper;

    public WishlistTable(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Method to open Wishlist Table for Read and Write operation
     */
    public void openWishlistTable() {
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * Method to add a Product to the Wishlist Table; productId is UNIQUE, so a product is kept once
     */
    public void insertIntoWishlist(String productId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.C_PRODUCT_ID, productId);
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        sqLiteDatabase.replace(DBConstant.T_WISHLIST, null, contentValues);
    }

    /**
     * Method to Remove the Product from Wishlist
     */
    public void removeFromWishlistTable(String productId) {
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        sqLiteDatabase.delete(DBConstant.T_WISHLIST, DBConstant.C_PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});
    }

    /**
     * Method to delete the data on Wishlist Table
     */
    public void deleteWishlistTable() {
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        sqLiteDatabase.delete(DBConstant.T_WISHLIST, "1", null);
    }

    /**
     * Method to close the Wishlist Table
     */
    public void closeWishlistTable() {
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }
}
