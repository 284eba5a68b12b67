/*
 * Drives the home screen and its ZoomImageView under Robolectric. launch builds the activity that
 * the package's launcher intent names, touch builds multi-finger MotionEvents that are fed
 * straight to onTouchEvent, and value reads the view's matrix. The tests check that the four home
 * buttons start their screens and that pinching stops at scale 5 and at 2.5. They also check that
 * a drag at the minimum scale keeps the picture fixed about the view's centre, and that a finger
 * held past the long-press timeout reports the picture point under it.
 */
package com.minerix.chapel4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntentMainTest {

    static IntentMain launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the launcher entry points at IntentMain, so these tests also cover the
        // manifest.
        assertEquals(IntentMain.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(IntentMain.class, launcher).setup().get();
    }

    static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x,y pairs, so n is the finger count and an odd trailing value is
        // ignored; finger i gets pointer id i.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float value(ZoomImageView zoom, int index) {
        float[] values = new float[9];
        zoom.matrix.getValues(values);
        return values[index];
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        IntentMain home = launch();
        int[] buttons = {R.id.select, R.id.guides, R.id.time_line, R.id.emperor};
        Class<?>[] screens = {IntentList.class, IntentTours.class, IntentTimeLine.class, IntentEmperor.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), ToursTest.startedBy(home, buttons[i]));
        }
    }

    @Test
    public void pinchZoomStopsAtMaximumAndMinimumScale() {
        ZoomImageView zoom = launch().findViewById(R.id.zoomimage);
        assertEquals(2.5f, value(zoom, Matrix.MSCALE_X), 0.001f);

        zoom.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        zoom.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100));
        // The fingers go from 100 px apart to 1000 px apart, a tenfold spread that would take 2.5
        // to 25; the test expects the scale to stop at 5.
        zoom.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 1000, 100));
        assertEquals(5f, value(zoom, Matrix.MSCALE_X), 0.001f);
        zoom.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 100, 1000, 100));

        zoom.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100));
        zoom.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 0, 100, 500, 100));
        // Going from 500 px apart to 20 px apart is a 25-fold squeeze that would take 5 down to
        // 0.2; the scale is expected to stop at 2.5.
        zoom.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 120, 100));
        assertEquals(2.5f, value(zoom, Matrix.MSCALE_X), 0.001f);
    }

    @Test
    public void dragAtMinimumScaleSnapsBackAboutTheCentre() {
        ZoomImageView zoom = launch().findViewById(R.id.zoomimage);
        assertTrue(zoom.mWidth > 0 && zoom.mHeight > 0);

        zoom.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        zoom.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 150));
        assertEquals(2.5f, value(zoom, Matrix.MSCALE_X), 0.001f);
        // A one-finger drag of (60, 50) at the minimum scale should leave only the translation
        // that keeps the view's centre c fixed. Solving 2.5 c + t = c gives t = -1.5 c, so for a
        // view 400 px wide t = -300.
        assertEquals(-1.5f * (zoom.mWidth / 2), value(zoom, Matrix.MTRANS_X), 0.01f);
        assertEquals(-1.5f * (zoom.mHeight / 2), value(zoom, Matrix.MTRANS_Y), 0.01f);
    }

    @Test
    public void fingerHeldStillIsALongTouchAtThePicturePoint() {
        ZoomImageView zoom = launch().findViewById(R.id.zoomimage);
        Duration timeout = Duration.ofMillis(ViewConfiguration.getLongPressTimeout());

        zoom.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 200));
        // Lifting after 100 ms, before the long-press timeout, must not count; the next idle lets
        // the whole timeout pass to show that no delayed long touch fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        zoom.onTouchEvent(touch(MotionEvent.ACTION_UP, 150, 200));
        shadowOf(Looper.getMainLooper()).idleFor(timeout);
        assertFalse(zoom.getLongTouch());

        zoom.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 200));
        shadowOf(Looper.getMainLooper()).idleFor(timeout);
        assertTrue(zoom.getLongTouch());
        Matrix inverse = new Matrix();
        zoom.matrix.invert(inverse);
        float[] point = {150, 200};
        // Maps the screen point back through the inverse matrix into picture coordinates. For
        // example, at scale 2.5 with translation -300, x 150 gives (150 + 300) / 2.5 = 180.
        // getAbsX and getAbsY are expected to return these values truncated to int.
        inverse.mapPoints(point);
        assertEquals((int) point[0], zoom.getAbsX());
        assertEquals((int) point[1], zoom.getAbsY());
    }
}
