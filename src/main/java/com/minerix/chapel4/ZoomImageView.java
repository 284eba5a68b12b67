package com.minerix.chapel4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Pans and pinch-zooms its bitmap by one Matrix that is applied in onDraw and also passed to
 * setImageMatrix after every touch event.
 */
public class ZoomImageView extends ImageView {

    public Bitmap bitmap;
    private boolean longTouch = false;
    int mWidth;
    int mHeight;
    int mDensity;
    RectF rectSrc;
    RectF rectDst;
    Matrix matrix, savedMatrix, drawMatrix; //Scales and keeps track of scaling
    static final int NONE = 0; //Screen Touched not
    static final int DRAG = 1; //Screen Touched once
    static final int ZOOM = 2; //Screen Touched twice
    private int mode = NONE;
    private int mTouchSlop;
    /**
     * Both limits are static, so setMinScale and setMaxScale change them for every ZoomImageView
     * at once.
     */
    private static float minScale = 1f; //Starting zoom, 0.5 = half of image
    private static float maxScale = 6; //2 = 2x Zoom
    private PointF start = new PointF();
    private PointF mid = new PointF();  //Set the center zoom to the midpoint
    private float oldDist = 1f; //The starting distance between the two fingers when pinch/zooming
    private float scale;
    private float oldScale;
    private float newScale;
    private float curScale = 1f;
    private float bmHt = 0f;
    private float bmWd = 0f;
    private float absoluteX, absoluteY, topOffset = 0f; //The #'s that can be passed back for cropping from any point on the screen
    private float deltaX, deltaY; //The difference in position between x and y
    private final float[] matrixValues = new float[9]; // Used for calculating screen-relative positioning


    public ZoomImageView(Context context) {
        super(context);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /*
    Init matrix
     */
    private void init() {
        mTouchSlop = ViewConfiguration.getTouchSlop();
        matrix = new Matrix();
        savedMatrix = new Matrix();
        // onLayout replaces this translate with a scale about the view centre.
        matrix.setTranslate(1f, 1f);
    }

    public void setImageBitMap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    public void onDraw(Canvas canvas) {
        // Concatenating before super.onDraw applies the pan and zoom to everything the ImageView
        // draws.
        canvas.concat(matrix);
        super.onDraw(canvas);
    }

    /**
     * Sets starting values of image view.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = right - left;
        mHeight = bottom - top;
        // The bitmap field must be set, directly or through setImageBitMap, before the first
        // layout, since it is read here.
        mDensity = bitmap.getDensity();
        float sizeDivisor = 1.5f;
        bmHt = bitmap.getHeight() / sizeDivisor;
        // A bitmap 900 wide and 600 high gives bmWd 600 and bmHt 400.
        bmWd = bitmap.getWidth() / sizeDivisor;
        /*
         * Sets up offset needed to position dragged box in the center of the screen when dragged onto
         * the ZoomImageView.
         */
        topOffset = -((mHeight - bmHt)) / 2;
        rectSrc = new RectF(0, 0, mWidth, mHeight);
        // mWidth / 2 is integer division, so a 101-pixel width pivots at 50.
        matrix.setScale(minScale, minScale, mWidth / 2, mHeight / 2);
        setImageMatrix(matrix);
    }

    public int getTopOffset() {
        return (int) topOffset;
    }

    public int getAbsX() {
        return (int) absoluteX;
    }

    public int getAbsY() {
        return (int) absoluteY;
    }

    /*
     * Get/set
     */
    public void setMaxScale(float newMax) {
        maxScale = newMax;
    }

    public void setMinScale(float newMin) {
        minScale = newMin;
    }

    public boolean getLongTouch() {
        return longTouch;
    }

    public void setLongTouch(boolean b) {
        longTouch = b;
    }

    /*
     * Long press detection for drag
     */
    public final Runnable mLongPressRunnable = new Runnable() {
        @Override

        public void run() {
            longTouch = true;
            absoluteX = 0f;
            absoluteY = 0f;
            // Reads start, so the result is the position of the last ACTION_DOWN under the current
            // matrix.
            getAbsolute();
        }
    };

    /*
     * Touch Event listener
     * Reacts to touch events
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: //First finger down only
                savedMatrix.set(matrix); // save the current matrix
                start.set(ev.getX(), ev.getY());  // Save the start position
                // The DRAG branch reads the scale from this snapshot rather than re-reading the
                // matrix on each move.
                matrix.getValues(matrixValues);
                mode = DRAG;
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;


            case MotionEvent.ACTION_POINTER_DOWN: // First and second fingers down
                oldDist = spacing(ev);  //Calculates distance between fingers

                // Fingers closer than the touch slop do not start a zoom, which keeps a tiny
                // oldDist from making newDist / oldDist huge.
                if (oldDist > mTouchSlop) {
                    savedMatrix.set(matrix);
                    midPoint(mid, ev);  // Sets the new midpoint
                    mode = ZOOM;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                /*
                Drag/Select mode
                 */
                if (mode == DRAG) {  //movement of first finger

                    // Each move restarts from the matrix saved at ACTION_DOWN, so the delta from
                    // start is applied once instead of accumulating.
                    matrix.set(savedMatrix);
                    deltaX = ev.getX() - start.x; //x difference
                    deltaY = ev.getY() - start.y; //y difference

                    /*
                    If movement is > than reasonable conditions for being classified as registering
                    a swipe gesture, disregard longpress event.
                     */
                    if (deltaX > mTouchSlop || deltaY > mTouchSlop) {
                        removeCallbacks(mLongPressRunnable);
                    }

                    curScale = matrixValues[Matrix.MSCALE_X];

                    if (curScale > minScale) {
                        // At scale 2, a 100 px drag pre-translates 50, which moves the image 100
                        // px on screen.
                        matrix.preTranslate(deltaX / 2, deltaY / 2);
                        checkLimits();
                    } else {
                        // At or below minScale, panning is not allowed and the matrix snaps back
                        // to minScale about the centre.
                        matrix.reset();
                        matrix.postScale(minScale, minScale, mWidth / 2, mHeight / 2);
                    }


                }
                /*
                Pinch-to-zoom mode
                 */
                else if (mode == ZOOM) {
                    float newDist = spacing(ev);

                    if (newDist > mTouchSlop) {
                        matrix.set(savedMatrix);
                        scale = (newDist / oldDist);
                        matrix.getValues(matrixValues);
                        oldScale = matrixValues[Matrix.MSCALE_X];
                        newScale = oldScale * scale;
                        if (scale > 1) {
                            if (newScale > maxScale) {
                                // With oldScale 4, maxScale 6 and scale 2, scale becomes 1.5,
                                // landing exactly on 6.
                                scale = maxScale / oldScale;
                            }
                        } else {
                            if (newScale < minScale) {
                                scale = minScale / oldScale;
                            }
                        }

                        matrix.postScale(scale, scale, mWidth / 2, mHeight / 2);
                        removeCallbacks(mLongPressRunnable);
                    }

                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture, so the remaining finger does not pan
                // until a new ACTION_DOWN.
                mode = NONE;
                removeCallbacks(mLongPressRunnable);

                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                removeCallbacks(mLongPressRunnable);
                mode = NONE;
        }
        // Redraw image as user performs gesture
        setImageMatrix(matrix);

        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;

    }

    /*
    Height/position constraints in order to keep the user from scrolling too far when scaling or
    from having the image be able to be dragged to edge of screen.
     */
    private void checkLimits() {
        matrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_Y];
        // With mWidth 1080, bmWd 720, bmHt 600, mHeight 1500 and scale 2: ytop 900, top 300,
        // blocktop -600, blockbottom -900.
        float fitScale = mWidth / bmWd;
        float ytop = (bmHt * fitScale);
        float top = (mHeight - ytop) / 2;
        float blocktop = -(top * scale);
        float blockbottom = -(mHeight * (scale - 1)-(top * scale));
        float currenttranslationY = matrixValues[Matrix.MTRANS_Y];
        rectDst = new RectF(0, 0, 0, 0);
        matrix.mapRect(rectDst, rectSrc);

        // The view rect mapped through the matrix must keep left at or below 0 and right at or
        // beyond the view width.
        if (rectDst.left > 0) {
            matrix.postTranslate(-rectDst.left, 0);
        }
        if (rectDst.right < rectSrc.right) {
            matrix.postTranslate(rectSrc.right - rectDst.right, 0);
        }
        float adjust;
        if (currenttranslationY > blocktop) {
            adjust = currenttranslationY - blocktop;
            matrix.postTranslate(0, -adjust);

        } else if (currenttranslationY < blockbottom) {

            // Both values are negative here, so adjust is blockbottom minus the translation, e.g.
            // -1000 becomes -900.
            adjust = Math.abs(currenttranslationY) - Math.abs(blockbottom);
            matrix.postTranslate(0, adjust);

        }
    }

    /**
     * Computes the touched coordinates relative to the unscaled image, for cropping.
     */
    public void getAbsolute() {
        matrix.getValues(matrixValues);
        // Inverts screen = scale * x + translate: with scale 2 and translate -300, a touch at 500
        // gives 400.
        float offsetX = -matrixValues[Matrix.MTRANS_X] / matrixValues[Matrix.MSCALE_X];
        float offsetY = -matrixValues[Matrix.MTRANS_Y] / matrixValues[Matrix.MSCALE_Y];
        absoluteX = ((start.x / matrixValues[Matrix.MSCALE_X]) + offsetX);
        absoluteY = ((start.y / matrixValues[Matrix.MSCALE_Y]) + offsetY);
    }

    /*
    Distance between fingers.
     */
    private float spacing(MotionEvent event) {
        // Only called with two or more pointers down; it measures the first two.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /*
    Midpoint between fingers.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

}
