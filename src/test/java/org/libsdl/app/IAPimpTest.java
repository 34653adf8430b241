/*
 * Robolectric tests of in-app purchases through JNIcalls: start() installs an IAPimp that records
 * every purchase-update code, opens SDLActivity and runs init_ads with empty placements, then
 * idles so the billing library's posted replies arrive.
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAPimpTest {

    final List<Integer> flowAnswers = new ArrayList<>();

    @Before
    public void start() {
        JNIcalls.ads_manager = null;
        // The subclass records each response code before the normal handling, so a test can tell
        // whether a billing flow ran.
        JNIcalls.iapImp = new IAPimp() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                flowAnswers.add(responseCode);
                super.onPurchasesUpdated(responseCode, purchases);
            }
        };
        Robolectric.buildActivity(SDLActivity.class).setup();
        JNIcalls.ImpJNIcallsSend("init_ads", "{\"admob\": {\"placements\": []}, \"applovin\": {\"placements\": []},"
                + " \"unity_ads\": {\"placements\": []}}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyingAListedSkuLaunchesAFlowThatEndsUnpaid() {
        // 125c is a listed SKU, so a flow launches; the billing library answers USER_CANCELED, and
        // get_iap reports 0 because nothing was paid.
        JNIcalls.ImpJNIcallsSend("buy_iap", "125c");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(BillingClient.BillingResponse.USER_CANCELED), flowAnswers);
        assertEquals("0", JNIcalls.ImpJNIcallsGet("get_iap"));

        // An SKU absent from the list starts no flow, so the recorded codes stay at one.
        JNIcalls.ImpJNIcallsSend("buy_iap", "not_in_store");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, flowAnswers.size());
    }

    @Test
    public void paidSkusAreHandedOnOnceThenConsumed() {
        JNIcalls.iapImp.onPurchasesUpdated(BillingClient.BillingResponse.OK,
                Arrays.asList(new Purchase("1b", "token-1"), new Purchase("pb", "token-2")));

        // Each paid SKU comes after a comma, last purchase first; the second get_iap gives 0
        // because they were already handed on, though both stay in purchases_sent until
        // consume_iap.
        assertEquals(",pb,1b", JNIcalls.ImpJNIcallsGet("get_iap"));
        assertEquals("0", JNIcalls.ImpJNIcallsGet("get_iap"));
        assertEquals(2, JNIcalls.iapImp.purchases_sent.size());

        JNIcalls.ImpJNIcallsSend("consume_iap", "");
        assertTrue(JNIcalls.iapImp.purchases_sent.isEmpty());
    }
}
