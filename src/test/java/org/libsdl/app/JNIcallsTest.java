/*
 * Robolectric tests of the non-ad JNIcalls commands: saved preferences, migration of Unity player
 * prefs, the device id, and links and sharing that start only when Robolectric's package manager
 * reports an app for the intent.
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JNIcallsTest {

    SDLActivity activity;

    @Before
    public void start() {
        JNIcalls.ads_manager = null;
        JNIcalls.iapImp = null;
        activity = Robolectric.buildActivity(SDLActivity.class).setup().get();
    }

    /**
     * Registers a made-up app for the intent, since without a match the code under test starts
     * nothing.
     */
    void appCanTake(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.app";
        info.activityInfo.name = "some.app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void prefsAreSavedUnderGd1AndReadBack() {
        // Before any save, prefs reads as an empty string, not null.
        assertEquals("", JNIcalls.ImpJNIcallsGet("prefs"));
        JNIcalls.ImpJNIcallsSend("prefs", "level=7;coins=120");
        assertEquals("level=7;coins=120", PreferenceManager.getDefaultSharedPreferences(activity).getString("gd1", null));
        assertEquals("level=7;coins=120", JNIcalls.ImpJNIcallsGet("prefs"));
    }

    @Test
    public void unityMigrationRenamesTheUnityKeys() {
        // The Unity prefs file is named after the package plus .v2.playerprefs; ints and a string
        // are mixed to show that both kinds are read.
        activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).edit()
                .putInt("Hammer", 3).putInt("cur", 250).putString("sgboost3", "2").putInt("other", 1).commit();
        // Each known key is renamed and written as key^value*: Hammer becomes bbs1, sgboost3
        // becomes igb2, cur keeps its name, and other, being unknown, is dropped.
        assertEquals("cur^250*bbs1^3*igb2^2*", JNIcalls.ImpJNIcallsGet("unity_migration"));
    }

    @Test
    public void unityMigrationIsEmptyWithoutUnityKeys() {
        activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).edit()
                .putInt("other", 1).commit();
        // Only unknown keys give an empty string.
        assertEquals("", JNIcalls.ImpJNIcallsGet("unity_migration"));
    }

    @Test
    public void deviceIdIsTheAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", JNIcalls.ImpJNIcallsGet("device_id"));
    }

    @Test
    public void linksOpenOnlyWhenAnAppCanTakeThem() {
        appCanTake(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=smash.block.candy.match.puzzle")));
        JNIcalls.ImpJNIcallsSend("rate_us", "smash.block.candy.match.puzzle");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=smash.block.candy.match.puzzle", started.getDataString());

        JNIcalls.ImpJNIcallsSend("open_url", "https://example.com/game");
        // No app is registered for the https link, so open_url starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inviteFriendSharesTheTextThroughAChooser() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        appCanTake(send);
        JNIcalls.ImpJNIcallsSend("invite_friend", "Play with me!");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The text goes inside an ACTION_SEND intent wrapped in a chooser, not straight to one
        // app.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Play with me!", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
