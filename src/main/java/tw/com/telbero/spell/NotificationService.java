/*
 * Firebase messaging service that turns each incoming message with a non-empty data map into a
 * system notification and sets the launcher badge to 1. The notification's title and text come
 * from the "title" and "text" data entries. Tapping it reopens MainActivity through a one-shot
 * PendingIntent. A request code cycling through 0 to 9 keeps recent PendingIntents and
 * notification ids apart.
 */
package tw.com.telbero.spell;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationService extends FirebaseMessagingService
{
    /**
     * Cycles through 0 to 9 within this service instance. It serves as the PendingIntent request
     * code and, after advancing, gives the notification id.
     */
    private int requestCode=0;
    private String lastTitle;
    private int badgeCount = 1;

    @Override
    public void onMessageReceived( RemoteMessage remoteMessage )
    {
        super.onMessageReceived(remoteMessage);

        // Messages whose data map is empty are ignored.
        if (remoteMessage.getData().size() > 0)
        {


            lastTitle = remoteMessage.getData().get("title");

            showNotification(remoteMessage.getData().get("text"), lastTitle);


            // The badge is set to 1 on every message rather than counted up. BaseActivity clears
            // it on resume.
            badgeCount = 1;
            ShortcutBadger.applyCount(this, badgeCount);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void showNotification(String message, String title)
    {

        Intent intent = new Intent(NotificationService.this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Intents that differ only in request code still give separate PendingIntents, so each
        // notification keeps its own. FLAG_ONE_SHOT lets each be used once.
        PendingIntent pendingIntent = PendingIntent.getActivity(NotificationService.this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);

        // After 9 the code wraps to 0, so the eleventh notification reuses the first one's request
        // code.
        if(requestCode < 9){
            requestCode+=1;
        }else{
            requestCode=0;
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(NotificationService.this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the advanced request code plus 2, so it ranges over 2 to 11. The first message
        // gets id 3, the tenth id 2, and the eleventh id 3 again, replacing the first notification
        // if it is still shown.
        notificationManager.notify((requestCode + 2) , notificationBuilder.build());
    }
}
