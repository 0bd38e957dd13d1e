/*
 * Touch handler that turns gestures on a ZoomableImageView into tap callbacks and bounded panning
 * of its image matrix. Each event first goes to the view's scale and gesture detectors. Then the
 * current matrix values are read and the event is handled by action, using the view's mode, its
 * gestureActive flag and two stored points as state kept across events. The matrix is written back
 * and the view invalidated on every event, and returning true keeps all events for this listener.
 */
package app.ui.listeners;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.qualeto.core.ui.widget.ZoomableImageView;

import kotlin.jvm.functions.Function1;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ZoomableImageView imageView;

    public ZoomTouchListener(ZoomableImageView zoomableImageView) {
        this.imageView = zoomableImageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ZoomableImageView zoomableImageView = this.imageView;
        ScaleGestureDetector scaleGestureDetector = zoomableImageView.scaleDetector;
        float defaultScale = zoomableImageView.defaultScale;
        PointF downPoint = zoomableImageView.secondPoint;
        PointF lastPoint = zoomableImageView.firstPoint;
        // The detectors run before the matrix is read, so the values below reflect any scaling
        // they applied for this event.
        scaleGestureDetector.onTouchEvent(motionEvent);
        zoomableImageView.gestureDetector.onTouchEvent(motionEvent);
        Matrix matrix = zoomableImageView.imageMatrix;
        float[] values = zoomableImageView.matrixValues;
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        PointF curr = new PointF(motionEvent.getX(), motionEvent.getY());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A single-finger down records the start in both points, sets mode 1 and marks a
                // possible tap.
                lastPoint.set(motionEvent.getX(), motionEvent.getY());
                downPoint.set(lastPoint);
                zoomableImageView.setMode(1);
                zoomableImageView.gestureActive = true;
                break;
            case MotionEvent.ACTION_UP:
                zoomableImageView.setMode(ZoomableImageView.NONE);
                // A tap is reported only if neither a move of more than 3 px nor a second finger
                // has cleared gestureActive since the down.
                if (zoomableImageView.gestureActive) {
                    view.performClick();
                    Function1 onClickListener = zoomableImageView.onClickListener;
                    if (onClickListener != null) {
                        // The tap point is mapped into image coordinates by removing the
                        // translation and dividing by the scale, with both axes using MSCALE_X.
                        // Example: a down at (300, 400) with translation (-100, -50) and scale 2
                        // gives (200, 225).
                        onClickListener.invoke(new Point((int) ((downPoint.x - transX) / values[Matrix.MSCALE_X]), (int) ((downPoint.y - transY) / values[Matrix.MSCALE_X])));
                    }
                }
                Math.abs(curr.x - downPoint.x);
                Math.abs(curr.y - downPoint.y);
                // Releasing below defaultScale zooms back to it.
                if (zoomableImageView.scale < defaultScale) {
                    zoomableImageView.zoomTo(defaultScale);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Any exception while panning is caught and dropped, so the event still reaches
                // setImageMatrix below.
                try {
                    // Movement of more than 3 px on either axis from lastPoint ends the tap
                    // candidate.
                    if (zoomableImageView.gestureActive && (Math.abs(curr.x - lastPoint.x) > 3.0f || Math.abs(curr.y - lastPoint.y) > 3.0f)) {
                        zoomableImageView.gestureActive = false;
                    }
                    int mode = zoomableImageView.getMode();
                    // Mode 2 pans only above defaultScale and mode 1 only above minScale; the
                    // translation itself is applied only when the scale also exceeds defaultScale.
                    if (mode == 2 && zoomableImageView.scale > defaultScale || mode == 1 && zoomableImageView.scale > zoomableImageView.minScale) {
                        float dx = curr.x - lastPoint.x;
                        float dy = curr.y - lastPoint.y;
                        float scaledWidth = Math.round(zoomableImageView.contentWidth * zoomableImageView.scale);
                        float scaledHeight = Math.round(zoomableImageView.contentHeight * zoomableImageView.scale);
                        if (zoomableImageView.scale > defaultScale) {
                            // Keep the translated image inside its bounds
                            if (scaledWidth < zoomableImageView.viewWidth) {
                                float newY = transY + dy;
                                // Clamping keeps the final translation between -maxOffsetY and 0:
                                // a positive target snaps to 0 and one past the limit snaps to the
                                // limit. Example: translation -90, dy -30 and maxOffsetY 100 give
                                // newY -120, so transY becomes 10, dy becomes -10 and the
                                // translation ends at -100.
                                if (!(newY > 0.0f)) {
                                    float maxOffsetY = zoomableImageView.maxOffsetY;
                                    if (newY < -maxOffsetY) {
                                        transY += maxOffsetY;
                                        dy = -transY;
                                    }
                                } else {
                                    dy = -transY;
                                }
                                dx = 0.0f;
                            } else if (scaledHeight < zoomableImageView.viewHeight) {
                                float newX = transX + dx;
                                if (!(newX > 0.0f)) {
                                    // The horizontal clamp works the same way with maxOffsetX,
                                    // keeping the translation between -maxOffsetX and 0.
                                    float maxOffsetX = zoomableImageView.maxOffsetX;
                                    if (newX < -maxOffsetX) {
                                        transX += maxOffsetX;
                                        dx = -transX;
                                    }
                                } else {
                                    dx = -transX;
                                }
                                dy = 0.0f;
                            } else {
                                float newX = transX + dx;
                                if (!(newX > 0.0f)) {
                                    float maxOffsetX = zoomableImageView.maxOffsetX;
                                    if (newX < -maxOffsetX) {
                                        transX += maxOffsetX;
                                        dx = -transX;
                                    }
                                } else {
                                    dx = -transX;
                                }
                                float newY = transY + dy;
                                if (!(newY > 0.0f)) {
                                    float maxOffsetY = zoomableImageView.maxOffsetY;
                                    if (newY < -maxOffsetY) {
                                        transY += maxOffsetY;
                                        dy = -transY;
                                    }
                                } else {
                                    dy = -transY;
                                }
                            }
                            matrix.postTranslate(dx, dy);
                            // lastPoint moves only when a pan is applied, so while panning is not
                            // allowed the next delta is still measured from the earlier point.
                            lastPoint.x = curr.x;
                            lastPoint.y = curr.y;
                        }
                    }
                } catch (Exception unused) {
                }
            // ACTION_MOVE falls through into these cases, which only break.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger resets both points, sets mode 2 and rules out a tap.
                lastPoint.set(motionEvent.getX(), motionEvent.getY());
                downPoint.set(lastPoint);
                zoomableImageView.setMode(2);
                zoomableImageView.gestureActive = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers sets the mode to NONE, so later moves do not pan
                // until a new down.
                zoomableImageView.setMode(ZoomableImageView.NONE);
                break;
        }
        zoomableImageView.setImageMatrix(matrix);
        zoomableImageView.invalidate();
        return true;
    }
}
