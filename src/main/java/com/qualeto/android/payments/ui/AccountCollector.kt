/*
 * Turns each business account the flow emits into a forms choice: an active account gets every
 * form, while any other status or a null account gets all forms except the 1C file import, each
 * passed through AppUtils.withMainContext.
 */
package com.qualeto.android.payments.ui

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount

import kotlinx.coroutines.flow.FlowCollector

class AccountCollector<T>(private val presenter: PaymentsPresenter) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is neither a BankAccount nor null throws ClassCastException here.
        val data = value as BankAccount?
        // Only an active account offers the form for files from 1C
        if (data?.status == BankAccount.BankAccountStatus.ACTIVE) {
            AppUtils.withMainContext { ShowAllFormsSuspend(presenter) }
        } else {
            AppUtils.withMainContext { ShowFormsWithoutFromFile(presenter) }
        }
    }
}
