/*
 * Lists the rows that NotificationTable returns, each a String array of title, message and time,
 * under a back button, with an empty-state text when there are none. The rows are read before
 * setAllRead is called, and the table is then closed. So the list is a snapshot taken when the
 * page opens, and the adapter never touches the database.
 */
package online.draderio.fcm_notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.db.NotificationTable;

/**
 * The notifications kept in the local store, newest first; opening the page marks them read.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        NotificationTable notificationTable = new NotificationTable(this);
        // Final so the anonymous adapter below can index into it. It stays usable after close()
        // because the rows are already in this Java list.
        final ArrayList<String[]> notifications = notificationTable.getNotifications();
        notificationTable.setAllRead();
        notificationTable.close();
        ListView notificationListView = findViewById(R.id.notification_listview);
        notificationListView.setEmptyView(findViewById(R.id.empty_textview));
        // The title view id lets ArrayAdapter inflate notification_item and fill that view from
        // the array's toString. getView then overwrites it with index 0 as title, 1 as message and
        // 2 as time.
        notificationListView.setAdapter(new ArrayAdapter<String[]>(this, R.layout.notification_item, R.id.title_textview, notifications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                String[] notification = notifications.get(position);
                ((TextView) view.findViewById(R.id.title_textview)).setText(notification[0]);
                ((TextView) view.findViewById(R.id.message_textview)).setText(notification[1]);
                ((TextView) view.findViewById(R.id.time_textview)).setText(notification[2]);
                return view;
            }
        });
    }
}
