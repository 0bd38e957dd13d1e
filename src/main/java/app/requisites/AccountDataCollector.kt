/*
 * Collects each BankAccount emitted by a flow and turns it into the list of requisites rows shown
 * for that account, along with plain-text copies stored on the presenter. For every emission it
 * first stores the account on the presenter and adds a title row. It then branches on the account
 * type and, for ADDITIONAL accounts, on the currency requisites version. The RKO branch and both
 * version branches replace presenter.accountName, and version 1 also rebuilds
 * presenter.accountNumber from the correspondent bank rows. The finished list is then passed to
 * RequisitesFilterSuspend inside AppUtils.withMainContext, after the presenter fields have been
 * set.
 */
package app.requisites

import app.ui.helpers.TextHelpers
import app.organization.Organization
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInformation
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInput
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesTitle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state of its own between emissions. Every call to emit starts a new list, and only the
 * presenter fields it overwrites carry over from one account to the next. The organization is
 * fixed at construction and supplies the company rows of RKO accounts.
 */
class AccountDataCollector(
    private val presenter: RequisitesPresenter,
    private val organization: Organization
) : FlowCollector<BankAccount> {

    /**
     * Runs once per account from the flow, and later emissions overwrite the presenter fields set
     * by earlier ones. Some accounts get only the title row and leave accountName and
     * accountNumber as they were: types other than RKO and ADDITIONAL, and ADDITIONAL accounts
     * whose currencyRequisites is null or whose version is neither 1 nor 2.
     */
    override suspend fun emit(value: BankAccount) {
        // Set before any row is built, so the presenter refers to this account even when its type
        // matches no branch.
        presenter.bankAccount = value

        val requisites = ArrayList<IRequisitesItem>()
        val context = presenter.context
        val emptyNoBreak = ""

        // The title is the only row every account gets, and it is always at position 0. value.name
        // fills the string's placeholder.
        requisites += RequisitesTitle(
            context.getString(R.string.info_for_receiving_payments_account_title, value.name)
        )

        // Declared outside the when because only the RKO branch fills it. That branch reuses it
        // for the company row and as the first line of accountName.
        var companyName: String? = null
        when (value.accType) {
            AccountType.RKO -> {
                // details may be null. In that case the company row has a null value and the inn
                // and ogrn captions are formatted with empty strings through orEmpty.
                companyName = organization.details?.name
                requisites += RequisitesItemForm(
                    name = context.getString(R.string.rate_payment_bank_org_title),
                    value = companyName,
                    leftCaption = context.getString(
                        R.string.bank_scl_rko_details_inn, organization.details?.inn.orEmpty()
                    ),
                    rightCaption = context.getString(
                        R.string.bank_scl_rko_details_ogrn, organization.details?.ogrn.orEmpty()
                    )
                )
                // bankBic and bankKs fall back when null, so both captions are formatted with a
                // non-null argument.
                requisites += RequisitesItemForm(
                    name = context.getString(R.string.rate_payment_bank_title),
                    value = value.bankName,
                    leftCaption = context.getString(
                        R.string.bank_scl_rko_details_bic, value.bankBic ?: " "
                    ),
                    rightCaption = context.getString(
                        R.string.bank_scl_rko_details_ks, value.bankKs ?: emptyNoBreak
                    )
                )
                val accountNumber = value.accNumber
                requisites += RequisitesItemForm(
                    name = context.getString(R.string.rate_payment_payment_account_title),
                    value = accountNumber?.let {
                        // A null account number leaves the row's value null and is not masked.
                        // Otherwise the number is formatted with the account_mask string.
                        TextHelpers.applyInputMask(it, context.getString(R.string.account_mask))
                    }
                )
                val pc = companyName.orEmpty()
                // Plain-text copy of the RKO requisites, with each entry followed by a blank line.
                // Unlike the account row above, it uses the raw accNumber rather than the masked
                // one. It starts with the company name, or with an empty line when details is
                // null.
                presenter.accountName = buildString {
                    append(pc).append("\n\n")
                    append(context.getString(R.string.info_for_receiving_payments_inn, organization.details?.inn.orEmpty())).append(" ").append("\n\n")
                    append(context.getString(R.string.info_for_receiving_payments_ogrn, organization.details?.ogrn.orEmpty())).append(" ").append("\n\n")
                    append(context.getString(R.string.info_for_receiving_payments_bank, value.bankName)).append("\n\n")
                    append(context.getString(R.string.info_for_receiving_payments_bic, value.bankBic)).append("\n\n")
                    append(context.getString(R.string.info_for_receiving_payments_ks, value.bankKs)).append("\n\n")
                    append(context.getString(R.string.info_for_receiving_payments_payment_account, value.accNumber)).append("\n\n")
                }
            }

            AccountType.ADDITIONAL -> {
                val currReq = value.currencyRequisites
                // A null currencyRequisites makes the subject null, which matches neither branch,
                // so only the title row is produced.
                when (currReq?.version) {
                    1 -> {
                        // Version 1 rows come straight from the account's own fields, in this
                        // order. A null field gives a row with a null value, which the accountName
                        // text below then skips.
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_beneficiary_title),
                            value = value.beneficiaryCustomer
                        )
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_address_title),
                            value = value.address
                        )
                        val accountNumber = value.accNumber
                        val currCode = value.currencyCode
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_account_title, currCode),
                            value = accountNumber?.let {
                                TextHelpers.applyInputMask(it, context.getString(R.string.account_mask))
                            }
                        )
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_beneficiary_bank_title),
                            value = value.beneficiaryInstitution
                        )
                        val swift = value.swift
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_swift_title),
                            value = swift
                        )
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_bank_address_title),
                            value = value.beneficiaryBankAddress
                        )
                        val correspondentBanks = value.correspondentBanks
                        if (correspondentBanks != null) {
                            // Each bank becomes three rows (name, swift, account) sharing a
                            // 1-based index. For two banks the flattened list carries indices
                            // 1,1,1,2,2,2, and that index later groups the rows back by bank.
                            val correspondentItems = correspondentBanks.mapIndexed { index, bank ->
                                listOf<RequisitesItemForm>(
                                    RequisitesItemForm(
                                        name = context.getString(R.string.rate_payment_correspondent_bank_title),
                                        value = bank.name,
                                        index = index + 1
                                    ),
                                    RequisitesItemForm(
                                        name = context.getString(R.string.rate_payment_swift_title),
                                        value = bank.swift,
                                        index = index + 1
                                    ),
                                    RequisitesItemForm(
                                        name = context.getString(R.string.rate_payment_correspondent_account_title),
                                        value = bank.account,
                                        index = index + 1
                                    )
                                )
                            }.flatten()
                            // An empty correspondentBanks list still adds a
                            // RequisitesCorrespondent, one with no items.
                            requisites += RequisitesCorrespondent(items = ArrayList<IRequisitesItem>(correspondentItems))
                        }
                        // Replaces accountName with this account's rows. Only
                        // RequisitesItemForm rows count, so the title and the correspondent block
                        // are left out, and rows missing a name or value are skipped.
                        presenter.accountName = buildString {
                            requisites.filterIsInstance<RequisitesItemForm>().forEach { item ->
                                val itemName = item.name
                                if (itemName != null) {
                                    val itemValue = item.value
                                    if (itemValue != null) {
                                        append("$itemName: $itemValue\n\n")
                                    }
                                }
                            }
                        }
                        // Reads the correspondent rows back from the list just built. itemsList is
                        // null when correspondentBanks was null, and then accountNumber stays
                        // cleared.
                        val correspondentItem = requisites.filterIsInstance<RequisitesCorrespondent>().firstOrNull()
                        val itemsList = correspondentItem?.items?.filterIsInstance<RequisitesItemForm>()
                        // Cleared first because the loops below append to the presenter's current
                        // value. Without this, text from an earlier emission would stay at the
                        // front.
                        presenter.accountNumber = ""
                        if (itemsList != null) {
                            // groupBy keeps the order of first appearance, so banks stay in index
                            // order. Two banks give two groups and take the numbered branch. One
                            // bank gives one group and takes the else branch. An empty list gives
                            // no groups and leaves accountNumber empty.
                            val correspondentBanksGrouped = itemsList.groupBy { it.index }
                            if (correspondentBanksGrouped.size > 1) {
                                // accountNumber is cleared above, so the heading starts the text.
                                presenter.accountNumber = presenter.accountNumber + context.getString(R.string.rate_payment_correspondent_banks_title)
                                correspondentBanksGrouped.forEach { (_, itemsForIndex) ->
                                    itemsForIndex.forEachIndexed { idx, item ->
                                        val name = item.name
                                        val v = item.value
                                        if (name != null && v != null) {
                                            // Each kept row rebuilds the whole string from the
                                            // presenter's current value plus the new line, so rows
                                            // accumulate in the order they were grouped.
                                            presenter.accountNumber = buildString {
                                                append(presenter.accountNumber)
                                                // Only the first row of a bank gets the number
                                                // prefix. Bank 1 therefore starts with "1." directly
                                                // before its name row, and its swift and account
                                                // rows follow without a number.
                                                if (idx == 0) append("${item.index ?: 0}.")
                                                append("${item.name}: ${v}\n")
                                            }
                                        }
                                    }
                                    // A blank line separates one bank's block from the next, and
                                    // it also follows the last bank.
                                    presenter.accountNumber = presenter.accountNumber + "\n"
                                }
                            } else {
                                // With a single bank there is no heading or numbering. Each row is
                                // followed by a blank line, the same layout accountName uses.
                                correspondentBanksGrouped.forEach { entry ->
                                    entry.value.forEach { item ->
                                        val name = item.name
                                        if (name != null) {
                                            val v = item.value
                                            if (v != null) {
                                                presenter.accountNumber = buildString {
                                                    append(presenter.accountNumber)
                                                    append("$name: $v\n\n")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    2 -> {
                        // currReq cannot be null here, since a null subject does not match 2. data
                        // itself may still be null, and then every row below gets a null value.
                        val data = currReq?.data
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_bank_name_title),
                            value = data?.bankName
                        )
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_ifsc_title),
                            value = data?.ifsc
                        )
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_account_number_title),
                            value = data?.accountNumber
                        )
                        requisites += RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_vostro_account_title),
                            value = data?.vostroAccountNumber
                        )
                        // The information row is added only when additionalText is present.
                        data?.additionalText?.let {
                            requisites += RequisitesInformation(information = it)
                        }
                        val paymentNameInput = RequisitesInput(
                            title = context.getString(R.string.rate_payment_payment_name_title)
                        ).apply {
                            this.value = ""
                        }
                        requisites += paymentNameInput
                        val defaultInfoItem = RequisitesItemForm(
                            name = context.getString(R.string.rate_payment_default_payment_information_title),
                            value = data?.defaultInformation
                        ).apply {
                            hint = ""
                        }
                        requisites += defaultInfoItem
                        val bankName = data?.bankName
                        val ifsc = data?.ifsc
                        val account = data?.accountNumber
                        val accountNum = data?.vostroAccountNumber
                        // Version 2's text copy covers only the four account fields and leaves out
                        // the additional text, the input row and the default payment information.
                        // Neither this branch nor RKO touches presenter.accountNumber, so it keeps
                        // whatever an earlier emission set.
                        presenter.accountName = buildString {
                            append(context.getString(R.string.info_for_receiving_payments_bank_name, bankName)).append(" \n\n")
                            append(context.getString(R.string.info_for_receiving_payments_ifsc, ifsc)).append(" \n\n")
                            append(context.getString(R.string.info_for_receiving_payments_account, account)).append("\n\n")
                            append(context.getString(R.string.info_for_receiving_payments_vostro_account, accountNum)).append("\n\n")
                        }
                    }
                }
            }

            else -> { /* no-op */ }
        }

        // Runs after every branch, including those that added only the title, with the rows in the
        // order they were added.
        AppUtils.withMainContext { RequisitesFilterSuspend(presenter, requisites).invoke() }
    }
}
