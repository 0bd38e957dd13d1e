package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.CopyDigitsActionCallback
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm
import com.qualeto.core.ui.widget.item.ItemForm

/**
 * The rows of the card requisites screen (written from its call: no file declares it): each
 * RequisitesItemForm as an ItemForm with its name, value and captions. A tap on a row runs
 * [onClick]; a long press selects the row's text for copying, hands its copy mode to
 * [onCopyMode] and ends the one open before ([onCopyEnd]).
 */
object RequisitesDelegateFactory {
    fun createDelegate(
        onClick: () -> Unit,
        onCopyEnd: () -> Unit,
        onCopyMode: (CopyDigitsActionCallback) -> Unit,
    ): AdapterDelegate<List<Any?>> = object : AdapterDelegate<List<Any?>>() {
        override fun isForViewType(items: List<Any?>, position: Int) = items[position] is RequisitesItemForm

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_requisite_form, parent, false)) {}

        override fun onBindViewHolder(items: List<Any?>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
            val item = items[position] as RequisitesItemForm
            val form = holder.itemView as ItemForm
            form.setTitle(item.name)
            form.setText(item.value)
            form.setLeftCaption(item.leftCaption)
            form.setRightCaption(item.rightCaption)
            form.setOnClickListener { onClick() }
            form.setOnLongClickListener { row ->
                onCopyEnd()
                val value = TextView(row.context).apply { text = item.value }
                val callback = CopyDigitsActionCallback(row.context.getString(R.string.copy), value, false)
                onCopyMode(callback)
                row.startActionMode(callback, android.view.ActionMode.TYPE_FLOATING) != null
            }
        }
    }
}
