/*
 * Shows a bitmap through one transformation matrix that pinch, double-tap and fling gestures
 * change, with the zoom kept between a minimum and a maximum scale. onMeasure records the padded
 * view size and calls fitToView. fitToView scales the bitmap to fit, centres it, and derives the
 * content size and the translation limits that scaleAround later uses to clamp the image.
 * setImageBitmap must supply the bitmap size before fitting, because fitToView divides by it. init
 * installs a touch listener built around this view, and the double-tap and fling paths start
 * animators whose update listeners hold this view.
 */
package com.qualeto.core.ui.widget

import callbacks.OffsetUpdateListener
import app.ui.listeners.FlingUpdateListener
import app.ui.listeners.TranslationUpdateListener
import app.ui.listeners.ZoomTouchListener
import styles.AttachmentStyles
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt
import kotlin.math.abs

class ZoomableImageView(context: Context, attr: AttributeSet) : AppCompatImageView(context, attr) {
    @JvmField
    val imageMatrix = Matrix()
    /**
     * A copy of imageMatrix taken at the end of fitToView, which zoomTo shows again when the
     * target scale is 1.
     */
    @JvmField val fitMatrix = Matrix()
    @JvmField val firstPoint = PointF()
    @JvmField val secondPoint = PointF()

    @JvmField var gestureActive = false
    var zoomable = true
    /**
     * When false, onMeasure refits only while measureCount is 0, 1 or 2, raising it each time, and
     * then stops after super.onMeasure. So three refits happen after the flag is cleared.
     */
    var shouldOnMeasure = true

    var measureCount = 0

    /**
     * The setter reports every assignment to onModeChanged, even when the value is the same.
     * onScaleBegin sets 2, and onFling ignores flings while the mode is 2.
     */
    var mode = NONE
        set(value) {
            field = value
            onModeChanged?.invoke(value)
        }

    /**
     * The bitmap size in pixels, set only in setImageBitmap; it stays 0 for images set another
     * way.
     */
    var imageWidth = 0f
    var imageHeight = 0f
    /**
     * The spec size minus padding, written in onMeasure.
     */
    @JvmField var viewWidth = 0f
    @JvmField var viewHeight = 0f
    /**
     * The size of the fitted image inside the view: the view size minus the two centring margins
     * from fitToView.
     */
    @JvmField var contentWidth = 0f
    @JvmField var contentHeight = 0f
    /**
     * Bounds for the translation that scaleAround clamps into the range from -maxOffset to 0 after
     * a zoom-out.
     */
    @JvmField var maxOffsetX = 0f
    @JvmField var maxOffsetY = 0f
    /**
     * The centring margins computed by fitToView.
     */
    var offsetX = 0f
    var offsetY = 0f

    /**
     * The zoom relative to the fitted image; fitToView resets it to defaultScale.
     */
    @JvmField var scale = 1f

    /**
     * The bounds on the accumulated scale in scaleAround; at minScale the image is half its fitted
     * size.
     */
    val maxScale = 3f
    @JvmField val minScale = 0.5f
    @JvmField val defaultScale = 1f

    @JvmField val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    @JvmField val gestureDetector = GestureDetector(context, GestureListener())

    @JvmField var onClickListener: ((Point) -> Unit)? = null
    var onModeChanged: ((mode: Int) -> Unit)? = null
    /**
     * Receives the raw scroll distances from GestureListener.onScroll; the view itself does not
     * translate the matrix for scrolls.
     */
    var onScrollListener: ((incrementX: Float, incrementY: Float) -> Unit)? = null
    /**
     * Counts double-tap zoom-ins. onDoubleTap zooms in only while it is 0, and resets it when
     * zooming back.
     */
    var pendingAnimations: Int = 0

    /**
     * A reusable buffer for reading the matrix translation.
     */
    @JvmField val matrixValues = FloatArray(9)

    /**
     * Reads the zoomable flag at index 0 of the styleable, defaulting to true, and recycles the
     * typed array even if the read throws. ScaleType.MATRIX is what makes setImageMatrix take
     * effect.
     */
    init {
        context.theme.obtainStyledAttributes(attr, AttachmentStyles.ZoomableImageView, 0, 0).apply {
            try {
                zoomable = getBoolean(0, true)
            } finally {
                recycle()
            }
        }
        isClickable = true
        // This starting translation is replaced by setScale the first time fitToView runs.
        imageMatrix.setTranslate(1f, 1f)
        setImageMatrix(imageMatrix)
        scaleType = ScaleType.MATRIX
        setOnTouchListener(ZoomTouchListener(this))
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Always pivots on the padded view centre, not on the focal point. It returns true even
         * when zoomable is false, so the detector treats each factor as consumed and the next one
         * is incremental.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (zoomable) {
                scaleAround(
                    detector.scaleFactor,
                    (viewWidth - paddingStart - paddingEnd) / 2,
                    (viewHeight - paddingTop - paddingBottom) / 2
                )
            }
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // zoom mode
            mode = 2
            return true
        }

    }

    /**
     * Scales the image by [scaleFactor], keeping the total scale between [minScale] and [maxScale],
     * and pulls the image back inside the view bounds when zooming out.
     */
    fun scaleAround(scaleFactor: Float, pivotX: Float, pivotY: Float) {
        // factor is the change actually applied to the matrix; if the product leaves the range, it
        // is recomputed to land exactly on the bound. Example: scale 2.5 with scaleFactor 1.6
        // gives 4.0, which is clamped to 3, so factor becomes 3 / 2.5 = 1.2.
        var factor = scaleFactor
        val previousScale = scale
        scale *= factor

        if (scale > maxScale) {
            scale = maxScale
            factor = maxScale / previousScale
        } else if (scale < minScale) {
            scale = minScale
            factor = minScale / previousScale
        }
        // The limit for an image larger than the view. For example, width 1000, offsetX 100 and
        // scale 2 give 2000 - 1000 - 400 = 600.
        maxOffsetX = viewWidth * scale - viewWidth - 2 * offsetX * scale
        maxOffsetY = viewHeight * scale - viewHeight - 2 * offsetY * scale
        // Below the fitted scale the limit is recomputed and becomes negative; width 1000 at scale
        // 0.5 gives 250 - 500 = -250.
        if (scale < defaultScale) {
            maxOffsetX = scale * viewWidth / 2 - viewWidth / 2
            maxOffsetY = scale * viewHeight / 2 - viewHeight / 2
        }
        // Taken when the scaled content no longer fills the view in at least one dimension, unless
        // the step is a no-op at or below the fitted scale. The zoom then pivots on the view
        // centre instead of the given pivot.
        if ((scale * contentWidth <= viewWidth || scale * contentHeight <= viewHeight)
            && (factor != defaultScale || scale > defaultScale)) {
            imageMatrix.postScale(factor, factor, viewWidth / 2, viewHeight / 2)
            if (factor < 1) {
                // On a zoom-out only one axis is pulled back: the vertical one when the content
                // width already fits, and the horizontal one otherwise.
                imageMatrix.getValues(matrixValues)
                val x = matrixValues[Matrix.MTRANS_X]
                val y = matrixValues[Matrix.MTRANS_Y]
                if (factor < 1) {
                    if ((scale * contentWidth).roundToInt() < viewWidth) {
                        // Below the fitted scale, the vertical position is left where the centred
                        // postScale put it.
                        if (scale >= defaultScale) {
                            if (y < -maxOffsetY) {
                                imageMatrix.postTranslate(0f, -(y + maxOffsetY))
                            } else if (y > 0) {
                                imageMatrix.postTranslate(0f, -y)
                            }
                        }
                    } else {
                        if (x < -maxOffsetX) {
                            imageMatrix.postTranslate(-(x + maxOffsetX), 0f)
                        } else if (x > 0) {
                            imageMatrix.postTranslate(-x, 0f)
                        }
                    }
                }
            }
        } else {
            // Scales around the caller's pivot. matrixValues is re-read only when the factor
            // actually changes the matrix.
            imageMatrix.postScale(factor, factor, pivotX, pivotY)
            if (factor != 1f) {
                imageMatrix.getValues(matrixValues)
            }
            val x = matrixValues[Matrix.MTRANS_X]
            val y = matrixValues[Matrix.MTRANS_Y]
            // Only a zoom-out clamps both axes into the range from -maxOffset to 0; a zoom-in
            // leaves the translation where postScale put it.
            if (factor < 1) {
                if (x < -maxOffsetX) {
                    imageMatrix.postTranslate(-(x + maxOffsetX), 0f)
                } else if (x > 0) {
                    imageMatrix.postTranslate(-x, 0f)
                }
                if (y < -maxOffsetY) {
                    imageMatrix.postTranslate(0f, -(y + maxOffsetY))
                    return
                } else if (y > 0) {
                    imageMatrix.postTranslate(0f, -y)
                }
            }
        }
    }

    /**
     * Turns double taps and flings into animators and passes scrolls to onScrollListener. The
     * double-tap timing depends on lastTapTime, which onSingleTapUp records.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        private var lastTapTime: Long = 0

        /**
         * At the fitted scale with no zoom pending, it animates up over 400 ms. Otherwise any
         * double tap that passes the timing check animates back to 1 and clears the pending count.
         * Both paths return false.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val timeSinceLastTap = System.currentTimeMillis() - lastTapTime
            // only taps between 65 and 140 ms after the last tap-up count
            val isDoubleTap = timeSinceLastTap in 65..140
            if (zoomable && pendingAnimations == 0 && scale == 1f && isDoubleTap) {
                // With scale 1 the target is min(2, 3) = 2, and the minScale check leaves it
                // unchanged.
                var v = minOf(2 * scale, maxScale)
                val animator = ValueAnimator.ofFloat(scale, if (v < minScale) minScale else v)
                animator.addUpdateListener(TranslationUpdateListener(this@ZoomableImageView, 0))
                animator.duration = 400
                animator.start()
                pendingAnimations++
                return false
            }
            if (isDoubleTap) {
                val animator = ValueAnimator.ofFloat(scale, 1f)
                animator.addUpdateListener(OffsetUpdateListener(2, this@ZoomableImageView))
                animator.duration = 400
                animator.start()
                pendingAnimations = 0
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {}

        /**
         * Accepts only single-pointer flings outside a pinch and outside mode 2. The fling must be
         * faster than 800 px/s and travel more than 100 px on at least one axis. At the fitted
         * scale such a fling is consumed with no animation.
         */
        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent,
            velocityX: Float, velocityY: Float
        ): Boolean {
            if (e1 != null && e1.pointerCount <= 1 && e2.pointerCount <= 1 && !scaleDetector.isInProgress) {
                if (mode != 2 && (
                            abs(velocityX) > 800 ||
                                    abs(velocityY) > 800) &&
                    (abs(e2.x - e1.x) > 100 ||
                            abs(e2.y - e1.y) > 100)
                ) {
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    if (scale == 1f) return true
                    // The animator runs from a fifth of the horizontal travel down to 0 over 300
                    // ms with deceleration; a 400 px swipe starts at 80. Both travel distances are
                    // passed to the update listener.
                    var flingScore = diffX / 5

                    val animator = ValueAnimator.ofFloat(flingScore, 0f).apply {
                        addUpdateListener(
                            FlingUpdateListener(
                                diffY,
                                diffX,
                                this@ZoomableImageView
                            )
                        )
                        duration = 300
                        interpolator = DecelerateInterpolator()
                    }
                    animator.start()
                    return true
                }
            }

            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Returning false leaves the scroll unconsumed by the detector.
            onScrollListener?.invoke(distanceX, distanceY)
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Recorded on every tap-up so that onDoubleTap can measure the gap to the next tap.
            lastTapTime = System.currentTimeMillis()
            return super.onSingleTapUp(e)
        }
    }

    /**
     * Scales the image to fit the view, centres it and remembers the result in [fitMatrix].
     */
    fun fitToView() {
        // Picks the smaller ratio so the whole bitmap stays visible. For example, a 1000×1500 view
        // and a 2000×2000 bitmap give min(0.5, 0.75) = 0.5.
        var v = minOf(viewWidth / imageWidth, viewHeight / imageHeight)
        imageMatrix.setScale(v, v)
        setImageMatrix(imageMatrix)
        scale = defaultScale
        // Continuing that example, dy = 1500 - 1000 = 500 and dx = 0. That gives offsetY 250 and
        // offsetX 0, and content of 1000×1000.
        val dy = viewHeight - v * imageHeight
        val dx = viewWidth - v * imageWidth
        offsetY = dy / 2
        offsetX = dx / 2
        imageMatrix.postTranslate(offsetX, offsetY)
        contentWidth = viewWidth - 2 * offsetX
        contentHeight = viewHeight - 2 * offsetY
        // At scale 1 these reduce to -2 × offset; in the example, maxOffsetY is -500.
        maxOffsetX = viewWidth * scale - viewWidth - 2 * offsetX * scale
        maxOffsetY = viewHeight * scale - viewHeight - 2 * offsetY * scale
        if (scale < defaultScale) {
            maxOffsetX = viewWidth * scale / 2 - viewWidth / 2
            maxOffsetY = viewHeight * scale / 2 - viewHeight / 2
        }
        setImageMatrix(imageMatrix)
        // Taken after the translation, so the snapshot holds the exact centred fit.
        fitMatrix.set(imageMatrix)
    }

    /**
     * Zooms around the view centre to the absolute [targetScale]; a scale of 1 restores the fitted image.
     */
    fun zoomTo(targetScale: Float) {
        // For a target of 1 the fit is rebuilt and measure refitting is re-enabled first.
        // scaleAround then gets 1 / 1 = 1.
        if (targetScale == 1f) {
            setShouldOnMeasureBeCalled(true)
            fitToView()
        }
        // For other targets the factor is relative: going from scale 1.5 to 3 passes 2.
        scaleAround(
            targetScale / scale,
            (viewWidth - paddingStart - paddingEnd) / 2,
            (viewHeight - paddingTop - paddingBottom) / 2
        )
        // At scale 1 the fit snapshot is shown instead of the working matrix.
        setImageMatrix(if (targetScale == 1f) fitMatrix else imageMatrix)
        invalidate()
    }

    /**
     * Refits the image on each pass unless shouldOnMeasure is off and the three-refit allowance is
     * used up. It sizes the view from the spec size minus padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!shouldOnMeasure && measureCount > 2) {
            return
        } else if (!shouldOnMeasure) measureCount++
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd.toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom.toFloat()
        fitToView()
    }

    /**
     * Records the bitmap size but does not refit; fitting happens in onMeasure or in zoomTo(1).
     */
    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        imageWidth = bm.width.toFloat()
        imageHeight = bm.height.toFloat()
    }

    /**
     * Enabling resets measureCount, so a later disable starts a fresh three-refit allowance.
     */
    fun setShouldOnMeasureBeCalled(should: Boolean) {
        if (should) {
            measureCount = 0
        }
        shouldOnMeasure = should
    }

    companion object {
        const val NONE = 0
    }
}
