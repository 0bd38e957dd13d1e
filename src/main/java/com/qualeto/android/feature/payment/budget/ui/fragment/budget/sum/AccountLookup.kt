package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.first

/** The client's account with the given number, or null (also for a null number). */
internal suspend fun BankAccountRepository.getAccountByNumber(number: String?): BankAccount? =
    number?.let { getAccounts().first()?.firstOrNull { account -> account.accNumber == it } }
