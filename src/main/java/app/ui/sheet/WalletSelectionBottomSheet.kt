/*
 * Shows a bottom sheet that lists wallets, with an optional title and a back button whose enabled
 * state the caller sets. Factory stores the wallets, callback, title resource and flag on a new
 * instance and shows it. onCreateView inflates the layout and checks four required views into a
 * holder. onViewCreated reads that holder to wire the buttons and fill the list. A wallet tap only
 * reports the wallet and leaves the sheet open, while both buttons dismiss it.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.binding.list.ToolbarRecyclerHolder
import app.paging.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.widget.IconButton
import wallet.WalletListAdapter

class WalletSelectionBottomSheet : BottomSheetDialogFragment() {

    object Factory {
        fun show(
            fragmentManager: FragmentManager,
            wallets: List<InternalWallet>,
            onWalletSelected: (InternalWallet) -> Unit,
            @StringRes titleRes: Int? = null,
            confirmEnabled: Boolean = true
        ) {
            // The tag is taken from ItemListBottomSheet's simple name, so both sheets are shown
            // under the same tag.
            val tag = ItemListBottomSheet::class.java.simpleName
            val dialog = WalletSelectionBottomSheet().apply {
                this.onWalletSelected = onWalletSelected
                this.wallets = wallets
                this.titleRes = titleRes
                this.confirmEnabled = confirmEnabled
            }
            dialog.show(fragmentManager, tag)
        }
    }

    var binding: ToolbarRecyclerHolder? = null

    var wallets: List<InternalWallet>? = null
    var titleRes: Int? = null
    var onWalletSelected: (InternalWallet) -> Unit = {}
    var confirmEnabled: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131558439, null, false)
        // id tracks the view being checked, so the exception names the first one missing, in the
        // order back button, close button, list, title.
        var id = 2131361979
        val backButton = ViewFinder.findChildViewById(view, 2131361979) as IconButton?
        if (backButton != null) {
            id = 2131362001
            val closeButton = ViewFinder.findChildViewById(view, 2131362001) as IconButton?
            if (closeButton != null) {
                id = 2131363554
                val recyclerView = ViewFinder.findChildViewById(view, 2131363554) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131364300
                    val titleText = ViewFinder.findChildViewById(view, 2131364300) as MaterialTextView?
                    if (titleText != null) {
                        val layout = view as ConstraintLayout
                        binding = ToolbarRecyclerHolder(layout, backButton, closeButton, recyclerView, titleText)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = binding ?: return
        binding.run {
            val backButton = backButton
            val listView = recyclerView
            // Without a title resource the layout's own title text stays.
            titleRes?.let { titleText.setText(it) }
            closeButton.setOnClickListener { dismiss() }
            // The cast throws if the adapter reports an item of another type.
            listView.adapter = WalletListAdapter {
                onWalletSelected.invoke(it as InternalWallet)
            }
            // confirmEnabled only controls whether the back button accepts taps; when it is
            // enabled, a tap dismisses the sheet.
            backButton.isEnabled = confirmEnabled
            backButton.setOnClickListener { dismiss() }
            // Items are set on the adapter read back through a safe cast, after the click handler
            // is attached.
            val listAdapter: AsyncListDifferDelegationAdapter<Any>? = listView.adapter as? WalletListAdapter
            listAdapter?.setItems(wallets)
        }
    }

}
