package com.qualeto.android.feature.crypto.buying.recent

import com.qualeto.android.R
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.crypto.WalletType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.crypto.result.Result

class RecentWalletsPresenter : BaseMvpPresenter<RecentWalletsView>() {

    fun getRecentRecipients(query: String? = null) {
        async {
            // A null result ends the call without touching the view, so fade state stays as it
            // was.
            val result = walletRepository.getRecipients(query, args.mode) ?: return@async
            if (result is Result.Success) {
                val internalWallets = result.data
                // Both sections are built from the same recipient list. Adding "your recipients"
                // first keeps it above "recent recipients".
                val walletItems = buildList {
                    addAll(
                        buildWalletItems(
                            sectionHeaderRes = R.string.title_your_recipients,
                            emptyMessageRes = R.string.text_no_your_recipients,
                            recipients = internalWallets,
                            allowedTypes = listOf(WalletType.LOCAL, WalletType.ADDED)
                        )
                    )
                    addAll(
                        buildWalletItems(
                            sectionHeaderRes = R.string.title_recent_recipients,
                            emptyMessageRes = R.string.text_no_recent_recipients,
                            recipients = internalWallets,
                            allowedTypes = listOf(WalletType.LATEST)
                        )
                    )
                }
                // With no view attached, viewState is null and these calls are skipped.
                z_2.o {
                    viewState?.setContentFade(false)
                    viewState?.showItems(walletItems)
                }
            } else {
                // Content stays faded after an error until a later success clears it.
                handleError(result)
                z_2.o {
                    viewState?.setContentFade(true)
                }
            }
        }
    }

}
