/*
 * Robolectric tests of the ads layer, driven only through JNIcalls string commands: init_ads
 * builds networks from a JSON config, interstitial and reward_video show the top-ranked ready
 * placement, banner commands toggle the AdView, and getter calls act as reload ticks. Loads and
 * shows are posted to the main looper, so results are checked after idle().
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADSManagerTest {

    /**
     * Entries read kind|rank|id; per the tests, kind 1 is an interstitial, kind 2 a reward video,
     * and the higher rank wins, while the banner entry, the id-less entry and the empty one add no
     * placement, leaving six.
     */
    static final String CONFIG = "{"
            + "\"admob\": {\"app_id\": \"ca-app-pub-1~1\", \"placements\": [\"0|0|banner-unit\", \"1|5|admob-inter\", \"2|6|admob-reward\", \"1|7\"]},"
            + "\"applovin\": {\"placements\": [\"1|8|applovin-inter\", \"2|4|applovin-reward\", \"\"]},"
            + "\"unity_ads\": {\"game_id\": \"1234567\", \"placements\": [\"1|3|unity-inter\", \"2|9|unity-reward\"]}}";

    /**
     * The statics outlive a test, so they are reset here, and a fresh SDLActivity refills mLayout.
     */
    @Before
    public void start() {
        JNIcalls.ads_manager = null;
        JNIcalls.iapImp = null;
        ADSManager.reward_video_watched = 0;
        ADSManager.interstital_closed = false;
        // Preset so that the first tick after init_ads starts a load, one poll in.
        ADSManager.refresh_call_counter = 9;
        Robolectric.buildActivity(SDLActivity.class).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last placement, in network order, that was shown at least once, or null; each
     * test shows at most one ad.
     */
    static IADNetworkPlacement shown() {
        IADNetworkPlacement shown = null;
        for (IADNetworkPlacement p : allPlacements())
            if (p.total_show > 0)
                shown = p;
        return shown;
    }

    static ArrayList<IADNetworkPlacement> allPlacements() {
        ArrayList<IADNetworkPlacement> all = new ArrayList<>();
        for (IADNetworkIMP network : JNIcalls.ads_manager.networksImpArray)
            all.addAll(network.GetAllPlacements());
        return all;
    }

    @Test
    public void nothingIsShownBeforeInitAds() {
        JNIcalls.ImpJNIcallsSend("interstitial", "");
        JNIcalls.ImpJNIcallsSend("reward_video", "");
        JNIcalls.ImpJNIcallsSend("banner_show", "");
        idle();
        assertEquals("0", JNIcalls.ImpJNIcallsGet("reward_video_watched"));
        assertEquals("0", JNIcalls.ImpJNIcallsGet("banner_height"));
        assertEquals("0", JNIcalls.ImpJNIcallsGet("interstitial_closed"));
        assertEquals(0, SDLActivity.mLayout.getChildCount());
    }

    @Test
    public void aConfigThatIsNotJsonOrLacksANetworkSetsUpOnlyWhatItGives() {
        JNIcalls.ImpJNIcallsSend("init_ads", "not json");
        assertEquals(0, allPlacements().size());

        // With admob absent and unity_ads lacking placements, the applovin zone must still be set
        // up and shown.
        JNIcalls.ImpJNIcallsSend("init_ads", "{\"applovin\": {\"placements\": [\"1|5|zone\"]}, \"unity_ads\": {\"game_id\": \"1\"}}");
        idle();
        JNIcalls.ImpJNIcallsSend("interstitial", "");
        idle();
        assertEquals("zone", shown().GetPlacementID());
    }

    @Test
    public void theHighestPriorityReadyInterstitialIsShownAndClosed() {
        JNIcalls.ImpJNIcallsSend("init_ads", CONFIG);
        idle();
        assertEquals(6, allPlacements().size());

        JNIcalls.ImpJNIcallsSend("interstitial", "");
        // The show is only posted, so the flag reads 0 until idle lets the dialog display and hide
        // the ad.
        assertEquals("0", JNIcalls.ImpJNIcallsGet("interstitial_closed"));
        idle();
        // Interstitial ranks are 5, 8 and 3, with the id-less 7 not counted, so applovin's 8 wins.
        assertEquals("applovin-inter", shown().GetPlacementID());
        assertEquals("1", JNIcalls.ImpJNIcallsGet("interstitial_closed"));
    }

    @Test
    public void theHighestPriorityReadyVideoIsShownAndCountedOnce() {
        JNIcalls.ImpJNIcallsSend("init_ads", CONFIG);
        idle();

        JNIcalls.ImpJNIcallsSend("reward_video", "");
        idle();
        // Video ranks are 6, 4 and 9, so unity's 9 wins.
        assertEquals("unity-reward", shown().GetPlacementID());
        assertEquals("1", JNIcalls.ImpJNIcallsGet("reward_video_watched"));
    }

    @Test
    public void theBannerShowsHidesAndGivesItsHeightPerThousand() {
        JNIcalls.ImpJNIcallsSend("init_ads", CONFIG);
        View banner = SDLActivity.mLayout.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        JNIcalls.ImpJNIcallsSend("banner_show", "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // a 470 dp screen gets a 50 dp banner
        assertEquals("106", JNIcalls.ImpJNIcallsGet("banner_height"));

        JNIcalls.ImpJNIcallsSend("banner_hide", "");
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * Counts getter calls as ticks until the load count changes, stopping at 100, so a result of
     * 100 means no load started.
     */
    static int pollsUntilItLoads(IADNetworkPlacement placement) {
        int loads = placement.total_loads;
        int polls = 0;
        while (placement.total_loads == loads && polls < 100) {
            JNIcalls.ImpJNIcallsGet("reward_video_watched");
            polls++;
        }
        return polls;
    }

    @Test
    public void aPlacementRetriesAfterAWaitThatDoublesOnFailureUpTo60() {
        JNIcalls.ImpJNIcallsSend("init_ads", "{\"admob\": {\"placements\": []}, \"applovin\": {\"placements\": [\"2|5|zone\"]},"
                + " \"unity_ads\": {\"placements\": []}}");
        IADNetworkPlacement video = allPlacements().get(0);
        assertEquals(1, pollsUntilItLoads(video));

        // Each failure doubles the wait, 10 to 20 to 40, and the 80 that would follow is held at
        // 60, as is the next one.
        int[] waits = {20, 40, 60, 60};
        for (int wait : waits) {
            video.OnAdFailed();
            assertEquals(wait, pollsUntilItLoads(video));
        }
        video.OnAdReady();
        // OnAdReady brings the wait back to 10.
        assertEquals(10, pollsUntilItLoads(video));
        // no new try while a load is under way
        assertEquals(100, pollsUntilItLoads(video));
    }
}
