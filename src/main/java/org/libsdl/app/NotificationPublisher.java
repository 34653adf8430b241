/*
 * Receives the broadcast scheduled by JNIcalls.SendNotification and posts a reminder notification
 * that reopens SDLActivity when tapped.
 */
package org.libsdl.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import smash.block.candy.match.puzzle.R;

public class NotificationPublisher extends BroadcastReceiver {

    public static boolean IS_RUNNING = false;

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";


    @Override
    public void onReceive(Context context, Intent intent) {


        Intent notificationIntent = new Intent(context, SDLActivity.class);
        // Brings an existing SDLActivity to the front instead of stacking a new one, and marks the
        // launch with the app_notification extra.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notificationIntent.putExtra("app_notification", true);
        // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so the
        // extras are fresh.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);


        // From API 26 a notification needs a channel. Creating channel "0" again is harmless,
        // since the system keeps an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("0", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Channel description");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // This channel id must match the one created above; on older versions it is ignored.
        Notification notification = new NotificationCompat.Builder(context, "0")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Ready to have Fun?")
                .setContentText("Come play exciting levels!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1, so a new reminder replaces the previous one instead of adding another.
        notificationManager.notify(1, notification);

    }


}
