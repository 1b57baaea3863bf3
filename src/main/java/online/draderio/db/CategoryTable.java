/*
 * Stores and lists categoryTable rows, keyed by a unique categoryId, through its own DBHelper.
 * Unlike CartTable, these methods never reopen the connection, so openCategoryTable must be called
 * before inserting or reading, and not again after closeCategoryTable. Every method catches
 * exceptions and only logs them to Crashlytics, so a failure shows up to callers as a missing row
 * or a shorter list.
 */
package online.draderio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import online.draderio.product_list.Category;

public class CategoryTable {

    private SQLiteDatabase sqLiteDatabase;
    private DBHelper dbHelper;

    public CategoryTable(Context context) {
        dbHelper = new DBHelper(context);

    }

    /**
     * Method to open Category Table
     */
    public void openCategoryTable() {
        // On first use this creates the database and all of DBHelper's tables.
        sqLiteDatabase = dbHelper.getWritableDatabase();

    }

    /**
     * Method to insert Data into Category Table
     */
    public void insertIntoCategoryTable(String categoryId, String categoryName, String parentId
            , String image, String level, String product) {
        try {


            ContentValues contentValues = new ContentValues();
            contentValues.put(DBConstant.C_CATEGORY_ID, categoryId);
            contentValues.put(DBConstant.C_CATEGORY_NAME, categoryName);
            contentValues.put(DBConstant.C_PARENT_ID, parentId);
            contentValues.put(DBConstant.C_IMAGE, image);
            contentValues.put(DBConstant.C_LEVEL, level);
            contentValues.put(DBConstant.C_PRODUCT, product);

            // categoryId is UNIQUE, so inserting the same id again replaces the earlier row,
            // including its parentId, image, level and product.
            sqLiteDatabase.replace(DBConstant.T_CATEGORY, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Method to get the list of categories
     * @return {@link ArrayList<Category>}
     */
    public ArrayList<Category> getCategory() {
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        try {

            // There is no ORDER BY, so callers must not rely on row order.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM categoryTable", null);
            cursor.moveToFirst();
            // An empty table returns an empty list. If an exception is thrown during the loop, the
            // categories read so far are returned.
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {

                    Category category = new Category();
                    category.setCategoryId(cursor.getString(cursor.getColumnIndex(DBConstant.C_CATEGORY_ID)));
                    category.setCategoryName(cursor.getString(cursor.getColumnIndex(DBConstant.C_CATEGORY_NAME)));
                    category.setImage(cursor.getString(cursor.getColumnIndex(DBConstant.C_IMAGE)));
                    category.setLevel(cursor.getString(cursor.getColumnIndex(DBConstant.C_LEVEL)));
                    category.setParentId(cursor.getString(cursor.getColumnIndex(DBConstant.C_PARENT_ID)));
                    category.setProducts(cursor.getString(cursor.getColumnIndex(DBConstant.C_PRODUCT)));
                    // All six mapped columns are stored as TEXT, so level and product reach
                    // Category as strings.
                    categoryArrayList.add(category);
                    cursor.moveToNext();


                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return categoryArrayList;
    }

    /**
     * Method to close the Category Table
     */
    public void closeCategoryTable() {
        try {
            // The helper is closed after the connection. Any exception, for example when open was
            // never called, is logged and swallowed.
            sqLiteDatabase.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

}
