/*
 * Tests the purchase screen and CheckMobile, and supplies helpers that the other test classes
 * reuse. buyLicence buys the licence, licensed reads it back from the "settings" preferences, and
 * network sets the Wi-Fi and mobile connections that Robolectric reports. The screen is expected
 * to show its introduction and a red or green line each for Wi-Fi and mobile data. A refused
 * purchase should give an error alert and no licence, while a paid one gives a thank-you alert and
 * a stored licence.
 */
package com.minerix.chapel4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.minerix.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** Buys the licence through the purchase screen with the billing stand-in set to paid. */
    static void buyLicence() {
        IabHelper.setPaid(true);
        try {
            // IabHelper.launchPurchaseFlow calls its listener before returning, so the licence is
            // already stored when the click returns.
            Robolectric.buildActivity(IntentPurchase.class).setup().get().findViewById(R.id.button).performClick();
        } finally {
            // The paid flag is static, so it is reset in finally; left true, it would make every
            // later purchase in the same run succeed, even if the click threw.
            IabHelper.setPaid(false);
        }
    }

    static boolean licensed() {
        // Mode 0 is MODE_PRIVATE; the licence counts as absent until something writes true under
        // "key".
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getBoolean("key", false);
    }

    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Sets the Wi-Fi connection and the mobile network: connected, disconnected or absent (null). */
    static void network(Boolean wifi, Boolean mobile) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A null NetworkInfo removes that network type, which the screen is expected to report as
        // off, just like a disconnected one.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                wifi == null ? null : info(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                mobile == null ? null : info(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private static void assertLine(IntentPurchase purchase, int id, String text, int colour) {
        TextView line = purchase.findViewById(id);
        assertEquals(text, line.getText().toString());
        assertEquals(colour, line.getCurrentTextColor());
    }

    @Test
    public void screenShowsIntroductionAndNetworkStatus() {
        IntentPurchase purchase = Robolectric.buildActivity(IntentPurchase.class).setup().get();
        assertEquals(purchase.getString(R.string.introtext),
                ((TextView) purchase.findViewById(R.id.scrollview)).getText().toString());
        assertLine(purchase, R.id.checkedWifi, "WiFi Off", Color.RED);
        assertLine(purchase, R.id.data, "Data Service On", Color.GREEN);

        // Before any call to network, the defaults give Wi-Fi off and mobile data on. Each case
        // builds a new activity so that the status lines reflect the state just set.
        network(true, null);
        purchase = Robolectric.buildActivity(IntentPurchase.class).setup().get();
        assertLine(purchase, R.id.checkedWifi, "WiFi On", Color.GREEN);
        assertLine(purchase, R.id.data, "Data Service Off", Color.RED);

        network(null, true);
        purchase = Robolectric.buildActivity(IntentPurchase.class).setup().get();
        assertLine(purchase, R.id.checkedWifi, "WiFi Off", Color.RED);
        assertLine(purchase, R.id.data, "Data Service On", Color.GREEN);
    }

    @Test
    public void buyingOnTheUnpaidStoreShowsAnErrorAndStoresNoLicence() {
        IntentPurchase purchase = Robolectric.buildActivity(IntentPurchase.class).setup().get();
        purchase.findViewById(R.id.button).performClick();
        // IabHelper refuses the purchase with result 1 when not set to paid; the alert text is
        // passed as the assertion message so that a failure shows it.
        assertTrue(alertMessage(), alertMessage().startsWith("Error: Error Purchasing"));
        assertFalse(licensed());
    }

    @Test
    public void paidPurchaseStoresTheLicenceAndTheScreenOpensAgain() {
        buyLicence();
        assertEquals("Thank you - enjoy your tour.", alertMessage());
        assertTrue(licensed());

        IntentPurchase again = Robolectric.buildActivity(IntentPurchase.class).setup().get();
        // Once licensed, the reopened screen is expected not to create its billing helper at all.
        assertNull(again.mHelper);
    }

    @Test
    public void checkMobileRules() {
        Application app = RuntimeEnvironment.getApplication();
        network(false, true);
        CheckMobile check = new CheckMobile(app);
        check.setUseMobile(true);
        check.UpdateMobile();
        assertTrue(check.isUseMobile());
        assertTrue(check.isMobileExist() && check.isCellular());

        network(true, null);
        // The same CheckMobile is updated again, so this shows that UpdateMobile recomputes all
        // three values from the new network state. It is expected to clear the mobile choice when
        // Wi-Fi is on and no mobile network exists.
        check.UpdateMobile();
        assertFalse(check.isUseMobile());
        assertFalse(check.isMobileExist());
        assertFalse(check.isCellular());
    }
}
