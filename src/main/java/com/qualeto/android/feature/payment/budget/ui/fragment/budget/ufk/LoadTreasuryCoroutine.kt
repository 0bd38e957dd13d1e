package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import app.payment.model.TransferDetails
import app.crypto.result.Result

/**
 * Every outcome clears the refreshing indicator, whether the load succeeds, fails or returns
 * something else; a treasury found also clears the account's error.
 */
internal suspend fun UfkPresenter.loadTreasury() {
    when (val result = dataSource.loadItem(lastAccountId.orEmpty()) as Result<*>) {
        is Result.Success<*> -> {
            // A Success holding anything other than TransferDetails throws ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            val r = result.data as TransferDetails
            AppUtils.withMainContext {
                viewState.setLoading(false)
                viewState.setRefreshing(false)
                viewState.setErrorVisible(false)
                viewState.showTreasuryInfo(r.dstAccount, r.dstBankName, r.dstBic, r.dstBankCs)
            }
        }

        is Result.Failure -> {
            // Refreshing is cleared once here, before the error branches.
            AppUtils.withMainContext { viewState.setRefreshing(false) }
            when (result.error) {
                is Error.ValidationError -> {
                    val e = result.error as Error.ValidationError
                    AppUtils.withMainContext {
                        refresh(false)
                        // The button listener calls refresh() only when tapped, not while the
                        // dialog is built.
                        viewState.showInfoDialog(
                            title = e.title,
                            messageText = e.message,
                            positiveButtonAction = { refresh() }
                        )
                    }
                }

                is Error.NotFound -> {
                    AppUtils.withMainContext {
                        viewState.setErrorVisible(true)
                        viewState.showEmptyState()
                        refresh()
                    }
                }

                else -> {
                    refresh()
                    handleServerError(result, null)
                    AppUtils.withMainContext { viewState.setLoading(true) }
                }
            }
        }

        else -> {
            // Results that are neither Success nor Failure get the same server-error handling as
            // unmatched failures.
            refresh()
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState.setLoading(true)
                viewState.setRefreshing(false)
            }
        }
    }
}
