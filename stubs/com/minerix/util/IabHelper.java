/*
 * Stand-in for the store's in-app billing helper. No store or billing service is reached here:
 * setup and inventory queries report success, and a purchase is refused as canceled by the user
 * unless a test itself calls setPaid(true).
 */
package com.minerix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    private static boolean paid = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /** For tests only: whether the next purchases come back paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String payload) {
        if (paid) {
            listener.onIabPurchaseFinished(new IabResult(0, "Purchase successful."), new Purchase(sku, payload));
        } else {
            listener.onIabPurchaseFinished(new IabResult(1, "Purchase canceled."), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    /** The billing API's response codes 0 to 8 with their meaning. */
    public static String getResponseDesc(int code) {
        String[] desc = {"OK", "User Canceled", "Service Unavailable", "Billing Unavailable",
                "Item Unavailable", "Developer Error", "Error", "Item Already Owned", "Item Not Owned"};
        if (code >= 0 && code < desc.length) {
            return code + ":" + desc[code];
        }
        return code + ":Unknown";
    }
}
