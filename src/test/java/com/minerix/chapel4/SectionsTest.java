/*
 * Checks the section list and the two screens its rows open: IntentImages, a slideshow of pictures
 * and captions with step buttons, swipes and optional audio, and IntentZoom for the single-picture
 * section. row builds a fresh list and returns the intent a tap starts, which the tests inspect or
 * use to build the next screen. caption and image read what the two switchers currently show.
 * Audio beyond the first section is expected to need the licence.
 */
package com.minerix.chapel4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Registering the shadow here applies it to every test in the class, since the slideshow tests
 * depend on the switchers really changing view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SectionsTest.AndroidViewAnimator.class)
public class SectionsTest {

    /** Lets ViewAnimator's own code run: Robolectric's shadow keeps its own child index, so a switcher's next view never changes. */
    @Implements(ViewAnimator.class)
    public static class AndroidViewAnimator extends ShadowViewGroup {
    }

    /** The intent that a tap on the given row of the section list starts. */
    static Intent row(int position) {
        IntentList list = Robolectric.buildActivity(IntentList.class).setup().get();
        // The clicked view is null and the position doubles as the row id; building a fresh
        // IntentList on each call keeps intents started by earlier calls out of the result.
        list.getListView().performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    static String caption(IntentImages images) {
        TextSwitcher info = images.findViewById(R.id.info);
        return ((TextView) info.getCurrentView()).getText().toString();
    }

    static int image(IntentImages images) {
        ImageSwitcher switcher = images.findViewById(R.id.images);
        // getCreatedFromResId gives the drawable resource the image was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsOpenTheSlideshowAndTheLastJudgement() {
        Intent first = row(0);
        assertEquals(IntentImages.class.getName(), first.getComponent().getClassName());
        assertEquals(0, first.getIntExtra("index", -1));
        assertEquals("Jonah / Sybyls", first.getStringExtra("appName"));
        assertEquals("jonah.mp3", first.getStringExtra("audio"));
        assertArrayEquals(new String[] {"jonah", "delphic_sibyl", "cumaean_sibyl"}, first.getStringArrayExtra("images"));
        assertArrayEquals(new String[] {"The Prophet Jonah", "The Delphic Sibyl", "The Cumaean Sibyl"}, first.getStringArrayExtra("title"));

        // Row 6 is expected to open IntentZoom instead, with its extras under different keys, and
        // that screen should take its title from the section name.
        Intent last = row(6);
        assertEquals(IntentZoom.class.getName(), last.getComponent().getClassName());
        assertEquals("Last Judgement", last.getStringExtra("stringAppName"));
        assertEquals("lastjudge.mp3", last.getStringExtra("stringAudio"));
        assertArrayEquals(new String[] {"Last Judgement"}, last.getStringArrayExtra("arrayTitle"));
        IntentZoom zoom = Robolectric.buildActivity(IntentZoom.class, last).setup().get();
        assertEquals("Last Judgement", zoom.getTitle().toString());
    }

    @Test
    public void stepsAndSwipesWrapWithCaptionsInStep() {
        IntentImages images = Robolectric.buildActivity(IntentImages.class, row(0)).setup().get();
        assertEquals("The Prophet Jonah", caption(images));
        assertEquals(R.drawable.jonah, image(images));

        // Stepping back from the first of three pictures wraps to the last (index 2), and stepping
        // forward from there wraps to index 0.
        images.btnPrev.performClick();
        assertEquals("The Cumaean Sibyl", caption(images));
        assertEquals(R.drawable.cumaean_sibyl, image(images));
        images.btnNext.performClick();
        assertEquals("The Prophet Jonah", caption(images));
        images.btnNext.performClick();
        assertEquals("The Delphic Sibyl", caption(images));

        View switcher = images.findViewById(R.id.images);
        // A drag from x 200 to x 50 (leftward) moves from the Delphic Sibyl to the next picture,
        // and the reverse drag moves back, so left means next and right means previous.
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals("The Cumaean Sibyl", caption(images));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 50, 0));
        assertEquals("The Delphic Sibyl", caption(images));
    }

    @Test
    public void aSingleImageHidesTheSteps() {
        // Only the images extra is cut to one name while the three titles stay, so the image count
        // is the only thing that differs from the three-picture case.
        Intent intent = row(0).putExtra("images", new String[] {"jonah"});
        IntentImages images = Robolectric.buildActivity(IntentImages.class, intent).setup().get();
        assertEquals(View.GONE, images.btnNext.getVisibility());
        assertEquals(View.GONE, images.btnPrev.getVisibility());
    }

    @Test
    public void playingHidesTheStepsAndPausingShowsThemAgain() {
        // Every media source is given a 30 s duration and no preparation delay, so the player can
        // start at once without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ActivityController<IntentImages> controller = Robolectric.buildActivity(IntentImages.class, row(0)).setup();
        IntentImages images = controller.get();
        View play = images.findViewById(R.id.btnPlay);
        View seekbar = images.findViewById(R.id.seekbar);

        // Playing is expected to hide both step buttons and show the seek bar; pausing should
        // bring the buttons back and hide the seek bar again.
        play.performClick();
        assertEquals(View.GONE, images.btnNext.getVisibility());
        assertEquals(View.GONE, images.btnPrev.getVisibility());
        assertEquals(View.VISIBLE, seekbar.getVisibility());

        play.performClick();
        assertEquals(View.VISIBLE, images.btnNext.getVisibility());
        assertEquals(View.VISIBLE, images.btnPrev.getVisibility());
        assertNotEquals(View.VISIBLE, seekbar.getVisibility());

        play.performClick();
        // Pausing the activity while audio plays is expected to stop it: the play toggle ends
        // unchecked and the steps come back.
        controller.pause().resume();
        assertFalse(((ToggleButton) play).isChecked());
        assertEquals(View.VISIBLE, images.btnNext.getVisibility());
        assertNotEquals(View.VISIBLE, seekbar.getVisibility());
        controller.pause();
    }

    @Test
    public void playingAgainAfterAPauseAdvancesOneImageInTenSeconds() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ActivityController<IntentImages> controller = Robolectric.buildActivity(IntentImages.class, row(0)).setup();
        IntentImages images = controller.get();
        View play = images.findViewById(R.id.btnPlay);

        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        // The first play runs briefly, then these two clicks pause playback and start it again.
        play.performClick();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Thread.sleep lets real time pass, which idleFor does not. 11.5 s spans one ten-second
        // interval but not two, so exactly one advance, from Jonah to the Delphic Sibyl, is
        // expected; the idle afterwards runs the work posted to the main thread meanwhile.
        Thread.sleep(11500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Delphic Sibyl", caption(images));
        controller.pause();
    }

    @Test
    public void audioBeyondTheFirstSectionNeedsTheLicence() {
        View sectionTwo = Robolectric.buildActivity(IntentImages.class, row(1)).setup().get().findViewById(R.id.btnPlay);
        View lastJudgement = Robolectric.buildActivity(IntentZoom.class, row(6)).setup().get().findViewById(R.id.btnPlay);
        assertNotEquals(View.VISIBLE, sectionTwo.getVisibility());
        assertNotEquals(View.VISIBLE, lastJudgement.getVisibility());

        PurchaseTest.buyLicence();
        // New screens are built after the purchase, and both are expected to show the play button.
        sectionTwo = Robolectric.buildActivity(IntentImages.class, row(1)).setup().get().findViewById(R.id.btnPlay);
        lastJudgement = Robolectric.buildActivity(IntentZoom.class, row(6)).setup().get().findViewById(R.id.btnPlay);
        assertEquals(View.VISIBLE, sectionTwo.getVisibility());
        assertEquals(View.VISIBLE, lastJudgement.getVisibility());
    }
}
