/*
 * Builds the account requisites rows shown to the view and the text for copying the transfer
 * details. loadAccountData reads the organization info once, then collects the personal account
 * flow, rebuilding the row list for each non-null account it emits and handing it to the view.
 * Rows and requisitesText are filled only for CARD accounts, and the call suspends for as long as
 * the account flow keeps emitting.
 */
package app.requisites.presenter

import app.ui.helpers.TextHelpers
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.presentation.presenter.card_account.requisites.RequisitesPresenter
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm
import kotlinx.coroutines.flow.filterNotNull

suspend fun RequisitesPresenter.loadAccountData() {
    val context = androidContext
    val organization = this.requisitesRepository.getOrganizationInfo()
    // With no organization info nothing is collected and this call never updates the view.
    if (organization != null) {
        // filterNotNull skips null emissions, so a cleared account leaves the view as it was.
        this.requisitesRepository.getPersonalAccountFlow().filterNotNull()
            .collect { account ->
                val details = organization.details
                // A fresh list per emission, so rows from an earlier account never carry over.
                val entities = mutableListOf<IRequisitesItem>()
                // For any other account type the list stays empty and requisitesText keeps its
                // previous value.
                if (account.accType == AccountType.CARD) {
                    val cardOwner: String = context.getString(R.string.legal_name)
                    val correspondentName: String? = details?.name
                    val inn: String = details?.inn.orEmpty()
                    val companyDescription: String = context.getString(R.string.inn, inn)

                    val cardOwnerEntity = RequisitesItemForm(
                        name = cardOwner,
                        value = correspondentName,
                        leftCaption = companyDescription
                    )
                    entities.add(cardOwnerEntity)

                    val accType: String = context.getString(R.string.recipient_bank)
                    val bankName: String? = account.bankName
                    // Unlike the KS below, a missing BIC falls back to a space rather than an
                    // empty string.
                    val accBic: String = account.bankBic ?: " "
                    val bankBic = context.getString(R.string.bic, accBic)

                    val accKs: String = account.bankKs.orEmpty()
                    val bankKs = context.getString(R.string.bank_ks, accKs)

                    val bankEntity = RequisitesItemForm(
                        name = accType,
                        value = bankName,
                        leftCaption = bankBic,
                        rightCaption = bankKs
                    )
                    entities.add(bankEntity)

                    val accountType: String = context.getString(R.string.account_number)
                    val accountNumber: String? = account.accNumber
                    // The mask is applied only to a present number; a null number leaves the value
                    // null, and the filter below then drops the row.
                    val accountRepresentation = if (accountNumber != null) TextHelpers.applyInputMask(
                        accountNumber,
                        context.getString(R.string.mask_account_number)
                    ) else null

                    val accountEntity = RequisitesItemForm(name = accountType, value = accountRepresentation)
                    entities.add(accountEntity)

                    val recipientINN: String = context.getString(R.string.recipient_inn)
                    // The recipient INN and KPP rows take the bank's INN and KPP, not the
                    // organization's.
                    val innNumber = account.bankInn

                    val recipientInnEntity =
                        RequisitesItemForm(name = recipientINN, value = innNumber)
                    entities.add(recipientInnEntity)

                    val recipientKPP: String = context.getString(R.string.recipient_kpp)
                    val kppNumber: String? = account.bankKpp

                    val recipientKPPEntity =
                        RequisitesItemForm(name = recipientKPP, value = kppNumber)
                    entities.add(recipientKPPEntity)

                    // The transfer text uses the raw fields, not the masked number or the BIC
                    // fallback, so it can differ from the rows.
                    val transferOrganisationRealName = context.getString(R.string.transfer_org, details?.name)
                    val transferBankName = context.getString(R.string.transfer_bank, account.bankName)
                    val transferBankBic = context.getString(R.string.transfer_bic, account.bankBic)
                    val transferBankInn = context.getString(R.string.transfer_inn, account.bankInn)
                    val transferBankKpp = context.getString(R.string.transfer_kpp, account.bankKpp)
                    val transferCorrespondentAccount = context.getString(R.string.transfer_correspondent_account, account.bankKs)
                    val transferAccountNumber = context.getString(R.string.transfer_account_number, account.accNumber)
                    // The entries follow a fixed order, and each one is followed by a blank line,
                    // including the last.
                    val sb = StringBuilder()
                    sb.append(transferOrganisationRealName).append(" \n\n")
                    sb.append(transferBankName).append(" \n\n")
                    sb.append(transferBankBic).append(" \n\n")
                    sb.append(transferBankInn).append("\n\n")
                    sb.append(transferBankKpp).append("\n\n")
                    sb.append(transferCorrespondentAccount).append("\n\n")
                    sb.append(transferAccountNumber).append("\n\n")
                    val transferDetails = sb.toString()
                    // Written to the presenter's requisitesText field; it is not part of the list
                    // passed to the view.
                    requisitesText = transferDetails
                }

                // The view is updated inside AppUtils.withMainContext, and only if a view state is
                // attached.
                AppUtils.withMainContext {
                    // Only rows with both a non-empty name and a non-empty value survive.
                    // RequisitesCorrespondent items always pass and any other type is dropped,
                    // though this function adds only RequisitesItemForm rows.
                    viewState?.showRequisites(entities.filter {
                        when (it) {
                            is RequisitesCorrespondent -> {
                                true
                            }
                            is RequisitesItemForm -> {
                                !it.name.isNullOrEmpty() && !it.value.isNullOrEmpty()
                            }
                            else -> false
                        }
                    })
                }
            }
    }
}
