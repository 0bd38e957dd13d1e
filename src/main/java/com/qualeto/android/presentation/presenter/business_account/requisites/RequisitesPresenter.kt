package com.qualeto.android.presentation.presenter.business_account.requisites

import android.content.Context
import android.util.Log
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.common.account.BaseRequisitesPresenter
import com.qualeto.android.presentation.view.business_account.requisites.RequisitesView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import moxy.InjectViewState
import repository.Requisites2Repository
import resources.ResourceProvider

@InjectViewState
class RequisitesPresenter(
    val requisitesRepository: Requisites2Repository,
    val resourceProvider: ResourceProvider,
    val context: Context,
) : BaseRequisitesPresenter<RequisitesView>() {

    /**
     * These stay null and empty until the first account emission, and they keep those values if
     * the flow fails.
     */
    var bankAccount: BankAccount? = null
    var accountName: String = ""
    var accountNumber: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            requisitesRepository
                .getAccountData()
                .catch {
                    // Errors are only logged. The view gets no error state, and collection ends.
                    analyticsLog.accept(Log.ERROR, "RequisitesPresenter", "Error get account data", it)
                }
                .collect {
                    with(viewState) {
                        setTitle()
                        setBankName(getBankName(UiBankId.findById(it.current.bankId).bankName, context))
                        setBankBic(UiBankId.findById(it.current.bankId).bankBic)
                        setAddress(resourceProvider.getText(R.string.bank_requisites_address))
                        setPhone(resourceProvider.getText(R.string.bank_requisites_phone))
                        setCorrespondentAccount(getCorrespondentAccount(UiBankId.findById(it.current.bankId).correspondentAccount,
                            context))
                        setUnpCode(UiUnpCode.findById(it.current.unpCode).unpCode)
                        setOkpoCode(UiOkpoCode.findById(it.current.okpoCode).okpoCode)
                    }
                    // These are stored after the view is filled, and each new emission overwrites
                    // them.
                    bankAccount = it.current
                    accountName = it.name
                    accountNumber = it.current.accountNumber
                }
        }
    }
}
