/*
 * Tests the timeline screen, which lists dated rows under a note on the fl abbreviation. It also
 * tests the emperor list, whose rows show a name, birth date, successor and a note, plus a web
 * label that opens the emperor's article. On Wi-Fi the link is expected to open at once. On mobile
 * data it should ask first, store the consent, and clear the consent once Wi-Fi is back. With no
 * connection, OK shows a toast and opens nothing.
 */
package com.minerix.chapel4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeLineEmperorTest {

    static View emperorRow(IntentEmperor emperors, int position) {
        // Builds a fresh row view with no view to reuse, so its click handlers come from the
        // adapter alone even though the row is never attached to the list.
        return emperors.getListAdapter().getView(position, null, emperors.getListView());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean consent(IntentEmperor emperors) {
        return emperors.getSharedPreferences("com.minerix.app", 0).getBoolean("com.minerix.app.wifi", false);
    }

    static void ok(IntentEmperor emperors) {
        emperors.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The platform's AlertDialog delivers a button click through a handler message, so idling
        // the main looper is what runs the OK listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timelineListsTheCsvRowsUnderTheFloreatNote() {
        IntentTimeLine timeline = Robolectric.buildActivity(IntentTimeLine.class).setup().get();
        assertTrue(((TextView) timeline.findViewById(R.id.intro)).getText().toString().startsWith("fl: Floreat - "));
        ListAdapter rows = ((ListView) timeline.findViewById(R.id.date_list)).getAdapter();
        // Each of the 13 rows is shown as the year, a colon, a tab and the event.
        assertEquals(13, rows.getCount());
        assertEquals("753 BC: \tTraditional founding of Rome by Romulus", rows.getItem(0));
        assertEquals("1994: \tThe restoration of the frescoes, begun in 1980, is completed", rows.getItem(12));
    }

    @Test
    public void emperorRowsShowTheirFieldsAndOpenOnWifi() {
        PurchaseTest.network(true, true);
        IntentEmperor emperors = Robolectric.buildActivity(IntentEmperor.class).setup().get();
        assertEquals(10, emperors.getListAdapter().getCount());
        View row = emperorRow(emperors, 9);
        assertEquals("Constantine the Great", text(row, R.id.name));
        assertEquals("Born: 27 February c. 272", text(row, R.id.born));
        assertEquals("Successor: Constantine II, Constantius II and Constans", text(row, R.id.successor));
        assertEquals("Issued the Edict of Milan, 313", text(row, R.id.note));
        // With Wi-Fi connected, the web label reads "Wiki - Online" and a click opens the article
        // directly, with the name's spaces turned into underscores in the address.
        assertEquals("Wiki - Online", text(row, R.id.web));

        row.findViewById(R.id.web).performClick();
        Intent opened = shadowOf(emperors).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Constantine_the_Great", opened.getDataString());
    }

    @Test
    public void withoutWifiConsentOnMobileDataOpensTheLinkUntilWifiReturns() {
        PurchaseTest.network(false, true);
        ActivityController<IntentEmperor> controller = Robolectric.buildActivity(IntentEmperor.class).setup();
        IntentEmperor emperors = controller.get();
        View web = emperorRow(emperors, 0).findViewById(R.id.web);

        web.performClick();
        // On mobile data with no stored consent, the first click only shows the dialog.
        assertTrue(emperors.dialog.isShowing());
        assertNull(shadowOf(emperors).getNextStartedActivity());
        ok(emperors);
        assertTrue(consent(emperors));
        // After OK the consent is stored, so the same click now opens the article without asking.
        web.performClick();
        assertEquals("https://en.wikipedia.org/wiki/Augustus", shadowOf(emperors).getNextStartedActivity().getDataString());

        PurchaseTest.network(true, true);
        // With Wi-Fi back, resuming the activity is expected to reset the consent to false.
        controller.pause().resume();
        assertFalse(consent(emperors));
    }

    @Test
    public void okWithoutMobileDataShowsTheToastAndOpensNothing() {
        PurchaseTest.network(false, false);
        IntentEmperor emperors = Robolectric.buildActivity(IntentEmperor.class).setup().get();
        emperorRow(emperors, 0).findViewById(R.id.web).performClick();
        ok(emperors);
        assertEquals("Data Connection needed to continue...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(emperors).getNextStartedActivity());
    }
}
