/*
 * Collects the business account flow when accountKind is 0 and the personal one otherwise. Each
 * account is passed to onAccountLoaded on the main thread, then the button is enabled.
 */
package com.qualeto.android.feature.home.fragment.accounts

import app.util.AppUtils
import kotlinx.coroutines.coroutineScope

internal suspend fun AccountPresenter.collectAccountLambda() {
    // Unlike a launch, this suspends the caller for as long as the flow emits.
    coroutineScope {
        val presenter = this@collectAccountLambda
        val flow = if (accountKind == 0) {
            bankAccountRepository.getBusinessAccountFlow()
        } else {
            bankAccountRepository.getPersonalAccountFlow()
        }

        flow.collect { account ->
            AppUtils.withMainContext {
                onAccountLoaded(account)
                presenter.setBtnEnabled(enabled = true)
            }
        }
    }

}
