package com.qualeto.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** What a user sees: the screen as a PNG under target/screenshots, and its visible texts. */
object Screens {
    fun save(activity: Activity, name: String, over: android.app.Dialog? = null): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).let { canvas -> root.draw(canvas); over?.window?.decorView?.draw(canvas) } // [over]: a sheet shown over the screen
        val dir = File(System.getProperty("screenshotDir", "target/screenshots")).apply { mkdirs() }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $name: $file")
        texts(activity).forEach { println("  text: $it") }
        return file
    }

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Taps [text] as a user does: the nearest view holding it that takes clicks, shown and enabled. */
    fun tap(activity: Activity, text: String) {
        fun plain(s: CharSequence) = s.toString().replace('\u00a0', ' ').replace('\u202f', ' ')
        val matches = AppStart.all(activity.window.decorView).filter { it is TextView && plain(it.text) == plain(text) }
        var v: View = matches.first { it.isShown }
        while (!v.hasOnClickListeners()) v = v.parent as View
        tap(v, "'$text'")
    }

    /**
     * Taps [view] as a user does: it must be one a user can reach ([reach]; [what] names it in the failure); then lets
     * the app run [settle] ms (0: none, for a run of taps such as a PIN's digits).
     */
    @JvmOverloads fun tap(view: View, what: String = describe(view), settle: Long = 1000) {
        reach(view, what)
        view.performClick()
        idle(settle)
    }

    /** Types [text] into [field] as a user does: a field a user can reach ([reach]), focused, then its text. */
    fun type(field: android.widget.EditText, text: CharSequence) {
        reach(field, describe(field), words = false)
        field.requestFocus()
        field.setText(text)
    }

    /**
     * Types [text] into [field] as [type] does, again (up to three times) until [held] tells that the app kept it: a
     * redraw still pending from the step before can clear a value typed that instant, which a user, typing seconds
     * later, types again when he sees it cleared.
     */
    fun typeHeld(field: android.widget.EditText, text: CharSequence, held: () -> Boolean) {
        repeat(3) { type(field, text); try { return AppStart.until(held) } catch (e: IllegalStateException) {} }
        AppStart.until(held)
    }

    /** Types [text] into [field] key by key as a user does ([type]), letting the app run 100 ms after each key. */
    fun typeKeys(field: android.widget.EditText, text: String) {
        reach(field, describe(field), words = false)
        field.requestFocus()
        text.forEach { field.append(it.toString()); idle(100) }
    }

    /**
     * Checks that a user can reach [view]: shown and enabled, with a visible area of its own inside the window
     * (what lies below a scroll's fold is scrolled to first, as a user's swipe does), not under a shown dialog, and
     * (a control to tap, [words]) showing words or an icon. A user can't tap a hidden, disabled, 0 px or covered control (performClick would
     * still run it); one that the bank's answer shows a moment later is waited for, as a user waits.
     */
    fun reach(view: View, what: String = describe(view), words: Boolean = true) {
        if (unreachable(view, words) != null) try { AppStart.until { unreachable(view, words) == null } } catch (e: IllegalStateException) {}
        unreachable(view, words)?.let { error("$what is not a control a user can reach: $it") }
    }

    private fun unreachable(view: View, words: Boolean): String? {
        if (!(view.isShown && view.isEnabled)) return "shown=${view.isShown}, enabled=${view.isEnabled}"
        val area = Rect()
        if (!view.getGlobalVisibleRect(area)) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            idle(100)
        }
        if (!view.getGlobalVisibleRect(area) || area.width() <= 0 || area.height() <= 0)
            return "outside the window or 0 px (${view.width}x${view.height} px, visible $area)"
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        if (dialog != null && view.rootView !== dialog) return "under a shown dialog"
        if (words && !showsSomething(view)) return "it shows no words or icon"
        return null
    }

    /** Whether [view] shows a user words or an image: a text, a drawable of its own, or a shown child that does. */
    private fun showsSomething(view: View): Boolean = when {
        !view.isShown -> false
        view is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null } ||
            (view is com.google.android.material.button.MaterialButton && view.icon != null) ||
            (view is android.widget.CompoundButton && view.buttonDrawable != null)
        view is ImageView -> view.drawable != null
        view is ViewGroup -> (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
        else -> true
    }

    /** The row at [position] of [list] as a user reaches it: scrolled to, and waited for until it is laid out. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        AppStart.until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun describe(view: View): String {
        val name = if (view.id == View.NO_ID) view.javaClass.simpleName
            else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        return if (view is TextView && view.text.isNotBlank()) "$name '${view.text}'" else name
    }

    /** Types [amount] into a payment form's amount field as a user does ([type]). */
    fun typeAmount(form: ReplenishmentView, amount: String) {
        type(form.binding.amountInput.binding.input, amount)
    }

    /**
     * Pulls [screen] (a refresh header's parent) down from its top as a user's finger does (touch events through
     * the window), far past the header's height, holds still and lets go: its pull to refresh runs if it has one.
     */
    fun pull(activity: Activity, screen: View) {
        check(screen.isShown && screen.isEnabled) { "the screen is not one a user can pull: shown=${screen.isShown}, enabled=${screen.isEnabled}" }
        val at = IntArray(2)
        // A page still sliding in (a pager's) is pulled once it is in the window.
        AppStart.until { screen.getLocationInWindow(at); at[0] >= 0 && at[0] < activity.window.decorView.width && at[1] < activity.window.decorView.height }
        val x = at[0] + screen.width / 2f
        var y = at[1] + 5f
        val down = android.os.SystemClock.uptimeMillis()
        var time = down
        fun send(action: Int) {
            val event = android.view.MotionEvent.obtain(down, time, action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            idle(50)
            time = android.os.SystemClock.uptimeMillis()
        }
        send(android.view.MotionEvent.ACTION_DOWN)
        repeat(30) { y += 40f; send(android.view.MotionEvent.ACTION_MOVE) }
        // Held still before letting go, so the release flings nothing.
        idle(300)
        time = android.os.SystemClock.uptimeMillis()
        send(android.view.MotionEvent.ACTION_MOVE)
        send(android.view.MotionEvent.ACTION_UP)
        idle(500)
    }

    /** A finger's swipe to the left across [pager] (touch events through the window), as a user turns to its next page. */
    fun swipeLeft(activity: Activity, pager: View) {
        val at = IntArray(2).also { pager.getLocationInWindow(it) }
        var x = at[0] + pager.width - 20f
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, at[1] + pager.height / 2f, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            idle(20)
        }
        send(android.view.MotionEvent.ACTION_DOWN)
        repeat(20) { x -= 25f; send(android.view.MotionEvent.ACTION_MOVE) }
        send(android.view.MotionEvent.ACTION_UP)
        // The pagers settle as the display draws its frames (a pager's scroll moves on only when it is drawn, and
        // nothing draws the test's window by itself).
        val frame = Canvas(Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888))
        repeat(20) { idle(50); activity.window.decorView.draw(frame) }
    }

    /** Lets the main looper run for [millis], giving background calls time to come back. */
    fun idle(millis: Long) {
        val step = 50L
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(step / 5)
            left -= step
        }
    }
}
