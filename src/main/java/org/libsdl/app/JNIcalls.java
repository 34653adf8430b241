/*
 * Static bridge between native code and the Android side. ImpJNIcallsSend carries commands and
 * ImpJNIcallsGet answers queries, and both run their work on the UI thread of
 * SDLActivity.mSingleton. OnCreate creates the ADSManager and IAPimp singletons once per process
 * and schedules a reminder notification a day ahead. Ads become usable only after an "init_ads"
 * command, which configures and initialises ADSManager and then starts billing. Polling
 * "reward_video_watched" also drives ad loading, since GetRewardUser calls JNIRefreshCall after
 * reading the count.
 */
package org.libsdl.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class JNIcalls {

    /**
     * Created once by OnCreate and kept for the life of the process.
     */
    static IAPimp iapImp;
    static ADSManager ads_manager;

    public static void OnCreate() {
        if(ads_manager==null)
            ads_manager = new ADSManager();
        if(iapImp==null)
            iapImp = new IAPimp();


        // Runs on each OnCreate. With the same request code and FLAG_UPDATE_CURRENT, the pending
        // alarm is replaced, so the reminder moves to a day after the latest start.
        SendNotification();
    }


    public static void onStart() {
        if(ads_manager!=null)
            ads_manager.onStart();
    }

    public static void onStop() {
        if(ads_manager!=null)
            ads_manager.onStop();
    }

    public static void onResume() {
        if(ads_manager!=null)
            ads_manager.onResume();
    }

    public static void onPause() {
        if(ads_manager!=null)
            ads_manager.onPause();
    }

    public static void ImpJNIcallsSend(final String key, final String value) {

        // Fire-and-forget: the caller returns at once and the command runs later on the UI thread.
        // Unknown keys are ignored.
        SDLActivity.mSingleton.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (key.equals("prefs"))
                    SavePrefs(value);
                else if (key.equals("rate_us"))
                    OpenWebPage("market://details?id=" + value);
                else if (key.equals("exit_game"))
                    CloseApp();
                else if (key.equals("invite_friend"))
                    Share(value);
                else if (key.equals("open_url"))
                    OpenWebPage(value);
                else if (key.equals("notification")) {
                    // no action; the reminder is scheduled in OnCreate
                }
                else if (key.equals("init_ads")) {
                    // Ads are configured before billing starts. Until Create runs here, show calls
                    // do nothing and height queries answer "0".
                    InitAds(value);
                    InitIAP();
                }
                else if (key.equals("interstitial"))
                    ShowInterstitial();
                else if (key.equals("reward_video"))
                    ShowReward();
                else if (key.equals("banner_show"))
                    ShowBanner();
                else if (key.equals("banner_hide") )
                    HideBanner();
                else if (key.equals("buy_iap"))
                    BuyIap(value);
                else if (key.equals("consume_iap"))
                    ConsumeIap(value);
            }

        });
    }

    public static String ImpJNIcallsGet(final String key) {
        // The lookup runs on the UI thread while the calling thread blocks in task.get(). If the
        // caller is already on the UI thread, runOnUiThread runs the task immediately, so the wait
        // cannot deadlock.
        FutureTask<String> task =
                new FutureTask<String>(new Callable<String>() {
                    public String call() throws Exception {

                        if (key.equals("unity_migration"))
                            return GetUnityMigrationData();
                        if (key.equals("interstitial_closed"))
                            return GetInterstitialClosed();
                        if (key.equals("prefs"))
                            return GetPrefs();
                        if (key.equals("device_id"))
                            return GetDeviceID();
                        if (key.equals("reward_video_watched"))
                            return GetRewardUser();
                        if (key.equals("banner_height"))
                            return GetBannerHeight();
                        if (key.equals("get_iap"))
                            return GetIap();


                        // Unknown keys answer null.
                        return null;
                    }
                });

        SDLActivity.mSingleton.runOnUiThread(task);

        try {
            return task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Reached only when waiting was interrupted or the lookup threw, so the caller also gets
        // null.
        return null;
    }

    static String GetUnityMigrationData() {

        String str = "";

        // Reads the preference file named after the package with a fixed suffix. If that file was
        // never written it is empty, and the result is an empty string.
        SharedPreferences unityPrefs = SDLActivity.mSingleton.getSharedPreferences(SDLActivity.mSingleton.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);

        if (unityPrefs == null)
            return "";

        Map<String, ?> keys = unityPrefs.getAll();

        if (keys == null)
            return "";


        // The two arrays are parallel: each key in the first is exported under the name at the
        // same index in the second, so they must keep the same length and order.
        String[] unity_keys = new String[]{"cur", "mlc", "noads", "Hammer", "Wand", "Brush", "sgboost1", "sgboost2", "sgboost3"};
        String[] migr_keys = new String[]{"cur", "mlc", "noads", "bbs1", "bbs2", "bbs0", "igb0", "igb1", "igb2"};

        for (int i = 0; i < unity_keys.length; i++) {
            String in_key = unity_keys[i];
            String out_key = migr_keys[i];

            if (keys.containsKey(in_key)) {
                String value = keys.get(in_key).toString();

                // Each found key becomes name^value*; a stored 150 under "cur" gives "cur^150*".
                // Missing keys are skipped.
                String buf = out_key + "^" + value + "*";

                str = str + buf;
            }
        }

        return str;
    }


    static String GetDeviceID() {
        String device_id = Settings.Secure.getString(SDLActivity.mSingleton.getContentResolver(), Settings.Secure.ANDROID_ID);
        return device_id;
    }

    static String GetPrefs() {
        // Returns the whole saved string, or an empty string if nothing was saved yet; SavePrefs
        // writes the same key.
        String lang = PreferenceManager.getDefaultSharedPreferences(SDLActivity.mSingleton).getString("gd1", "");
        return lang;
    }

    static void SavePrefs(String str) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SDLActivity.mSingleton);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gd1", str);

        // apply writes asynchronously and exists from API 9; older systems fall back to the
        // blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    static void OpenWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Starts the view only when some activity can handle the URI, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(SDLActivity.mSingleton.getPackageManager()) != null) {

            SDLActivity.mSingleton.startActivity(intent);
        }
    }

    static void Share(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        if (sendIntent.resolveActivity(SDLActivity.mSingleton.getPackageManager()) != null)
            SDLActivity.mSingleton.startActivity(Intent.createChooser(sendIntent, "Invite Friend"));
    }

    static void CloseApp() {
        SDLActivity.mSingleton.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    static void SendNotification() {
        if (SDLActivity.mSingleton == null)
            return;

        Context context = SDLActivity.mSingleton.getApplicationContext();

        if (context == null)
            return;

        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 24 hours of elapsed time: 60 * 60 * 24 * 1000 = 86,400,000 ms, counted on the boot clock
        // and waking the device when due.
        long futureInMillis = SystemClock.elapsedRealtime() + 60L * 60 * 24 * 1000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }





    /*
    *  ADS AND IAPS
     */

    static void InitAds(String contigParams) {
        if(ads_manager!=null) {
            ads_manager.Create(contigParams);
            ads_manager.Init();
        }
    }

    static String GetBannerHeight() {
        if(ads_manager==null)
            return "0";
        return ads_manager.GetBannerHeight();
    }

    static String GetRewardUser() {
        if(ads_manager==null)
            return "0";
        // Reads the count first, then runs one refresh round, so the returned value predates any
        // loading this call triggers.
        String buf = ads_manager.GetRewardUser();
        ads_manager.JNIRefreshCall();
        return buf;
    }

    static void ShowBanner() {
        if(ads_manager==null)
            return;
        ads_manager.ShowBanner();
    }

    static void HideBanner() {
        if(ads_manager==null)
            return;
        ads_manager.HideBanner();
    }

    static void ShowInterstitial() {
        if(ads_manager==null)
            return;
        ads_manager.ShowInterstitial();
    }

    static void ShowReward() {
        if(ads_manager==null)
            return;
        ads_manager.ShowReward();
    }

    static String GetInterstitialClosed() {
        if(ads_manager==null)
            return "0";
        // "1" once a close has been recorded, "0" otherwise or before ads exist.
        return (ADSManager.interstital_closed) ? "1" : "0";
    }


    static void InitIAP() {
        if (iapImp != null)
            iapImp.Init();
    }

    static void BuyIap(String iap_id) {
        iapImp.BuyIAP(iap_id);
    }

    static void ConsumeIap(String iap_id) {
        iapImp.ConsumeIap(iap_id);
    }

    static String GetIap() {
        return iapImp.GetIap();
    }
}
