package com.qualeto.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What a user sees: the screen as a PNG under target/screenshots, and its visible texts. */
object Screens {
    fun save(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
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
     * Taps [view] as a user does: it must be shown and enabled ([what] names it in the failure); then lets the app
     * run [settle] ms (0: none, for a run of taps such as a PIN's digits).
     */
    @JvmOverloads fun tap(view: View, what: String = describe(view), settle: Long = 1000) {
        // A user can't tap a hidden or disabled control (performClick would still run it); one that the
        // bank's answer shows a moment later is waited for, as a user waits.
        if (!(view.isShown && view.isEnabled)) try { AppStart.until { view.isShown && view.isEnabled } } catch (e: IllegalStateException) {}
        check(view.isShown && view.isEnabled) { "$what is not a control a user can tap: shown=${view.isShown}, enabled=${view.isEnabled}" }
        view.performClick()
        idle(settle)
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

    /** Types [amount] into a payment form's amount field as a user does: it must be shown and enabled. */
    fun typeAmount(form: ReplenishmentView, amount: String) {
        val field = form.binding.amountInput.binding.input
        check(field.isShown && field.isEnabled) { "The amount field is not one a user can type in: shown=${field.isShown}, enabled=${field.isEnabled}" }
        field.setText(amount)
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
