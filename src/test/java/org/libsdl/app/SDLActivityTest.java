/*
 * Robolectric test of the daily reminder: after the native game's first calls, the notification
 * command schedules one wake-up alarm 24 hours out, and firing it posts notification 1, which
 * reopens SDLActivity.
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SDLActivityTest {

    @Before
    public void reset() {
        // Statics from other tests would otherwise carry over.
        JNIcalls.ads_manager = null;
        JNIcalls.iapImp = null;
    }

    @Test
    public void startSchedulesTheDailyReminderWhichPostsTheNotification() throws Exception {
        // Read before setup; the exact-time check below relies on the emulated clock not moving
        // while the activity starts.
        long startedAt = SystemClock.elapsedRealtime();
        SDLActivity activity = Robolectric.buildActivity(SDLActivity.class).setup().get();

        // the native game's first calls
        assertEquals("", JNIcalls.ImpJNIcallsGet("prefs"));
        JNIcalls.ImpJNIcallsSend("notification", "");

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // 24 * 60 * 60 * 1000 = 86,400,000 ms after the elapsed-realtime reading.
        assertEquals(startedAt + 24 * 60 * 60 * 1000L, alarm.getTriggerAtMs());

        // Firing the alarm's PendingIntent queues a broadcast, and idle delivers it so the
        // notification gets posted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Ready to have Fun?", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0", notification.getChannelId());
        assertEquals(SDLActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
