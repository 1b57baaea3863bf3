/*
 * Opens the "DradeRio" SQLite file at version 1 and defines its cart, notification, category and
 * wishlist tables. onCreate builds all four tables on first open. onUpgrade recreates the category
 * and wishlist tables if they are missing, and rebuilds the notification table when upgrading from
 * version 1. Each table class builds its own instance over the same file.
 */
package online.draderio.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

/**
 * One database file shared by the table classes, each through its own helper instance.
 */
class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, with oldVersion set
     * to the installed version.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "DradeRio";

    private String notificationTable= "CREATE TABLE IF NOT EXISTS "+DBConstant.T_NOTIFICATION+" ( "+DBConstant.C_NOTIF_ROW_ID+" INTEGER PRIMARY KEY AUTOINCREMENT" +
            ","+DBConstant.C_NOTIF_TITLE+" TEXT" +
            ", "+DBConstant.C_NOTIF_MESSAGE+" TEXT" +
            ", "+DBConstant.C_NOTIF_IMAGE+" TEXT" +
            ", "+DBConstant.C_NOTIF_TYPE+" TEXT" +
            ", "+DBConstant.C_NOTIFY_IS_READ+" TEXT" +
            ", "+DBConstant.C_CURRENT_TIME+" TEXT" +
            ", "+DBConstant.C_NOTIF_SCREEN_TYPE+" TEXT" +
            " )";

    /**
     * The key column uses C_NOTIF_ROW_ID ("rowId"), and UNIQUE(categoryId) lets inserts replace
     * rows that have the same id.
     */
    private String categoryTable= "CREATE TABLE IF NOT EXISTS "+DBConstant.T_CATEGORY+" ( "+DBConstant.C_NOTIF_ROW_ID+" INTEGER PRIMARY KEY AUTOINCREMENT" +
            ","+DBConstant.C_CATEGORY_ID+" TEXT" +
            ", "+DBConstant.C_CATEGORY_NAME+" TEXT" +
            ", "+DBConstant.C_PARENT_ID+" TEXT" +
            ", "+DBConstant.C_IMAGE+" TEXT" +
            ", "+DBConstant.C_LEVEL+" TEXT" +
            ", "+DBConstant.C_PRODUCT+" TEXT" +
            ", UNIQUE("+DBConstant.C_CATEGORY_ID+")" +
            " )";

    /**
     * A productId appears at most once in the wishlist.
     */
    private String wishlistTable = "CREATE TABLE IF NOT EXISTS "+DBConstant.T_WISHLIST+" ( "+DBConstant.C_NOTIF_ROW_ID+" INTEGER PRIMARY KEY AUTOINCREMENT" +
            ","+DBConstant.C_PRODUCT_ID+" TEXT" +
            ", UNIQUE("+DBConstant.C_PRODUCT_ID+")" +
            " )";


    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // A failed statement is only printed and logged, and any tables created before it are
        // kept.
        try {
            // UNIQUE(productId) is what makes CartTable's replace overwrite a product's row
            // instead of adding a second one.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstant.T_CART + " ( " + DBConstant.C_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ", " + DBConstant.C_CART_ID + " TEXT " +
                    ", " + DBConstant.C_PRODUCT_ID + " TEXT " +
                    ", " + DBConstant.C_QUANTITY + " TEXT " +
                    ", " + DBConstant.C_ITEM_NAME + " TEXT " +
                    ", " + DBConstant.C_DESCRIPTION + " TEXT " +
                    ", " + DBConstant.C_DISCOUNT_PRICE + " TEXT " +
                    ", " + DBConstant.C_ORIGINAL_PRICE + " TEXT " +
                    ", " + DBConstant.C_DISCOUNT + " TEXT " +
                    ", " + DBConstant.C_DELIVERY_CHARGE + " TEXT " +
                    ", " + DBConstant.C_TOTAL_PRICE + " TEXT " +
                    ", UNIQUE(" + DBConstant.C_PRODUCT_ID + ")" +
                    " )");

            db.execSQL(notificationTable);
            db.execSQL(categoryTable);
            db.execSQL(wishlistTable);

        } catch (SQLException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        try {
            // IF NOT EXISTS makes these statements harmless when the tables are already present.
            db.execSQL(categoryTable);
            db.execSQL(wishlistTable);
            // Upgrading from version 1 drops the notification table along with its rows, then
            // recreates it with the current columns.
            if (oldVersion == 1) {
                db.execSQL("DROP TABLE IF EXISTS '" + DBConstant.T_NOTIFICATION + "'");
                db.execSQL(notificationTable);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

}
