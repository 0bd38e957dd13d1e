/*
 * Provides static view helpers for this app's screens: height, slide, fade, group and rotation
 * animations; keyboard and IME-visibility handling; touch feedback; and window-inset wiring
 * through WindowInsetsHelper. Most view-animation helpers first call cancelAnimations, which
 * removes any running animation's listener, so the new animation replaces the old one without the
 * old end callback running. The once-only and slide helpers use view tags as locks that only their
 * own onAnimationEnd releases. The inset helpers turn a bit mask into a resource id and a type
 * mask, then register a handler object that is applied whenever insets arrive.
 */
package app.ui.helpers

import com.qualeto.android.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.transition.Fade
import androidx.transition.TransitionManager
import view.animation.ViewHeightAnimation
import app.internal.callbacks.ScreenCallback
import app.ui.actions.AnimatorEndCallback
import checks.isNotNull
import handlers.ViewInsetsHandler
import insets.WindowInsetsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lambdas.InsetsLambdas
import listeners.InsetsChangeListener

object ViewHelper {
    /**
     * Runs a ViewHeightAnimation towards the given height at most once at a time per view. The
     * R.id.animation_tag_key tag holds the view's id while the animation runs and works as a lock.
     */
    @JvmStatic fun animateOnceFade(
        view: View,
        duration: Long = 400L,
        height: Int,
        onEnd: () -> Any? = {}) {
        // An untagged view returns null, which never equals an Int id, so the first call goes
        // ahead; a second call during the animation returns without starting anything, and its
        // onEnd never runs.
        if (view.getTag(R.id.animation_tag_key) != view.id) {
            view.setTag(R.id.animation_tag_key, view.id)
            val heightAnimation =
                ViewHeightAnimation(view, height)
            heightAnimation.duration = duration
            view.startAnimation(heightAnimation)
            heightAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    onEnd()
                    // The lock is released only after onEnd returns, so a call to animateOnceFade
                    // on the same view from inside onEnd is ignored.
                    view.setTag(R.id.animation_tag_key, null)
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * Same lock scheme as animateOnceFade, but on end the view is also detached from the finished
     * animation before the lock tag is released.
     */
    @JvmStatic fun animateOnce(
        view: View,
        duration: Long = 400L,
        height: Int,
        onEnd: () -> Any? = {}) {
        if (view.getTag(R.id.animation_tag_key) != view.id) {
            view.setTag(R.id.animation_tag_key, view.id)
            val heightAnimation = ViewHeightAnimation(view, height)
            heightAnimation.duration = duration
            view.startAnimation(heightAnimation)
            heightAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onEnd()
                    view.clearAnimation()
                    view.setTag(R.id.animation_tag_key, null)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * Slides a hidden view up into place from one view height below, over 200 ms; the "slide up"
     * tag blocks repeat calls while it runs. Example: height 300 moves the content from y offset
     * 300 to 0. If the view is already visible, the method only clears the tag.
     */
    fun slideUp(view: ViewGroup) {
        if (view.tag == "slide up") return
        // Drops the listener of a running slideDown, so that animation's end no longer sets the
        // view INVISIBLE.
        cancelAnimations(view)

        if (view.visibility == View.INVISIBLE || view.visibility == View.GONE) {
            view.tag = "slide up"
            val animations = TranslateAnimation(
                0.0F,
                0.0F,
                0F + view.height, 0.0F
            )
            animations.duration = 200L
            animations.fillAfter = true
            animations.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    // Visibility is switched on only when the animation starts, so the view first
                    // appears already offset by its height.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // fillAfter held the final transform, which equals the laid-out position, so
                    // clearing it causes no jump.
                    view.clearAnimation()
                    view.tag = null
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })
            view.startAnimation(animations)
        } else
            view.tag = null
    }

    /**
     * Slides a visible view down by its own height over 200 ms, then makes it INVISIBLE, so it
     * keeps its layout space. Unlike slideUp, it does not cancel a running animation first.
     */
    fun slideDown(view: ViewGroup) {
        if (view.tag == "slide down") return
        if (view.visibility == View.VISIBLE) {
            view.tag = "slide down"
            val animations = TranslateAnimation(
                0.0F,
                0.0F,
                0.0F, 0F + view.height
            )
            animations.duration = 200L
            animations.fillAfter = true
            animations.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    view.clearAnimation()
                    // clearAnimation removes the fillAfter offset, so the view must be hidden at
                    // the same moment or it would show again in its original place.
                    view.visibility = View.INVISIBLE
                    view.tag = null
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })
            view.startAnimation(animations)
        } else
            view.tag = null
    }

    /**
     * Collects EditTexts that are direct children of the container's direct ViewGroup children;
     * EditTexts sitting directly in the container, or nested deeper than that, are not returned.
     */
    fun findEditTexts(container: ViewGroup): ArrayList<EditText> {
        val edittexts = arrayListOf<EditText>()
        for (k in 0.until(container.childCount)) {
            if (container.getChildAt(k) is ViewGroup) {
                val viewsIn = getChildViews(container.getChildAt(k) as ViewGroup)
                edittexts.addAll(viewsIn.filterIsInstance<EditText>())
            }
        }
        return edittexts
    }

    /**
     * Returns only the immediate children, in index order; it does not recurse.
     */
    fun getChildViews(parent: ViewGroup): ArrayList<View> {
        val views = arrayListOf<View>()
        if (parent.isNotNull()) {
            for (i in 0.until(parent.childCount)) {
                views.add(parent.getChildAt(i))
            }
        }
        return views
    }

    /**
     * Hides the soft keyboard, puts an EditText's cursor at the end of its text, and clears focus.
     * Setting bit 2 of options cancels the parent focus request: options=2 with clearfocus=true
     * leaves the parent untouched. Any exception is swallowed, so a failure midway skips the
     * remaining steps without notice.
     */
    @JvmStatic fun hideKeyboard(options: Int, view: View, clearfocus: Boolean) {
        val clearFocus = if ((options and 2) != 0) false else clearfocus
        try {
            // From API 30 (R) the window insets controller hides the IME; older versions use
            // InputMethodManager with the view's window token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                view.windowInsetsController?.hide(WindowInsets.Type.ime())
            else {
                val imm = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            if (view is EditText)
                view.setSelection(view.text.length, view.text.length)
            if (view.isFocused)
                view.clearFocus()
            // Asks the parent to take focus; whether it does depends on the parent's own
            // focusability.
            if (clearFocus)
                (view.parent as? View)?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Reports IME visibility once right away, then again only when it changes. If the view is not
     * laid out yet, the first report waits for its first layout change.
     */
    @JvmStatic fun observeImeVisibility(view: View, onChanged: (Boolean) -> Unit) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            // Missing root insets, for example on a detached view, count as keyboard hidden.
            // imeVisible is captured by the listener and holds the last reported value.
            var imeVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            onChanged(imeVisible)
            // This listener is removed when the view leaves its window and added again on reattach.
            observeWhileAttached(view, object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val imeVis = ViewCompat.getRootWindowInsets(view)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    if (imeVis != imeVisible) {
                        onChanged(imeVis)
                        imeVisible = imeVis
                    }
                }
            })
        } else
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // This listener removes itself at once, so only the first layout starts
                    // observation and later layout changes do not register more global listeners.
                    v.removeOnLayoutChangeListener(this)
                    var imeVisVisible = ViewCompat.getRootWindowInsets(view)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    onChanged(imeVisVisible)
                    observeWhileAttached(view, object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val imeVis = ViewCompat.getRootWindowInsets(view)
                                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                            if (imeVis != imeVisVisible) {
                                onChanged(imeVis)
                                imeVisVisible = imeVis
                            }
                        }
                    })
                }
            })
    }

    /**
     * Keeps a global-layout listener only while the view is attached. The view's ViewTreeObserver
     * can differ between attachments, so on attach the listener is removed before it is added
     * again, and it is never registered twice on the same observer.
     */
    private fun observeWhileAttached(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                v.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    /**
     * Fades a hidden view in with an accelerating alpha from 0 to 1. An already visible view gets
     * no animation, and onEnd runs at once.
     */
    @JvmStatic fun fadeIn(
        v: View,
        duration: Long = 200L,
        onEnd: (() -> Any?)? = null) {
        cancelAnimations(v)
        if (v.visibility  == View.VISIBLE)
            onEnd?.invoke()
        else if (v.visibility == View.INVISIBLE || v.visibility == View.GONE) {
            val fadein: AlphaAnimation =
                AlphaAnimation(0f, 1f).apply {
                    this.duration = duration
                    interpolator = AccelerateInterpolator()
                    setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // The view becomes VISIBLE only when the fade starts, so it does not
                            // flash at full alpha before the animation begins.
                            v.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            onEnd?.invoke()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    })
                }
            v.startAnimation(fadein)
        }
    }

    /**
     * Fades a visible view out, then sets GONE or INVISIBLE according to gone, and only then calls
     * onEnd.
     */
    @JvmStatic fun fadeOut(
        v: View,
        duration: Long = 200L,
        onEnd: (() -> Any?)? = null,
        gone: Boolean = true) {
        cancelAnimations(v)
        when (v.visibility) {
            View.VISIBLE -> {
                val fadeout: AlphaAnimation =
                    AlphaAnimation(1f, 0f).apply {
                        this.duration = duration
                        interpolator = AccelerateInterpolator()
                        setAnimationListener(object :
                            Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}
                            override fun onAnimationEnd(animation: Animation?) {
                                v.visibility = if (gone) View.GONE else View.INVISIBLE
                                onEnd?.invoke()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                    }
                v.startAnimation(fadeout)
            }
            // Without animating, an INVISIBLE view becomes GONE when gone is true; a GONE view
            // stays GONE even when gone is false, and only onEnd runs.
            View.INVISIBLE -> {
                v.visibility = if (gone) View.GONE else View.INVISIBLE
                onEnd?.invoke()
            }
            View.GONE ->
                onEnd?.invoke()
        }
    }

    /**
     * Cross-fades two lists with one linear 500 ms animator. Fade-out views get 1 minus the
     * animated value and fade-in views get the value, so at 0.25 they sit at 0.75 and 0.25.
     * Fade-in views' visibility is not changed, so they must already be visible. Fade-out views
     * end GONE with alpha left near 0, so showing them again needs their alpha reset.
     */
    fun animateLists(fadeOutViews: List<View>, fadeInViews: List<View>, onEnd: () -> Unit) {
        ValueAnimator.ofFloat(1F)
            .setDuration(500L)
            .apply {
                interpolator = LinearInterpolator()

                addUpdateListener { anim ->
                    fadeOutViews.forEach {
                        it.alpha = 1 - (anim.animatedValue as Float)
                    }
                    fadeInViews.forEach {
                        it.alpha = anim.animatedValue as Float
                    }
                }
                addListener(object :
                    AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        fadeOutViews.forEach {
                            it.visibility = View.GONE
                        }
                        onEnd()
                    }
                })

            }.start()
    }

    /**
     * Fades out every view the Group references inside the nearest transition root, then calls the
     * callback when the transition ends. If no root is found, nothing changes and the callback
     * never runs.
     */
    @JvmStatic fun animateGroupOut(
        group: Group,
        duration: Long,
        callback: AnimatorEndCallback? = null) {
        findTransitionRoot(group)?.let {root ->
            TransitionManager.endTransitions(root)
            val set = Fade(Fade.OUT).apply {
                setDuration(duration)
                group.referencedIds.forEach {
                    // An id of 0 is skipped, so only real referenced ids become targets.
                    if (it != 0) addTarget(it)
                }
            }
            set.addListener(TransitionEndListener {
                callback?.onAnimationEnd()
            })
            // beginDelayedTransition must come before the visibility change so the change is
            // captured and animated on the next frame.
            TransitionManager.beginDelayedTransition(root, set)
            group.visibility = View.INVISIBLE
        }
    }

    /**
     * Mirrors animateGroupOut: fades the referenced views in and reports through
     * ScreenCallback.onScreenShown once the transition ends.
     */
    fun animateGroupIn(
        group: Group,
        duration: Long = 200L,
        callback: ScreenCallback? = null) {
        findTransitionRoot(group)?.let {root ->
            TransitionManager.endTransitions(root)
            val set = Fade(Fade.IN).apply {
                setDuration(duration)
                group.referencedIds.forEach {
                    if (it != 0) addTarget(it)
                }
            }
            set.addListener(TransitionEndListener {
                callback?.onScreenShown()
            })
            TransitionManager.beginDelayedTransition(root, set)
            group.visibility = View.VISIBLE
        }
    }

    /**
     * Returning true consumes every touch while the view is visible, so views underneath get none.
     * When it is INVISIBLE or GONE, touches are not consumed.
     */
    @JvmStatic fun consumeTouch(view: View) =
        view.setOnTouchListener { _, _ ->
            view.visibility == View.VISIBLE
        }

    /**
     * Dims the view to 0.75 alpha on press and restores full alpha on release or cancel. Returning
     * false leaves the event unconsumed, so normal click handling still runs.
     */
    fun setPressFeedback(view: View) =
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.alpha = 0.75F
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.alpha = 1F
                }
            }
            false
        }

    @JvmStatic fun setGone(view: View) {
        view.visibility = View.GONE
    }

    // Bit 1 of options keeps the target itself, otherwise the fallback gets the focus
    @JvmStatic fun requestFocusAndShow(target: View, fallback: View, options: Int) {
        val focusTarget = if ((options and 1) != 0) target else fallback
        // The keyboard is requested only if focus was granted, 200 ms later through the view's
        // lifecycle. Without a lifecycle owner, the keyboard is not shown.
        if (focusTarget.requestFocus())
            launchWithLifecycle(focusTarget, 200L) {
                (focusTarget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(focusTarget, 0)
            }
    }

    // Runs the block after a delay on the main thread, bound to the view's lifecycle owner
    @JvmStatic fun launchWithLifecycle(view: View, delayMillis: Long, block: () -> Any?): Job? =
        view.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            // The delay can be cancelled, so if the lifecycle scope is cancelled first, block
            // never runs. The function returns null when the view has no lifecycle owner.
            delay(delayMillis)
            block()
        }

    /**
     * Rotates the view about its centre at a constant rate. fillAfter keeps the final angle drawn,
     * but as a view animation it leaves the view's rotation property unchanged.
     */
    fun rotateView(view: View, fromDegrees: Float, toDegrees: Float, duration: Long) {
        val rotation = RotateAnimation(
            fromDegrees,
            toDegrees,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            fillAfter = true
            this.duration = duration
        }
        view.startAnimation(rotation)
    }

    /**
     * rotated=true turns from 0 to -180 degrees, and false turns back from -180 to 0. With
     * animate=false the duration is 0, so the end angle is applied at once and held by fillAfter.
     */
    fun rotateHalfTurn(view: View, rotated: Boolean, animate: Boolean) {
        val duration = if (animate) 250L else 0L
        if (rotated) {
            rotateView(view, 0F, -180F, duration)
            return
        }
        rotateView(view, -180F, 0F, duration)
    }

    /**
     * Walks up the parents and returns the first CoordinatorLayout met. Otherwise it returns the
     * outermost FrameLayout seen, stopping at android.R.id.content. Example: a view in a
     * FrameLayout inside a LinearLayout inside the content frame yields the content frame. It
     * returns null when no such ancestor exists.
     */
    fun findTransitionRoot(view: View): ViewGroup? {
        var v: View? = view
        var root: ViewGroup? = null
        while (v != null) {
            if (v is CoordinatorLayout) {
                root = v
                break
            }
            if (v is FrameLayout) {
                root = v
                if (v.id == android.R.id.content) break
            }
            v = v.parent as? View
        }
        return root
    }

    fun cancelAnimations(v: View) {
        // The listener is removed before cancel, so cancelling does not run the old animation's
        // end callback, for example one that hides the view or releases a tag.
        v.animation?.setAnimationListener(null)
        v.animation?.cancel()
        v.clearAnimation()
    }

    /**
     * Animations count as off if either the animator or the transition scale is 0; a missing
     * setting is read as 1.0.
     */
    fun View.isAnimationEnabled(): Boolean =
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        ) != 0f && Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            1.0f
        ) != 0f

    /**
     * On API 30 and later, the status bar height is read even while the bar is hidden. Older
     * versions use the stable top inset. A view with no root insets yields 0.
     */
    fun getStatusBarHeight(view: View) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            view.rootWindowInsets?.getInsetsIgnoringVisibility(
                WindowInsets.Type.statusBars())?.top ?: 0
        else @Suppress("DEPRECATION")
            view.rootWindowInsets?.stableInsetTop ?: 0

    /**
     * Same approach as getStatusBarHeight, but it reads the bottom inset of all system bars.
     */
    fun getBottomSystemBarsInset(layout: ConstraintLayout) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            layout.rootWindowInsets?.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars())?.bottom ?: 0
        else @Suppress("DEPRECATION")
            layout.rootWindowInsets?.stableInsetBottom ?: 0

    fun getViewResources(view: View): Resources =
        view.context.getRussianResources()

    @JvmStatic fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds, but does not start, an animator that pulses alpha between 0.5 and 1, taking 1 s each
     * way and repeating forever. The caller must start it and later cancel it.
     */
    fun createPulseAnimator(target: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0.5f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    // Each set bit of mask replaces the matching argument with its default
    fun applyPaddingDimens(layout: ConstraintLayout, topRes: Int, mask: Int) {
        // Bit 2 clears the top resource and bit 8 clears the bottom one; mask 10 clears both,
        // leaving the padding unchanged.
        val top = if ((mask and 2) != 0) 0 else topRes
        val bottom = if ((mask and 8) != 0) 0 else 2131166130
        // top and bottom are dimension resources (0 for none), added in pixels.
        val px = { res: Int -> if (res == 0) 0 else layout.resources.getDimensionPixelSize(res) }
        // The pixels are added to the current padding, so calling this twice on the same layout
        // adds them twice.
        layout.setPadding(layout.paddingLeft, px(top) + layout.paddingTop, layout.paddingRight, px(bottom) + layout.paddingBottom)
    }

    fun applyDefaultInsetsOffset(view: View) {
        // applyInsetsOffset reads only bits 1 and 8, and mask 6 sets neither, so the given
        // resource and type mask 519 are used.
        applyDimenInsetsOffset(view, 2131165333)
    }

    fun applyDefaultInsetsPadding(view: View) {
        // Mask 1 sets neither bit 2 nor bit 4, so applyInsetsPadding keeps the given resource and
        // uses 519.
        applyInsetsPadding(view, 2131165333, 1)
    }

    fun applyBaseInsetsPadding(view: View) {
        applyInsetsPadding(view, 0, 1)
    }

    fun applyDimenInsetsOffset(view: View, dimenRes: Int) {
        applyInsetsOffset(view, dimenRes, 6)
    }

    // 519 and 527 are WindowInsetsCompat type masks, 527 also covering the IME
    fun applyInsetsPadding(view: View, dimenRes: Int, mask: Int) {
        // Bit 2 replaces dimenRes with a fixed resource and bit 4 selects 527.
        // InsetsPaddingHandler then runs each time WindowInsetsHelper delivers insets for the
        // view.
        val paddingRes = if ((mask and 2) != 0) 2131166107 else dimenRes
        val typeMask = if ((mask and 4) != 0) 527 else 519
        WindowInsetsHelper.doOnApplyWindowInsets(view, InsetsPaddingHandler(view, typeMask, paddingRes))
    }

    /**
     * Only bit 2 is read; no type mask is passed to the group handler.
     */
    fun applyGroupInsetsPadding(group: ViewGroup, dimenRes: Int, mask: Int) {
        val paddingRes = if ((mask and 2) != 0) 2131166107 else dimenRes
        WindowInsetsHelper.doOnApplyWindowInsets(group, GroupInsetsPaddingHandler(group, paddingRes))
    }

    fun applyInsetsOffset(view: View, dimenRes: Int, mask: Int) {
        // Bit 1 drops the extra offset resource and bit 8 selects 527. The same view is passed as
        // both arguments of the handler.
        val offsetRes = if ((mask and 1) != 0) 0 else dimenRes
        val typeMask = if ((mask and 8) != 0) 527 else 519
        WindowInsetsHelper.doOnApplyWindowInsets(view, InsetsOffsetHandler(view, view, offsetRes, typeMask))
    }

    fun applyInsetsUpdate(
        view: View,
        dimenRes: Int?,
        offset: Int,
        typeMask: Int,
        listener: InsetsChangeListener?,
        mask: Int) {
        // Each set bit clears one argument: 2 the resource, 4 the offset, 8 the types (replaced by
        // 527) and 0x10 the listener. Example: mask 0x14 keeps dimenRes and typeMask but zeroes
        // the offset and drops the listener.
        val extraRes = if ((mask and 2) != 0) null else dimenRes
        val extraOffset = if ((mask and 4) != 0) 0 else offset
        val types = if ((mask and 8) != 0) 527 else typeMask
        val changeListener = if ((mask and 0x10) != 0) null else listener
        WindowInsetsHelper.doOnApplyWindowInsets(
            view,
            InsetsUpdateHandler(view, types, extraRes, extraOffset, changeListener, view))
    }

    fun applyWindowInsets(view: View) {
        WindowInsetsHelper.doOnApplyWindowInsets(view, InsetsLambdas(4, view))
    }

    fun applyInsetsMargin(view: View, dimenRes: Int, mask: Int) {
        // Bit 1 drops the margin resource; other bits are ignored.
        val marginRes = if ((mask and 1) != 0) 0 else dimenRes
        WindowInsetsHelper.doOnApplyWindowInsets(view, InsetsMarginHandler(view, view, marginRes))
    }

    fun applyWindowInsetsHandler(view: View) {
        WindowInsetsHelper.doOnApplyWindowInsets(view, ViewInsetsHandler(view))
    }

    /*
     * The helpers below are written in ViewExtensions.kt; these let callers reach them as
     * ViewHelper.x(view).
     */

    fun setPressLift(view: View) = view.setPressLift()

    // A screen's main button gets the same press feedback (the product list's add button calls it).
    fun setupButton(view: View) = view.setPressLift()

    fun setDefaultBackground(view: View) = view.setDefaultBackground()

    fun setRipple(view: View) = view.setRipple()

    @JvmStatic fun setDefaultRipple(view: View) = view.setDefaultRipple()

    @JvmStatic fun setTransparentRipple(view: View) = view.setTransparentRipple()

    fun setRippleWithAlpha(view: View, elevationRes: Int = 0, flags: Int = 0) =
        view.setRippleWithAlpha(elevationRes, flags)

    @JvmStatic fun setRippleWithListener(view: View, dimenRes: Int = 0) = view.setRippleWithListener(dimenRes)

    /**
     * Forwards the resource and flags to the two-argument setRippleBackgroundMode, while
     * setRippleBackgroundMode below uses its no-argument form.
     */
    fun setRippleBackground(view: View, dimenRes: Int = 0, flags: Int = 0) = view.setRippleBackgroundMode(dimenRes, flags)

    fun setRippleBackgroundMode(view: View) = view.setRippleBackgroundMode()

    fun setTouchBlocker(view: View) = view.setTouchBlocker()

    fun gone(view: View) = view.gone()

    @JvmStatic fun hide(view: View) = view.hide()

    fun setVisible(view: View, visible: Boolean = true) = view.setVisible(visible)

    @JvmStatic fun fadeInDefault(view: View, duration: Long = 200L) = view.fadeInDefault(duration)

    @JvmStatic fun toggleRotation(view: View, expanded: Boolean, animate: Boolean) = view.toggleRotation(expanded, animate)

    fun applyTopInsets(view: View) = view.applyTopInsets()

    fun applyBottomInsets(view: View) = view.applyBottomInsets()

    /**
     * Same as launchWithLifecycle, including its null result when the view has no lifecycle owner.
     */
    @JvmStatic fun runDelayed(view: View, delayMillis: Long, block: () -> Any?) = launchWithLifecycle(view, delayMillis, block)
}
