/*
 * Provides a text-selection action mode with a single menu item, the given label, which copies the
 * text view's contents to the clipboard, then clears focus and finishes the mode.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

class CopyDigitsActionCallback(
    val label: String,
    val textView: TextView,
    val digitsOnly: Boolean,
) : ActionMode.Callback2() {
    var actionMode: ActionMode? = null

    fun finishActionMode() {
        actionMode?.finish()
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.clear()
        menu?.add(0, 1, 0, label)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Keeping the mode here lets finishActionMode close it from outside; before this runs,
        // finishActionMode does nothing.
        actionMode = mode
        return true
    }

    @SuppressLint("ServiceCast")
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        val clipboard = textView.context.getSystemService(ClipboardManager::class.java)
        val value = textView.text.toString()
        // With digitsOnly false the test holds for every character, so the whole text is copied;
        // with it true, "12-34 5" becomes "12345".
        val accountNumber = value.filter { !digitsOnly || it.isDigit() }
        val clip = ClipData.newPlainText("", accountNumber)
        clipboard?.setPrimaryClip(clip)
        textView.clearFocus()
        mode?.finish()
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) = Unit

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // Reports the view's left half, so width 400 and height 80 give 0,0 to 200,80.
        outRect?.set(0, 0, (view?.width ?: 0) / 2, view?.height ?: 0)
    }
}
