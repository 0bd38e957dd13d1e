/*
 * Shows editable bank rows in a RecyclerView: BankEditorAdapter binds each SbpBankInfo into a row
 * inflated by BankEditorBindingInflater. It takes the checked state from the overrides map when
 * that map holds an entry for the bankId. Name and icon always come from the list item itself. Row
 * clicks go to a BankItemClickListener built with the resolved entry, the binding and this
 * adapter.
 */
package evmebex

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import databinding.ItemFpsSettingsBankEditorBinding
import app.filelist.BindingViewHolder
import listeners.BankItemClickListener
import app.sbp.SbpBankInfo
import app.ui.helpers.ImageLoader
import app.paging.ViewFinder

class BankEditorAdapter(val overrides: Map<String, SbpBankInfo>, val actionDispatcher: (SbpBankInfo) -> Unit) : AdapterDelegate<List<Any>>()
{

    /**
     * Claims every position, so onBindViewHolder casts every item to SbpBankInfo and a non-bank
     * item would throw ClassCastException.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean
    {
        return true
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, vh: RecyclerView.ViewHolder, payloads: MutableList<Any>)
    {
        val bankInfo = items[position] as SbpBankInfo
        (vh as BankEditorViewHolder).binding.apply {

            name.text = bankInfo.name
            // A locally edited entry takes precedence for the checked state
            val sbpBankInfo = overrides[bankInfo.bankId] ?: bankInfo
            // A null active counts as unchecked.
            checkBox.isChecked = sbpBankInfo.active == true

            ImageLoader.load(icon, bankInfo.icon)

            // The listener gets the resolved entry, so an override reaches click handling rather
            // than the raw list item.
            root.setOnClickListener(BankItemClickListener(sbpBankInfo, this, this@BankEditorAdapter, 3))
        }


    }

    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder =
        BankEditorViewHolder(group)

    inner class BankEditorViewHolder(group: ViewGroup) :
        BindingViewHolder<ItemFpsSettingsBankEditorBinding>(ItemBindings.inflate(group, BankEditorBindingInflater))
}

// Inflates the bank editor row and looks up its required child views
object BankEditorBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemFpsSettingsBankEditorBinding
{
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemFpsSettingsBankEditorBinding
    {
        // Inflates without attaching, then adds the view to the parent by hand only when
        // attachToParent is true.
        val view = inflater.inflate(2131558818, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        // id always holds the id of the child currently being looked up, so the exception below
        // names the first required view that was not found.
        var id = 2131362228
        val checkBox = ViewFinder.findChild(view, 2131362228) as AppCompatCheckBox?
        if (checkBox != null) {
            val root = view as ConstraintLayout
            id = 2131363004
            val icon = ViewFinder.findChild(view, 2131363004) as ShapeableImageView?
            if (icon != null) {
                id = 2131364139
                val name = ViewFinder.findChild(view, 2131364139) as MaterialTextView?
                if (name != null) {
                    return ItemFpsSettingsBankEditorBinding(root, checkBox, root, icon, name)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
