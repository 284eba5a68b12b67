/*
 * Tests the tour picker and the screens it leads to. Each picker button starts its own activity, a
 * wrong activation code is answered with "Invalid" and no licence, and a stored licence hides the
 * purchase and code-entry views. A tour row should pass its position to IntentDisplay, whose text
 * opens with the tour's name. The private and group pages should carry links, and the group page's
 * booking button should open the reservation page in a browser.
 */
package com.minerix.chapel4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToursTest {

    static String startedBy(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so repeated calls each see only
        // their own click; if the click starts nothing, it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pickerButtonsOpenTheirScreens() {
        IntentTours picker = Robolectric.buildActivity(IntentTours.class).setup().get();
        // getUrls lists the link spans in the text, so a non-empty array shows the disclaimer
        // holds at least one link.
        assertTrue(((TextView) picker.findViewById(R.id.disclaimer)).getUrls().length > 0);
        assertEquals(IntentPrivate.class.getName(), startedBy(picker, R.id.private_tours));
        assertEquals(TourList.class.getName(), startedBy(picker, R.id.tours));
        assertEquals(IntentPurchase.class.getName(), startedBy(picker, R.id.purchase));
        assertEquals(IntentGroup.class.getName(), startedBy(picker, R.id.group));
    }

    @Test
    public void wrongActivationCodesAreInvalidAndStoreNoLicence() {
        IntentTours picker = Robolectric.buildActivity(IntentTours.class).setup().get();
        EditText code = picker.findViewById(R.id.loginPassword);
        for (String wrong : new String[] {"1", "abc"}) {
            code.setText(wrong);
            picker.findViewById(R.id.magic).performClick();
            // A wrong code replaces the field's text with "Invalid", and the next pass types its
            // code over that.
            assertEquals("Invalid", code.getText().toString());
            assertFalse(PurchaseTest.licensed());
        }
    }

    @Test
    public void aStoredLicenceHidesPurchaseAndCodeEntry() {
        PurchaseTest.buyLicence();
        IntentTours picker = Robolectric.buildActivity(IntentTours.class).setup().get();
        for (int id : new int[] {R.id.purchase, R.id.magic, R.id.loginPassword}) {
            // The views are INVISIBLE rather than GONE, so they keep their place in the layout.
            assertEquals(View.INVISIBLE, picker.findViewById(id).getVisibility());
        }
    }

    @Test
    public void tourRowShowsItsText() {
        TourList list = Robolectric.buildActivity(TourList.class).setup().get();
        assertEquals("Rome at Night", list.getListAdapter().getItem(5));
        list.getListView().performItemClick(null, 5, 5);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(IntentDisplay.class.getName(), started.getComponent().getClassName());
        // The row position travels as the "select" extra; the default of -1 makes a missing extra
        // fail.
        assertEquals(5, started.getIntExtra("select", -1));

        IntentDisplay display = Robolectric.buildActivity(IntentDisplay.class, started).setup().get();
        String text = ((TextView) display.findViewById(R.id.scrollview)).getText().toString();
        assertTrue(text, text.startsWith("Rome at Night\n"));
    }

    @Test
    public void privateAndGroupPagesLinkAndBookingOpensTheReservationPage() {
        IntentPrivate privateTours = Robolectric.buildActivity(IntentPrivate.class).setup().get();
        TextView text = privateTours.findViewById(R.id.scrollview);
        assertTrue(text.getText().toString().startsWith("If you are interested in taking a private tour"));
        assertTrue(text.getUrls().length > 0);

        IntentGroup group = Robolectric.buildActivity(IntentGroup.class).setup().get();
        text = group.findViewById(R.id.scrollview);
        assertTrue(text.getText().toString().startsWith("Urbe Tours Inc."));
        assertTrue(text.getUrls().length > 0);
        // The booking button is expected to send an ACTION_VIEW intent for the reservation page
        // rather than start an app screen.
        group.findViewById(R.id.booking).performClick();
        Intent booking = shadowOf(group).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, booking.getAction());
        assertEquals("https://booking.urbetours.example/secure-web/reservation.php", booking.getDataString());
    }
}
