package online.draderio.fcm_notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import online.draderio.db.NotificationTable;

/**
 * Receives the shop's messages from Firebase Cloud Messaging and keeps each as an unread row of
 * notificationTable, which the notifications page and home's badge read. The title and text come
 * from the message's notification, else from its data ("title", "message"); "image" and "type"
 * from its data.
 */
public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : data.get("title");
        String message = notification != null ? notification.getBody() : data.get("message");
        NotificationTable notificationTable = new NotificationTable(this);
        notificationTable.insert(title, message, data.get("image"), data.get("type"));
        notificationTable.close();
    }
}
