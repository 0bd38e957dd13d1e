/*
 * A PIN entry widget that builds a row of single-character fields, each paired with its own Lottie
 * animation tagged "<index>anim", plus one shared animation held in the binding. Typing in a field
 * plays that field's animation, moves focus to the right and reports onFilled. When the last field
 * gets text, updateState either reports the joined PIN through onCompleteListener (MANUAL) or only
 * plays the field animations (CODE_RETRIEVER, which setText sets). The state scope, showError,
 * resetPin and animateSuccess switch the shared animation between check, error and complete
 * assets, while fadeIn/fadeOutAnimations swap visibility between the shared animation and the
 * per-field ones.
 */
package com.qualeto.core.ui.widget

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.qualeto.core.ui.widget.HicePinView.Mode.CODE_RETRIEVER
import com.qualeto.core.ui.widget.HicePinView.Mode.MANUAL
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import app.binding.item.InputBinding
import databinding.PinBinding
import app.ui.listeners.PinKeyListener
import styles.AttachmentStyles
import tasks.PinFieldPostTask
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.ViewHelper
import app.ui.helpers.playAllAndThen
import app.ui.helpers.playAndThen
import app.paging.ViewFinder

class HicePinView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Holds the inflated root, the field container and the shared animation; it is assigned once
     * in init.
     */
    val binding: PinBinding

    /**
     * Chooses what updateState does when the last field fills; only setText sets CODE_RETRIEVER,
     * and resetPin puts it back to MANUAL.
     */
    private var mode: Mode = MANUAL
    /**
     * Number of fields; setLength rebuilds them, and the animation getters below pick one asset
     * when this is 4 and another for any other value.
     */
    @JvmField
    var length: Int = 4
    /**
     * Copied into every field by setLength, so it has to be read from the attributes before
     * setLength runs.
     */
    private var inputType: Int = 2

    /**
     * Receives the field texts joined in tag order, and only in MANUAL mode.
     */
    var onCompleteListener: ((pin: String) -> Unit)? = null
    /**
     * Gets true when result has as many characters as there are fields after a non-empty edit, and
     * false after resetPin.
     */
    var onFilled: ((success: Boolean) -> Unit)? = null
    /**
     * Renaming the setter keeps it from clashing on the JVM with the setOnBackListener function
     * below, which has the same signature.
     */
    @set:JvmName("assignOnBackListener")
    var onBackListener: (() -> Unit) = { }

    fun setOnBackListener(listener: () -> Unit) {
        onBackListener = listener
    }

    /**
     * One key listener instance is shared by all fields.
     */
    private val keyListener = PinKeyListener(this)

    init {
        val view = LayoutInflater.from(context).inflate(2131559004, this, false)
        addView(view)

        // Missing children throw at construction, naming the missing resource.
        val container = ViewFinder.findChildViewById(view, 2131362438) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362438))
        val animation = ViewFinder.findChildViewById(view, 2131363158) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363158))

        binding = PinBinding(view as ConstraintLayout, container, animation)

        // Attribute 0 is the input type and 1 the field count; the fields are built here, and the
        // typed array is recycled even if reading throws.
        context.theme.obtainStyledAttributes(
            attrs,
            AttachmentStyles.pinView,
            0, 0
        ).apply {
            try {
                inputType = getInteger(0, 2)
                length = getInteger(1, 4)
                setLength(length)
            } finally {
                recycle()
            }
        }
    }

    enum class Mode {
        MANUAL, CODE_RETRIEVER
    }

    private val errorAnimation @RawRes get() = if (length == 4) 2131951643 else 2131951644

    private val checkAnimation @RawRes get() = if (length == 4) 2131951639 else 2131951640

    private val completeAnimation @RawRes get() = if (length == 4) 2131951641 else 2131951642

    /**
     * Builds a new list on every read by looking up the tags "0anim" up to "(length-1)anim"; an
     * entry is null when no view carries that tag.
     */
    private val allFilledAnimation
        get() = ArrayList<LottieAnimationView?>().apply {
            repeat(length) {
                add(findViewWithTag<LottieAnimationView>("${it}anim"))
            }
        }

    /**
     * Shows the shared animation and hides every field animation; fadeInAnimations does the
     * reverse.
     */
    fun fadeOutAnimations() {

        binding.animation.fadeInDefault(100L)

        allFilledAnimation.forEach { lottie ->
            lottie?.fadeOut(100L)
        }
    }

    /**
     * Waits for the shared animation's current cycle to end, then starts the complete animation.
     */
    class CompleteAnimatorListener(
        private val animation: LottieAnimationView,
        private val pin: HicePinView,
        private val action: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Listeners are cleared first so that this one does not fire again when the complete
            // animation ends on the same view.
            this.animation.removeAllAnimatorListeners()
            pin.showCompleteAnimation(action)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * If the shared animation is running, for example the endless check loop from loading, setting
     * repeatCount to 0 lets the current cycle finish and the listener chains into
     * showCompleteAnimation; otherwise the complete animation starts at once.
     */
    fun completeWhenIdle(action: () -> Unit) {

        fadeOutAnimations()

        binding.animation.apply {
            if (isAnimating) {
                removeAllAnimatorListeners()
                addAnimatorListener(CompleteAnimatorListener(this, this@HicePinView, action))
                repeatCount = 0
            } else {
                showCompleteAnimation(action)
            }
        }
    }

    /**
     * Plays the complete asset once over its full range; action runs when it ends.
     */
    fun showCompleteAnimation(action: () -> Unit) {
        binding.animation.apply {
            setAnimation(completeAnimation)
            setMinAndMaxProgress(0f, 1f)
            playAndThen(action)
        }
    }

    fun setFieldsEnabled(enabled: Boolean) = ViewHelper.findEditTexts(binding.container).forEach {
        it.isEnabled = enabled
    }

    fun fadeInAnimations() {

        binding.animation.fadeOut(100L)

        allFilledAnimation.forEach { lottie ->
            lottie?.fadeInDefault(100L)
        }
    }

    /**
     * Keeps focus on whichever field already has it, or else makes the first field focusable and
     * focuses it.
     */
    fun refreshFocus() {
        requestLayout()
        invalidate()

        val editTexts = ViewHelper.findEditTexts(binding.container)

        val focused = editTexts.firstOrNull { it.hasFocus() }
        if (focused != null) {
            ViewHelper.requestFocusAndShow(focused, focused, 1)
        } else {
            editTexts.first().isFocusable = true
            ViewHelper.requestFocusAndShow(editTexts.first(), editTexts.first(), 1)
        }
    }


    /**
     * Shows and plays every field animation, then animateSuccess switches back to the looping
     * check animation.
     */
    fun resetPinAnimated(action: () -> Any?) {

        fadeInAnimations()

        binding.animation.apply {
            repeatCount = 0
            playAllAndThen({ animateSuccess(this@HicePinView, this, action) }, allFilledAnimation)
        }
    }

    /** The message of the last error state; null until one is shown. */
    var errorMessage: String? = null

    /**
     * The states a screen switches the pin view to. Each takes the action the back key runs
     * while the state holds.
     */
    inner class StateScope {
        /**
         * Passing true means resetPin clears the fields and posts the focus task once the error
         * animation ends.
         */
        fun error(message: String, onBack: () -> Unit) {
            errorMessage = message
            onBackListener = onBack
            showError(this@HicePinView, true)
        }

        /**
         * The check animation loops forever (repeatCount -1) until completeWhenIdle or showError
         * replaces it.
         */
        fun loading(onBack: () -> Unit) {
            onBackListener = onBack
            setFieldsEnabled(false)
            fadeOutAnimations()
            binding.animation.run {
                setAnimation(checkAnimation)
                setMinAndMaxProgress(0f, 1f)
                repeatCount = -1
                playAnimation()
            }
        }
    }

    /**
     * Runs the block on a fresh scope, for example state { loading { goBack() } }.
     */
    fun state(block: StateScope.() -> Unit) = StateScope().block()

    companion object {

        /** Read by Java callers only to make sure the class is initialised. */
        const val defaultIndex = 0

        // action runs right after playAnimation rather than when the animation ends, since an
        // endless loop never ends.
        @JvmStatic
        fun animateSuccess(slf: HicePinView, animation: LottieAnimationView, action: () -> Any?) {

            slf.fadeOutAnimations()

            animation.run {
                setAnimation(slf.checkAnimation)
                setMinAndMaxProgress(0f, 1f)
                repeatCount = -1
                playAnimation()
                action.invoke()
            }
        }

        @JvmStatic
        fun showError(slf: HicePinView, focusFirst: Boolean) {

            // Cancels whatever is playing and plays the error asset once; resetPin runs when it
            // ends.
            val animation = slf.binding.animation

            slf.fadeOutAnimations()

            animation.cancelAnimation()
            animation.setMinFrame(0)
            animation.setAnimation(slf.errorAnimation)
            animation.setMinAndMaxProgress(0f, 1f)
            animation.repeatCount = 0

            animation.playAndThen {
                resetPin(slf, focusFirst)
            }

            /* Refresh the focus and the form alignment */
            slf.refreshFocus()
        }

        // Rewinds every field animation to progress 0 on a separate asset, clears all fields, and
        // then returns to MANUAL mode.
        @JvmStatic
        fun resetPin(slf: HicePinView, focusFirst: Boolean) {

            slf.fadeInAnimations()

            slf.allFilledAnimation.forEach { lottie ->
                lottie?.run {
                    cancelAnimation()
                    setAnimation(2131951645)
                    progress = 0f
                }
            }

            val editTexts = ViewHelper.findEditTexts(slf.binding.container)

            // Clearing fires each field's watcher, but empty text makes the watcher do nothing.
            editTexts.forEach {
                it.text.clear()
            }

            if (focusFirst) {
                editTexts.firstOrNull()?.run {
                    // Posted to the first field so that it runs after the clearing has been
                    // handled.
                    post(PinFieldPostTask(editTexts, slf))
                }
            }

            slf.mode = MANUAL
            slf.onFilled?.invoke(false)
        }

        // Called by a field's watcher when the last field receives text.
        @JvmStatic
        fun updateState(slf: HicePinView) {
            slf.binding.run {

                when (slf.mode) {

                    MANUAL -> {

                        slf.fadeOutAnimations()

                        animation.run {
                            setAnimation(slf.checkAnimation)
                            setMinAndMaxProgress(0f, 1f)
                            repeatCount = -1
                            playAnimation()
                        }

                        // Sorting by tag gives input order whatever order findEditTexts returns,
                        // so fields tagged 0 to 3 holding "1", "2", "3" and "4" yield "1234".
                        slf.onCompleteListener?.invoke(
                            ViewHelper.findEditTexts(container)
                                .sortedBy { it.tag as Int? }
                                .joinToString(separator = "") {
                                    it.text.toString()
                                }
                        )
                    }

                    // No listener is called here; the shared animation stops looping after its
                    // current cycle and the field animations play.
                    CODE_RETRIEVER -> {
                        animation.repeatCount = 0
                        slf.fadeInAnimations()

                        playAllAndThen({}, slf.allFilledAnimation)
                    }
                }
            }
        }
    }

    /**
     * Each field has its own watcher bound to it, so input.tag identifies the field's index.
     */
    inner class PinTextWatcher(private val input: HiceTextInputEditText) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            // Only non-empty text acts, so clears made by resetPin are ignored.
            if (s?.isNotEmpty() == true) {
                findViewWithTag<LottieAnimationView>("${input.tag as Int}anim")?.run {
                    setMinAndMaxProgress(0f, 1f)
                    repeatCount = 0
                    speed = 1f
                    playAndThen {}
                }

                // The tag is zero-based, so with length 4 the field tagged 3 is the last one.
                if (length == (input.tag as Int) + 1) {
                    updateState(this@HicePinView)
                }

                // The search returns null when there is no field to the right, and then focus
                // stays where it is.
                input.focusSearch(View.FOCUS_RIGHT)?.requestFocus()

                // Three characters in four fields gives result "123", whose length 3 is not 4, so
                // this reports false.
                onFilled?.invoke(result.length == length)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (s?.length ?: 0 >= 1) s?.replaceRange(0, 0, "")
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Joins the field texts in tag order, as updateState does.
     */
    val result: String get() = ViewHelper.findEditTexts(binding.container).sortedBy { it.tag as Int? }.joinToString(separator = "") { it.text.toString() }

    /**
     * Drops the old fields and inflates new ones; each gets its index as tag, a matching
     * "<index>anim" tag on its animation, and DONE as IME action only on the last field.
     */
    fun setLength(length: Int) {

        this.length = length

        binding.run {

            container.removeAllViews()

            repeat(length) { index ->

                val view = LayoutInflater.from(context).inflate(2131558995, this@HicePinView, false)

                val input = ViewFinder.findChildViewById(view, 2131362531) as HiceTextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362531))
                val itemAnimation = ViewFinder.findChildViewById(view, 2131362969) as LottieAnimationView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362969))

                val inputBinding = InputBinding(view as ConstraintLayout, input, itemAnimation)

                input.apply {

                    if (index == 0) {
                        // Posted to the main looper so that focusing runs after the fields have
                        // been added to the container.
                        Handler(Looper.getMainLooper()).post {
                            ViewHelper.requestFocusAndShow(inputBinding.input, inputBinding.input, 1)
                        }
                    }

                    this.inputType = this@HicePinView.inputType

                    this.imeOptions =
                        if (index == length - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NONE

                    this.tag = index

                    itemAnimation.tag = "${index}anim"

                    addTextChangedListener(PinTextWatcher(this))
                    setOnKeyListener(this@HicePinView.keyListener)

                    // Back runs the pending back action once, then leaves a no-op in its place.
                    setOnBackListener {
                        synchronized(this@HicePinView) {
                            this@HicePinView.onBackListener.invoke()
                            this@HicePinView.onBackListener = { }
                        }
                    }
                }

                container.addView(inputBinding.root)
            }
        }

        // Shows the new field animations and hides the shared one.
        fadeInAnimations()
    }

    fun setText(text: String): Unit = binding.run {

        // An empty text (a refused code) clears every field and returns to MANUAL, so the next
        // code typed is reported again.
        if (text.isEmpty()) return resetPin(this@HicePinView, true)

        // Set before filling the fields so that filling the last one takes the CODE_RETRIEVER
        // branch of updateState. Any other text must have at least as many characters as there
        // are fields, otherwise indexing throws.
        mode = CODE_RETRIEVER

        // Characters go to fields in the order findEditTexts returns them, and extra characters
        // are ignored, so "123456" in four fields fills "1234"; each setText fires that field's
        // watcher.
        ViewHelper.findEditTexts(container).forEachIndexed { index, editText ->
            editText.setText(text[index].toString())
        }
    }
}
