/*
 * Opens a file selector sheet when invoked as a no-argument function, listing the fragment's
 * stored files except the one matching this action's file.
 */
package app.ui.payment

import androidx.fragment.app.FragmentManager
import app.dispatch4.FileSelectorSheet
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment

class ShowFileSelectorAction(
    val fragment: PaymentConfirmationFragment,
    val fragmentManager: FragmentManager,
    val file: HiceFile
) : () -> Unit {

    override operator fun invoke() {
        val items = fragment.fileStore.files
            .filter { it != file.uri }
        FileSelectorSheet.FileSelectorFactory
            .newInstance(true, 10, items)
            .show(fragmentManager, "FileSelectorBottomSheetDialogFragment")
    }

}
