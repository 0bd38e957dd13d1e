package requisitesui

import android.view.ActionMode
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.flow.RequisitesBinding2
import app.ui.helpers.navigateUp
import app.ui.CopyDigitsActionCallback
import com.qualeto.android.R
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment

/*
 * The handlers RequisitesFragment (business account requisites) hands to its toolbar, list, rows
 * and button bar (written from those calls: no file declares them). Each takes the fragment or
 * binding it acts on; the first number is the arity tag the screen passes.
 */

/** The toolbar's back arrow. */
class NavClickListener(private val arity: Int, private val fragment: RequisitesFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.navigateUp()
}

/** While the list is scrolled away from its top the toolbar is shown lifted. */
class ScrollCallback(private val arity: Int, private val binding: RequisitesBinding2) : (RecyclerView) -> Unit {
    override fun invoke(list: RecyclerView) {
        binding.toolbar.isActivated = list.canScrollVertically(-1)
    }
}

/** The button bar's second button shares the requisites, as the floating button does. */
class SecondButtonClickListener(private val arity: Int, private val fragment: RequisitesFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.onAddNewClicked()
}

/**
 * A tap on a row ends the copy mode that is open; so do a long press first
 * ([RequisiteLongClickHandler]) and opening or closing the correspondent banks ([FooterActionHandler]).
 */
class RequisiteClickHandler(private val arity: Int, private val fragment: RequisitesFragment) : () -> Unit {
    override fun invoke() = fragment.onRequisitesClick()
}

/** A long press first ends the copy mode that is open: the same handler as a row's tap. */
typealias RequisiteLongClickHandler = RequisiteClickHandler

/** Selects the row's value for copying: the copy mode is kept on the screen, so a touch elsewhere ends it. */
class RequisiteCopyHandler(private val arity: Int, private val fragment: RequisitesFragment) : (View, String?) -> Boolean {
    override fun invoke(row: View, value: String?): Boolean {
        val text = TextView(row.context).apply { this.text = value }
        val callback = CopyDigitsActionCallback(row.context.getString(R.string.copy), text, false)
        fragment.actionCallback = callback
        return row.startActionMode(callback, ActionMode.TYPE_FLOATING) != null
    }
}

/** Opening or closing the correspondent banks ends the copy mode that is open: the same handler as a row's tap. */
typealias FooterActionHandler = RequisiteClickHandler
