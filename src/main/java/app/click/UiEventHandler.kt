/*
 * Dispatches one-argument callbacks for many unrelated screens. The kind given at construction
 * picks a branch of invoke, which casts the stored target and the incoming value to the types that
 * branch expects and then acts on them. Most branches pass the value to a presenter, fragment,
 * list or view holder, pop navigation, or show an error message, and then return Unit. Kind 9
 * instead runs a database lookup on the passed connection and returns an Organization or null, and
 * kind 21 returns the Boolean result of a fileId comparison. Neither property changes after
 * construction, so one instance always takes the same branch.
 */
package app.click

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.auth.GibSdk as FraudProtection
import callbacks.ValueConsumer
import app.ui.store.DelegateViewHolder as AdapterDelegateViewBindingViewHolder
import com.qualeto.android.core.analytics.AppointmentState
import com.qualeto.android.core.analytics.AppointmentType
import com.qualeto.android.core.analytics.CryptoScenario
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.data.network.response.company.Details
import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.android.data.network.response.company.OrganizationStatus
import com.qualeto.android.data.network.response.company.OrganizationType
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.crypto.auth.kyc.KycFragment
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment
import com.qualeto.android.feature.crypto.limits.documentsexamples.DocumentsExamplesFragment
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.feedback.success.FeedbackSuccessFragment
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type.DocumentTypeFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankFragment
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentFileRemovalCoroutine
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment
import com.qualeto.android.ui.fragment.card_account.management.pay_settings.PaySettingsFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request.FpsRequestReplenishmentFragment
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment
import chattasks.ChatEventCoroutine
import chattasks.ChatStateCoroutine
import phonebook.PhonebookFragment2 as ContactsFragment
import app.converter.EnumConverters
import app.bankaccount.OrganizationDaoImpl
import delegates.ItemDelegateListener
import entries.Entry
import analytics.AnalyticsEvent
import app.ui.helpers.navigateToStartDestinationFinally as navigateToHome
import app.ui.helpers.navigateUp
import app.ui.helpers.showSnackbarWithDefaults as showMessage
import itembinding.ItemTitleBinding
import app.flow.CardIssueBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lists.ListBindHandler
import lists.ListController
import messages.ChatItem
import ru.fendatia.cbr.core.theme.CBRThemeMetric
import ru.fendatia.cbr.core.theme.MetricsScope
import sections.SectionTitle
import values.ValueEvent
import app.wallet.list.WalletItem

/**
 * One-argument callback shared by many screens: [kind] selects the behaviour,
 * [target] is the object the callback was created for.
 */
class UiEventHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * This constructor fixes kind 9 and keeps only the OrganizationType as target. Invoking the
     * result runs the Organization lookup below, with the SQLiteConnection passed as the argument.
     */
    constructor(dao: OrganizationDaoImpl, type: OrganizationType) : this(9, type)

    /**
     * Each branch casts target and, where it is used, value with plain as casts, so a mismatched
     * object throws ClassCastException. The generic casts of lambdas and view holders are the
     * unchecked ones this annotation silences.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Unwraps the ValueEvent and passes only its payload to the consumer. The event
            // wrapper itself is not passed on.
            0 -> {
                (target as ValueConsumer).invoke((value as ValueEvent).value)
                Unit
            }

            1 -> {
                val fragment = target as CreateStatementsFragment
                // Leaves the statement screen by returning to the start destination rather than
                // popping one level, unlike the navigateUp branches.
                fragment.navigateToHome()
                Unit
            }

            2 -> {
                val fragment = target as ContactsFragment
                val contact = value as Contact
                // A presenter is obtained through createPresenter() and receives the selected
                // Contact.
                fragment.createPresenter().onContactSelected(contact)
                Unit
            }

            3 -> {
                val fragment = target as ChatPageFragment
                val item = value as ChatItem
                val presenter = fragment.presenter
                // The current message list is pushed to the view first. If viewState is null this
                // step is skipped, but both coroutines are still launched.
                presenter.viewState?.showMessages(presenter.messages)
                // launch returns without waiting, so the IO-scope and main-scope coroutines run
                // independently and this branch puts no order between them. Both get the same item
                // and presenter.
                presenter.ioScope.launch(
                    block = ChatEventCoroutine(item, presenter, null) as (suspend CoroutineScope.() -> Unit),
                )
                presenter.mainScope.launch(
                    block = ChatStateCoroutine(item, presenter, null) as (suspend CoroutineScope.() -> Unit),
                )
                Unit
            }

            4 -> {
                (target as ListController).update(query = (value as Entry).id.toString())
                Unit
            }

            5 -> {
                val context = target as FragmentActivity
                val scope = value as MetricsScope
                // One nullable zero value is reused for every corner radius, so buttons, fields,
                // cards and bottom sheets all get square corners.
                val noRadius: Float? = 0.0f
                scope.buttonCornerRadius = noRadius
                scope.buttonHeight = context.resources.getDimension(2131166189)
                scope.fieldHeight = context.resources.getDimension(2131166167)
                scope.fieldBorderWidth = context.resources.getDimension(2131166108)
                scope.fieldCornerRadius = noRadius
                val alignment = CBRThemeMetric.TextAlignment.CENTER
                // Screen headers and section headers share one centred alignment.
                scope.screenHeaderAlignment = alignment
                scope.sectionHeaderAlignment = alignment
                scope.cardCornerRadius = noRadius
                // The field border width and the card border width read the same dimension
                // resource, so they stay equal if that resource changes.
                scope.cardBorderWidth = context.resources.getDimension(2131166108)
                val style = CBRThemeMetric.CardStyle.BORDERED
                // The same bordered card style is applied to four kinds of card.
                scope.verificationStepCardStyle = style
                scope.supportItemCardStyle = style
                scope.documentTypeCardStyle = style
                scope.selectedCountryCardStyle = style
                scope.bottomSheetCornerRadius = noRadius
                Unit
            }

            6 -> {
                // Here target is the view holder itself and value is ignored. The title text is
                // resolved from the bound item's string resource through the holder's context.
                val holder = target as AdapterDelegateViewBindingViewHolder<SectionTitle, ItemTitleBinding>
                val title = holder.binding.title
                val titleRes = holder.item.titleRes
                title.text = holder.context.getString(titleRes)
                Unit
            }

            7 -> {
                val listener = target as ItemDelegateListener
                val holder = value as AdapterDelegateViewBindingViewHolder<*, *>
                // Binding is handed to a ListBindHandler of kind 2 that captures this holder and
                // the listener.
                holder.bind(ListBindHandler(2, holder, listener) as (List<Any>) -> Unit)
                Unit
            }

            8 -> {
                val fragment = target as CardIssueFragment
                // Too long text: warn the user
                if ((value as CharSequence).length > 300) {
                    // The toolbar is looked up only when a warning is needed, and a null binding
                    // passes a null anchorView. For example, 300 characters show nothing, while
                    // 301 show the error.
                    val toolbar = (fragment.binding as CardIssueBinding?)?.toolbar
                    fragment.showMessage(
                        messageRes = 2132019362,
                        iconRes = 2131231297,
                        anchorView = toolbar,
                        isError = true,
                    )
                }
                Unit
            }

            9 -> {
                // Room query: the organization stored for the given type, or null
                val type = target as OrganizationType
                // Only the first matching row is read, because step() is called once. The finally
                // block closes the statement on every path, including the exception thrown for a
                // missing type.
                val statement = (value as SQLiteConnection).prepare("SELECT * FROM Organization WHERE type = ?")
                try {
                    val typeValue = EnumConverters.organizationTypeName(type)
                    // A null converted name is bound as SQL NULL. Since "type = NULL" is never
                    // true in SQL, such a lookup returns null.
                    if (typeValue == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, typeValue)
                    }
                    // Column indices are resolved by name before stepping, so a missing column
                    // throws instead of reading at a wrong index.
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val addressIndex = getColumnIndexOrThrow(statement, "detailaddress")
                    val innIndex = getColumnIndexOrThrow(statement, "detailinn")
                    val nameIndex = getColumnIndexOrThrow(statement, "detailname")
                    val shortNameIndex = getColumnIndexOrThrow(statement, "detailshortName")
                    val firstNameIndex = getColumnIndexOrThrow(statement, "detailfirstName")
                    val lastNameIndex = getColumnIndexOrThrow(statement, "detaillastName")
                    val middleNameIndex = getColumnIndexOrThrow(statement, "detailmiddleName")
                    val ogrnIndex = getColumnIndexOrThrow(statement, "detailogrn")
                    val statusIndex = getColumnIndexOrThrow(statement, "detailstatus")
                    var organization: Organization? = null
                    if (statement.step()) {
                        // The type column is required. A NULL value, or text the converter maps to
                        // null, throws IllegalStateException instead of producing an Organization
                        // without a type.
                        val organizationType = EnumConverters.parseOrganizationType(
                            if (statement.isNull(typeIndex)) null else statement.getText(typeIndex),
                        ) ?: throw IllegalStateException(
                            "Expected NON-NULL 'com.qualeto.android.`data`.network.response.company.OrganizationType', but it was NULL.",
                        )
                        var details: Details? = null
                        // Details is created only if at least one of the nine detail columns is
                        // non-NULL. A row with all of them NULL yields an Organization whose
                        // details are null, and a row with only inn set yields a Details with
                        // every other field null.
                        if (!statement.isNull(addressIndex) || !statement.isNull(innIndex) ||
                            !statement.isNull(nameIndex) || !statement.isNull(shortNameIndex) ||
                            !statement.isNull(firstNameIndex) || !statement.isNull(lastNameIndex) ||
                            !statement.isNull(middleNameIndex) || !statement.isNull(ogrnIndex) ||
                            !statement.isNull(statusIndex)
                        ) {
                            details = Details()
                            details.address = if (statement.isNull(addressIndex)) null else statement.getText(addressIndex)
                            details.inn = if (statement.isNull(innIndex)) null else statement.getText(innIndex)
                            details.name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                            details.shortName = if (statement.isNull(shortNameIndex)) null else statement.getText(shortNameIndex)
                            details.firstName = if (statement.isNull(firstNameIndex)) null else statement.getText(firstNameIndex)
                            details.lastName = if (statement.isNull(lastNameIndex)) null else statement.getText(lastNameIndex)
                            details.middleName = if (statement.isNull(middleNameIndex)) null else statement.getText(middleNameIndex)
                            details.ogrn = if (statement.isNull(ogrnIndex)) null else statement.getText(ogrnIndex)
                            val status = if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
                            // Status text is mapped through OrganizationStatus.fromValue only when
                            // it is present; a NULL status stays null.
                            details.status = status?.let { OrganizationStatus.fromValue(it) }
                        }
                        organization = Organization(organizationType, details)
                    }
                    // The when expression yields this nullable Organization, so this branch
                    // returns a value instead of Unit.
                    organization
                } finally {
                    statement.close()
                }
            }

            10 -> {
                val fragment = target as PaymentOtpFragment
                val code = value as String
                // The presenter is nullable here. With no presenter, the entered code is not
                // confirmed and nothing else happens.
                fragment.presenter?.onConfirm(code)
                Unit
            }

            11 -> {
                val fragment = target as PaySettingsFragment
                // Like kinds 13, 14, 15, 19, 24 and 26, this branch only pops one level and
                // ignores value.
                fragment.navigateUp()
                Unit
            }

            12 -> {
                val serializer = target as bp.f_2
                val builder = value as dp.a_2
                dp.a_2.a(builder, "type", fp.A0_2.b)
                // The builder gets an element named "type", then an element named "value" whose
                // argument is built from the text "kotlinx.serialization.Polymorphic<" +
                // serializer.a.v() + ">". After both are added, builder.b is copied from
                // serializer.b.
                dp.a_2.a(
                    builder,
                    "value",
                    dp.i_2.c("kotlinx.serialization.Polymorphic<" + serializer.a.v() + ">", dp.j.a_2.a),
                )
                builder.b = serializer.b
                Unit
            }

            13 -> {
                val fragment = target as KycFragment
                fragment.navigateUp()
                Unit
            }

            14 -> {
                val fragment = target as WalletAddressFragment
                fragment.navigateUp()
                Unit
            }

            15 -> {
                val fragment = target as DocumentsExamplesFragment
                fragment.navigateUp()
                Unit
            }

            16 -> {
                // Returns the chosen wallet to the parent screen
                val fragment = target as WalletListFragment
                val wallet = value as WalletItem
                val presenter = fragment.presenter
                val analytics = presenter.cryptoAnalytics
                // The scenario is set on the shared analytics data before trackScreen is called,
                // so the screen is tracked after the switch to WALLET_SELECT.
                analytics.analyticsData().scenario = CryptoScenario.WALLET_SELECT
                analytics.trackScreen(presenter.screen)
                val address = wallet.address
                // The wallet address goes under the key "WALLET" in a result keyed
                // "WALLET_REQUEST_CODE" on the parent fragment manager. It is posted before
                // navigateUp, so the result is stored before this screen is left.
                val bundle = bundleOf(Pair("WALLET", address))
                fragment.parentFragmentManager.setFragmentResult("WALLET_REQUEST_CODE", bundle)
                fragment.navigateUp()
                Unit
            }

            17 -> {
                val fragment = target as FeedbackSuccessFragment
                // With a null binding or button nothing happens; otherwise the primary button's
                // progress indicator is turned off.
                fragment.binding?.primaryButton?.setVisibleProgress(false)
                Unit
            }

            18 -> {
                // Appointment analytics for the ORS steps screen
                val fragment = target as StepsFragment
                val meeting = value as OpeningDetails.Meeting
                val presenter = fragment.presenter
                // Loading is hidden before any analytics work, whatever the meeting status.
                presenter.viewState.hideLoading()
                val analytics = presenter.analyticsProvider
                val status = meeting.status
                // Only ASSIGNED gives isOnline false, which leads to
                // AppointmentType.fromOnline(false) and the state SET. Every other status leaves
                // isOnline null, so appointment_type is null and the state is NOT_SET.
                val isOnline: Boolean? = when (status) {
                    OpeningDetails.Meeting.Status.ASSIGNED -> false
                    else -> null
                }
                val data = analytics.data
                // appointmentState is written to the shared data before the params map is built,
                // so scenario_state carries the value just set.
                data.appointmentState = when (status) {
                    OpeningDetails.Meeting.Status.ASSIGNED -> AppointmentState.SET
                    else -> AppointmentState.NOT_SET
                }
                val tracker = analytics.analytics
                val event: AnalyticsEvent = AnalyticsEvent.Ors.Action("ORS.steps.appointment")
                // mapOf keeps null values, so a missing ors_state, scenario_id or appointment_type
                // becomes a null entry in params rather than being left out.
                event.params = mapOf(
                    Pair("\$event_trigger", EventTrigger.INTERACTION.value),
                    Pair("ors_state", data.orsState?.value),
                    Pair("scenario_id", data.scenarioId),
                    Pair(
                        "appointment_type",
                        if (isOnline != null) AppointmentType.fromOnline(isOnline).value else null,
                    ),
                    Pair("scenario_state", data.appointmentState?.value),
                )
                tracker.track(event)
                Unit
            }

            19 -> {
                val fragment = target as DocumentTypeFragment
                fragment.navigateUp()
                Unit
            }

            20 -> {
                // Validates the entered account: digits only, at most 20 of them
                val fragment = target as BankFragment
                val sequence = value as CharSequence
                val iconRes: Int? = 2131231530
                // The pattern \s removes spaces, tabs and line breaks before both checks; for
                // example, "1234 5678" becomes "12345678".
                val withoutSpaces = Regex("\\s").replace(sequence, "")
                // This check runs on the stripped text, so whitespace is ignored here as in the
                // length check.
                val invalidChar = withoutSpaces.firstOrNull { !Character.isDigit(it) }
                if (invalidChar != null) {
                    // Both messages are anchored to the toolbar of the enclosing
                    // ByRequisitesFragment when there is one; otherwise anchorView is null.
                    val parent = fragment.parentFragment as? ByRequisitesFragment
                    val toolbar = parent?.binding?.toolbar
                    fragment.showMessage(
                        messageRes = 2132019363,
                        iconRes = iconRes,
                        anchorView = toolbar,
                        marginRes = 2131166189,
                        isError = true,
                    )
                }
                // Both checks are independent, so one input can raise both messages. For example,
                // "1234 5678 9012 3456 7890a" raises the non-digit message for its letter and the
                // length message for its 21 characters.
                if (withoutSpaces.length > 20) {
                    val parent = fragment.parentFragment as? ByRequisitesFragment
                    val toolbar = parent?.binding?.toolbar
                    fragment.showMessage(
                        messageRes = 2132019362,
                        iconRes = iconRes,
                        anchorView = toolbar,
                        marginRes = 2131166189,
                        isError = true,
                    )
                }
                Unit
            }

            21 -> {
                // Returns a Boolean equality test on fileId, so this handler works as a predicate
                // matching files that share the target's id. The file objects themselves are not
                // compared.
                val file = target as HiceFile
                (value as HiceFile).fileId == file.fileId
            }

            22 -> {
                val presenter = target as DirectBankControlPresenter
                val data = value as DocData
                // The document is opened before the loading indicator is hidden.
                presenter.viewState.openDocument(data)
                presenter.viewState.hideLoading()
                Unit
            }

            23 -> {
                val fragment = target as SbpPaymentFragment
                val amount = value as Double
                // Recalculates the commission for the entered amount. The last branch makes the
                // same call with true for the replenishment screen.
                fragment.presenter.calcCommission(amount, true)
                Unit
            }

            24 -> {
                val fragment = target as AccountIsAbsentFragment
                fragment.navigateUp()
                Unit
            }

            25 -> {
                val protection = target as FraudProtection
                // Nothing happens when sdk is null.
                protection.sdk?.f("")
                Unit
            }

            26 -> {
                val fragment = target as SbpSettingsBankListFragment
                fragment.navigateUp()
                Unit
            }

            27 -> {
                val fragment = target as PaymentConfirmationFragment
                val file = value as HiceFile
                val presenter = fragment.presenter
                // File removal runs in the presenter's scope, and launch returns at once, so this
                // branch does not wait for the removal.
                presenter.scope.launch(
                    block = PaymentFileRemovalCoroutine(file, presenter, null) as (suspend CoroutineScope.() -> Unit),
                )
                Unit
            }

            else -> {
                // Every kind not matched above lands here, including negative kinds and those
                // above 27. Such a handler always casts target to FpsRequestReplenishmentFragment
                // and value to Double.
                val fragment = target as FpsRequestReplenishmentFragment
                val amount = value as Double
                fragment.presenter.calcCommission(amount, true)
                Unit
            }
        }
    }
}
