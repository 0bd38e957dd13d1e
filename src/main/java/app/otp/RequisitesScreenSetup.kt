package app.otp

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setPressLift
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar

/*
 * Set-up of the business account requisites screen's views (written from RequisitesFragment's
 * calls: no file declares them).
 */

fun HiceToolbar.setupToolbar() = setPressLift()

/** Runs [onScroll] with the list after each scroll. */
fun RecyclerView.doOnScroll(onScroll: (RecyclerView) -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScroll(recyclerView)
})

/** Only the second (share) button is shown. */
fun ButtonBar.setupButtonBar() = setFirstButtonVisible(false)

fun RecyclerView.setupRecyclerView() {
    layoutManager = LinearLayoutManager(context)
}

fun RecyclerView.setupScrollBehavior() {
    overScrollMode = View.OVER_SCROLL_NEVER
}
