/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainBottomActivity when tapped. onMessageReceived takes the message's notification part and data
 * map and hands both to sendNotification. sendNotification copies three data keys into the launch
 * intent's extras and builds the notification. If the data map has a non-empty transfer_id value,
 * it also downloads a picture from that value for the expanded view. On Android O and later it
 * registers the channel before posting under a fixed id, and a per-instance counter supplies the
 * badge number.
 */
package in.drarara.main.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    public static final String FCM_PARAM_TOPIC = "topic_id";
    public static final String FCM_PARAM_VIDEO = "video_id";
    /**
     * The value under this key goes into the launch intent's extras and is also used as the image
     * URL in sendNotification.
     */
    public static final String FCM_PARAM = "transfer_id";
    /**
     * Incremented once per posted notification; it lives in this service instance, so a new
     * instance starts counting from zero again.
     */
    private int numMessages = 0;

    /**
     * A message with only a data payload has no notification, and so no title or body.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        RemoteMessage.Notification notification = message.getNotification();
        Map<String, String> data = message.getData();

        Log.d("FROM", message.getFrom());

        // create notification
        sendNotification(notification, data);
    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        // A data-only message has no notification part, so title and body stay null and the
        // notification is built with empty text.
        String title = notification == null ? null : notification.getTitle();
        String body = notification == null ? null : notification.getBody();
        Bundle bundle = new Bundle();
        // Keys absent from the data map give null, which is stored as a null extra rather than
        // skipped.
        bundle.putString(FCM_PARAM_TOPIC, data.get(FCM_PARAM_TOPIC));
        bundle.putString(FCM_PARAM_VIDEO, data.get(FCM_PARAM_VIDEO));
        bundle.putString(FCM_PARAM, data.get(FCM_PARAM));

        Intent intent = new Intent(this, MainBottomActivity.class);
        intent.putExtras(bundle);

        // With request code 0 and the same target activity, every message maps to one shared
        // PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with the newest message's
        // bundle.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id comes from a string resource and must equal the id of the channel created
        // below, or the notification has no channel on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setColor(getResources().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++numMessages)
                .setSmallIcon(R.mipmap.ic_launcher);
        try {
            // The download runs synchronously on whatever thread called onMessageReceived, so a
            // slow server delays posting the notification.
            String url = data.get(FCM_PARAM);
            if (url != null && !"".equals(url)) {
                InputStream in = new URL(url).openConnection().getInputStream();
                // decodeStream returns null when the bytes are not a decodable image, and the
                // big-picture style then gets a null bitmap.
                Bitmap image = BitmapFactory.decodeStream(in);
                in.close();
                builder.setStyle(
                        new NotificationCompat.BigPictureStyle()
                                .bigPicture(image)
                                .setSummaryText(body)
                );
            }
        } catch (IOException e) {
            // A failed download only logs the trace, and the notification is still posted without
            // the picture.
            e.printStackTrace();
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating one with an existing id on
        // every message is allowed and does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.notification_channel_id),
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESC);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // Because the id is always 0, each new message replaces the notification already shown
        // instead of adding another one.
        notificationManager.notify(0 /*ID of notification*/, builder.build());
    }


}
