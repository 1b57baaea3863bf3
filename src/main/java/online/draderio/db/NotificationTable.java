/*
 * Keeps received notifications in the shared SQLite database and reads them back for display. The
 * constructor opens one writable database that every method uses until close(); nothing reopens
 * it, so the instance cannot be used after that. insert adds a row flagged "0" with its arrival
 * time as text, and getNotifications orders rows by descending row id, so the last one inserted
 * comes first. getUnreadCount counts rows not flagged "1", and setAllRead brings that count to
 * zero.
 */
package online.draderio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * notificationTable in the shared database: the notifications received, newest first, and how
 * many are still unread ("notificationRead" other than "1").
 */
public class NotificationTable {

    private SQLiteDatabase sqLiteDatabase;

    public NotificationTable(Context context) {
        sqLiteDatabase = new DBHelper(context).getWritableDatabase();
    }

    public int getUnreadCount() {
        // IFNULL makes a missing read flag count as unread, so any row whose flag is null or
        // anything other than "1" is counted.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM " + DBConstant.T_NOTIFICATION
                + " WHERE IFNULL(" + DBConstant.C_NOTIFY_IS_READ + ", '0') != ?", new String[]{"1"});
        // COUNT(*) always yields exactly one row, holding 0 on an empty table, so moving to the
        // first row needs no check.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Each notification as {title, message, time}, newest first.
     */
    public ArrayList<String[]> getNotifications() {
        ArrayList<String[]> notifications = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(DBConstant.T_NOTIFICATION, new String[]{DBConstant.C_NOTIF_TITLE,
                DBConstant.C_NOTIF_MESSAGE, DBConstant.C_CURRENT_TIME}, null, null, null, null, DBConstant.C_NOTIF_ROW_ID + " DESC");
        while (cursor.moveToNext()) {
            notifications.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
        }
        cursor.close();
        return notifications;
    }

    /**
     * Keeps a notification that has arrived, unread, with the time it came.
     */
    public void insert(String title, String message, String image, String type) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.C_NOTIF_TITLE, title);
        contentValues.put(DBConstant.C_NOTIF_MESSAGE, message);
        contentValues.put(DBConstant.C_NOTIF_IMAGE, image);
        contentValues.put(DBConstant.C_NOTIF_TYPE, type);
        contentValues.put(DBConstant.C_NOTIFY_IS_READ, "0");
        // The time is stored as display text: two-digit day, short English month, four-digit year,
        // then a 12-hour clock with AM or PM. The English locale keeps the month name the same
        // whatever the device language.
        contentValues.put(DBConstant.C_CURRENT_TIME, new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date()));
        sqLiteDatabase.insert(DBConstant.T_NOTIFICATION, null, contentValues);
    }

    /**
     * Marks every notification read.
     */
    public void setAllRead() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.C_NOTIFY_IS_READ, "1");
        sqLiteDatabase.update(DBConstant.T_NOTIFICATION, contentValues, null, null);
    }

    public void close() {
        sqLiteDatabase.close();
    }
}
