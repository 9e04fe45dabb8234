/*
 * Checks that push messages handed to the messaging service become notifications whose tap opens
 * the main bottom screen with the message ids. The shared receive helper builds a message and
 * feeds it to a freshly set up service. It then reads back the first posted notification, asserts
 * its channel, title, text and tap intent, and returns it for further checks. The picture case
 * first uploads a profile image through the API and reads its URL back from the server, so the
 * service has a real image to fetch.
 */
package in.drarara.main.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.myextras.helper.Helper;
import com.example.myextras.model.UserProfilePersonal;
import com.google.firebase.messaging.RemoteMessage;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushMessageTest extends AppUnderTest {

    /**
     * Builds the raw message bundle as it arrives from the service: keys under gcm.n. carry the
     * notification part (title and body), while topic_id, video_id and transfer_id are plain data.
     * transferId is the only varying value, and it must come back unchanged in the tap intent.
     */
    private Notification receive(String transferId) {
        Bundle message = new Bundle();
        message.putString("from", "/topics/news");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New post");
        message.putString("gcm.n.body", "Someone needs help");
        message.putString("topic_id", "7");
        message.putString("video_id", "8");
        message.putString("transfer_id", transferId);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to post under id 0; with any other id this lookup finds no
        // notification and the next assertion fails.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals("New post", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Someone needs help", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent, so its shadow is used to recover the Intent it
        // wraps.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainBottomActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("topic_id"));
        assertEquals("8", tap.getStringExtra("video_id"));
        assertEquals(transferId, tap.getStringExtra("transfer_id"));
        return notification;
    }

    @Test
    public void aMessageWithAPictureUrlBecomesANotificationWithABigPicture() throws Exception {
        UserProfilePersonal user = register("Zoya", "secret1");
        MediaType text = MediaType.parse("text/plain");
        api().updateProfileImage(
                MultipartBody.Part.createFormData("url_profile", "me.png", RequestBody.create(MediaType.parse("image/png"), picture(200, 100))),
                RequestBody.create(text, String.valueOf(user.getId())), RequestBody.create(text, "YOUR_API_TOKEN"),
                RequestBody.create(text, "android")).execute();
        // The URL is read back from the stored user rather than built locally, so it points at the
        // 200 by 100 picture the server actually holds.
        String pictureUrl = api().getUser(Helper.getBaseJsonObject().put("user_id", user.getId())).execute().body().getData().getUrlProfile();

        // The picture URL travels in the transfer_id data key; the service is expected to fetch it
        // and attach it as the big picture, whose width of 200 matches the uploaded image.
        Notification notification = receive(pictureUrl);
        assertEquals(200, ((android.graphics.Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }

    @Test
    public void aMessageWithoutAPictureUrlBecomesAPlainNotification() {
        // An empty transfer_id must leave EXTRA_PICTURE unset while title, text and tap intent
        // still pass the checks in receive.
        assertNull(receive("").extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aMessageWithOnlyDataStillBecomesANotificationWithItsIds() {
        // The message carries no gcm.n. keys, so only data arrives; the service must still post a
        // notification whose tap intent keeps topic_id.
        Bundle message = new Bundle();
        message.putString("from", "/topics/news");
        message.putString("topic_id", "7");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("7", tap.getStringExtra("topic_id"));
    }
}
