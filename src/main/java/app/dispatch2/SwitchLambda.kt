/*
 * Bundles many unrelated one-argument callbacks into one function object. The constructor's id
 * picks a branch of invoke, target is cast to the type that branch expects, and the argument o is
 * cast to that branch's input. Most branches act on a fragment, presenter, view binding or view
 * holder and return Unit. Branch 5 instead returns the chat messages read from a database
 * statement, and branch 24 returns a text form of a type projection. A target or argument of the
 * wrong type for the chosen id fails with ClassCastException at the cast, and every id not matched
 * explicitly falls to the calendar presenter branch.
 */
package app.dispatch2

import android.view.View
import androidx.paging.PagedList
import app.binding.list.SumScreenHolder
import app.cardlist.CardListCallbacks
import app.chat.data.MessageDaoImpl
import app.concurrent.CoroutineBuilders as Coroutines
import app.db.Database
import app.dbutil.getColumnIndexOrThrow
import app.dispatch.ActionDispatcher2
import app.dispatch5.CallbackAdapter
import app.label.OperationLabel
import app.model3.Address
import app.net.progress.MultiActionLambda
import app.packageinfo.AppUtils
import app.flow.PromoCodeBinding
import app.rowlist.RowListCallbacks
import app.transfer.BetweenAccountsBinding
import app.ui.store.DelegateViewHolder
import ui.base.BaseScreenFragment
import app.ui.card.ActionHandler
import app.ui.helpers.ContextUtils
import app.ui.helpers.finishFlow
import app.ui.helpers.navigateUp as navigateBack
import app.ui.helpers.navigateBackTo
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.levels.ItemModel
import app.ui.sheet.ItemListBottomSheet
import app.ui.CopyDigitsActionCallback
import app.util.DateConverter
import chat.message.ChatMessage
import com.qualeto.android.R
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment
import com.qualeto.android.feature.family.office.fragment.SylaVelFragment
import com.qualeto.android.feature.feedback.success.FeedbackSuccessFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.SelectNewDateCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListView
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.ToPartnersInvoicesListArgs
import com.qualeto.android.feature.ors.fragment.meeting.start.MeetingStartScreenFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason.ReasonFragment
import com.qualeto.android.feature.payment.file1c.fragment.error.FailedToCreatePaymentsFragment
import com.qualeto.android.feature.profile.level.LevelOfTrustPresenter
import com.qualeto.android.feature.profile.level.TrustLevelView
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.card_account.activation.failed.FailedToIssueVisaFragment
import com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment
import com.qualeto.android.ui.fragment.payment.new_payment_preview.NewPaymentPreviewFragment
import com.qualeto.core.model.event.CodeRetrieved
import kotlin.reflect.KVariance
import kotlin.reflect.KTypeProjection as TypeArgument
import serial.SealedSerializer
import serial.descriptors.SerialDescriptor
import serial.descriptors.SerialDescriptorBuilder
import serial.descriptors.SerialKind
import serial.descriptors.buildSerialDescriptor
import serial.internal.SymbolCharsTranslator
import java.util.ArrayList
import java.util.Date

/**
 * id is fixed at construction and selects the branch on every call. target is held for the
 * object's whole life, so whatever it refers to stays reachable for as long as this lambda is.
 */
class SwitchLambda(val id: Int, val target: Any) : (Any?) -> Any? {

    /**
     * Every branch returns from inside the when. The result is Unit for all ids except 5, which
     * returns a list, and 24, which returns a string.
     */
    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> {
                val fragment = target as RequisitesFragment
                // Stores the callback on the fragment rather than calling it here.
                fragment.copyDigitsCallback = o as CopyDigitsActionCallback
                return Unit
            }
            1 -> {
                val frag = target as app.ui.card.PagingCallback
                // Forwards the paged list to the target's submitData.
                frag.submitData(o as PagedList<*>)

                return Unit
            }
            2 -> {
                val fragment = target as FailedToIssueVisaFragment
                val view = o as View
                // Navigates up from the fragment in response to the click.
                fragment.navigateBack()
                return Unit
            }
            3 -> {
                val lambda = target as CardListCallbacks
                val adapter = o as DelegateViewHolder<*, *>
                // Binds the holder to an ActionDispatcher2 built with id 2 from the holder and the
                // card list callbacks.
                adapter.bind(ActionDispatcher2(2, adapter, lambda))
                return Unit
            }
            4 -> {
                val lambda = target as RowListCallbacks
                val holder = o as DelegateViewHolder<*, *>
                // Binds the holder to an ActionHandler built with id 1 from the holder and the row
                // list callbacks.
                holder.bind(ActionHandler(1, holder, lambda))
                return Unit
            }
            5 -> {
                val connection = o as Database
                val dao = target as MessageDaoImpl
                // Selects only rows whose waitingMessage is not null, and each row becomes one
                // ChatMessage, in the order the statement returns them.
                val stmt = connection.compileStatement("SELECT * FROM messages WHERE waitingMessage IS NOT NULL")
                try {
                    // Column indexes are resolved once, before any row is read.
                    // getColumnIndexOrThrow fails on a missing column, so a table lacking any of
                    // these columns throws before the loop starts.
                    val _idIndex: Int = stmt.getColumnIndexOrThrow("id")
                    val messageIdIndex: Int = stmt.getColumnIndexOrThrow("messageId")
                    val createdAtIndex: Int = stmt.getColumnIndexOrThrow("createdAt")
                    val fileIdsIndex: Int = stmt.getColumnIndexOrThrow("fileIDs")
                    val dbFileIDsIndex: Int = stmt.getColumnIndexOrThrow("dbFileIDs")
                    val fromClientIndex: Int = stmt.getColumnIndexOrThrow("fromClient")
                    val seenIndex: Int = stmt.getColumnIndexOrThrow("seen")
                    val suggestionsIndex: Int = stmt.getColumnIndexOrThrow("suggestions")
                    val textIndex: Int = stmt.getColumnIndexOrThrow("text")
                    val updatedAtIndex: Int = stmt.getColumnIndexOrThrow("updatedAt")
                    val statusIndex: Int = stmt.getColumnIndexOrThrow("status")
                    val isMarkAsReadIndex: Int = stmt.getColumnIndexOrThrow("isMarkAsRead")
                    val hasRatingIndex: Int = stmt.getColumnIndexOrThrow("hasRating")
                    val waitingMessageIndex: Int = stmt.getColumnIndexOrThrow("waitingMessage")
                    val managerIdIndex: Int = stmt.getColumnIndexOrThrow("managerId")
                    val managerNameIndex: Int = stmt.getColumnIndexOrThrow("managerName")
                    val managerImageIndex: Int = stmt.getColumnIndexOrThrow("managerImage")
                    val _result: MutableList<ChatMessage> = ArrayList()
                    // moveToNext advances one row per pass. With no matching rows the loop never
                    // runs and an empty list is returned.
                    while (stmt.moveToNext()) {
                        val _item: ChatMessage
                        val _tmpDbId: Long
                        _tmpDbId = stmt.getLong(_idIndex)
                        val _tmpMessageId: Long?
                        if (stmt.isNull(messageIdIndex)) {
                            _tmpMessageId = null
                        } else {
                            _tmpMessageId = stmt.getLong(messageIdIndex)
                        }
                        val _tmpCreatedAt: Date?
                        val _tmp: Long?
                        if (stmt.isNull(createdAtIndex)) {
                            _tmp = null
                        } else {
                            _tmp = stmt.getLong(createdAtIndex)
                        }
                        // The raw millis, or null, are handed to DateConverter.fromTimestamp. The
                        // same pattern is used for updatedAt below.
                        _tmpCreatedAt = DateConverter.fromTimestamp(_tmp)
                        val _tmp_1: String?
                        if (stmt.isNull(fileIdsIndex)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = stmt.getString(fileIdsIndex)
                        }
                        // File ids, db file ids and suggestions are stored as strings and decoded
                        // by the dao's converters, which receive null for NULL columns.
                        val _tmpFileIds = dao.converters().stringToFileIds(_tmp_1)
                        val _tmp_2: String?
                        if (stmt.isNull(dbFileIDsIndex)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = stmt.getString(dbFileIDsIndex)
                        }
                        val _tmpDbFileIds = dao.converters().stringToDbFileIds(_tmp_2)
                        val _tmpFromClient: Boolean?
                        val _tmp_3: Int?
                        if (stmt.isNull(fromClientIndex)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = stmt.getLong(fromClientIndex).toInt()
                        }
                        // Booleans are stored as integers: any nonzero value reads as true and 0
                        // as false, while NULL stays null. For example, a stored 2 gives true.
                        _tmpFromClient = _tmp_3?.let { it != 0 }
                        val _tmpSeen: Boolean?
                        val _tmp_4: Int?
                        if (stmt.isNull(seenIndex)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = stmt.getLong(seenIndex).toInt()
                        }
                        _tmpSeen = _tmp_4?.let { it != 0 }
                        val _tmp_5: String?
                        if (stmt.isNull(suggestionsIndex)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = stmt.getString(suggestionsIndex)
                        }
                        val _tmpSuggestions = dao.converters().stringToSuggestions(_tmp_5)
                        val _tmpText: String?
                        if (stmt.isNull(textIndex)) {
                            _tmpText = null
                        } else {
                            _tmpText = stmt.getString(textIndex)
                        }
                        val _tmpUpdatedAt: Date?
                        val _tmp_6: Long?
                        if (stmt.isNull(updatedAtIndex)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = stmt.getLong(updatedAtIndex)
                        }
                        _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_6)
                        val _tmpStatus: MessageStatus
                        val _tmp_7: String
                        _tmp_7 = stmt.getString(statusIndex)
                        // status is read without a null check and mapped by enum name. valueOf
                        // throws IllegalArgumentException for a name that is not a MessageStatus
                        // constant, and that ends the whole read.
                        _tmpStatus = MessageStatus.valueOf(_tmp_7)
                        val _tmpIsMarkAsRead: Boolean
                        val _tmp_8: Int
                        // isMarkAsRead and hasRating are non-null booleans, read straight as
                        // integers with nonzero meaning true.
                        _tmp_8 = stmt.getLong(isMarkAsReadIndex).toInt()
                        _tmpIsMarkAsRead = _tmp_8 != 0
                        val _tmpHasRating: Boolean
                        val _tmp_9: Int
                        _tmp_9 = stmt.getLong(hasRatingIndex).toInt()
                        _tmpHasRating = _tmp_9 != 0
                        val _tmpWaitingMessage: String?
                        if (stmt.isNull(waitingMessageIndex)) {
                            _tmpWaitingMessage = null
                        } else {
                            _tmpWaitingMessage = stmt.getString(waitingMessageIndex)
                        }
                        val _tmpManagerId: String?
                        if (stmt.isNull(managerIdIndex)) {
                            _tmpManagerId = null
                        } else {
                            _tmpManagerId = stmt.getString(managerIdIndex)
                        }
                        val _tmpManagerName: String?
                        if (stmt.isNull(managerNameIndex)) {
                            _tmpManagerName = null
                        } else {
                            _tmpManagerName = stmt.getString(managerNameIndex)
                        }
                        val _tmpManagerImage: String?
                        if (stmt.isNull(managerImageIndex)) {
                            _tmpManagerImage = null
                        } else {
                            _tmpManagerImage = stmt.getString(managerImageIndex)
                        }
                        // The message is built with the no-argument constructor and then filled
                        // field by field from the values read above.
                        _item = ChatMessage()
                        _item.dbId = _tmpDbId
                        _item.messageId = _tmpMessageId
                        _item.createdAt = _tmpCreatedAt
                        _item.fileIds = _tmpFileIds
                        _item.dbFileIds = _tmpDbFileIds
                        _item.fromClient = _tmpFromClient
                        _item.seen = _tmpSeen
                        _item.suggestions = _tmpSuggestions
                        _item.text = _tmpText
                        _item.updatedAt = _tmpUpdatedAt
                        _item.status = _tmpStatus
                        _item.isMarkAsRead = _tmpIsMarkAsRead
                        _item.hasRating = _tmpHasRating
                        _item.waitingMessage = _tmpWaitingMessage
                        _item.managerId = _tmpManagerId
                        _item.managerName = _tmpManagerName
                        _item.managerImage = _tmpManagerImage
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs on both the normal return and any exception thrown while reading, so
                    // the statement is closed either way.
                    stmt.close()
                }
            }
            6 -> {
                val fragment = target as MeetingStartScreenFragment
                val view = o as View
                // Navigates up from the fragment in response to the click.
                fragment.navigateBack()
                return Unit
            }
            7 -> {
                val lambda = target as NewPaymentPreviewFragment
                // Ignores the argument and navigates up.
                lambda.navigateBack()
                return Unit
            }
            8 -> {
                val serializer2 = target as SealedSerializer
                val builder = o as SerialDescriptorBuilder
                val descriptor = SymbolCharsTranslator.descriptor

                // Adds two elements in order: first a type element described by the translator's
                // descriptor, then a value element.
                builder.element("type", descriptor)
                // The value descriptor is named after the base class's simple name, so a base
                // class Shape gives a name ending in Sealed<Shape>. It has object kind and no type
                // parameters, and its own elements are filled by a DispatchingLambda built with id
                // 11 and the same serializer.
                val descriptor2 = buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<" + serializer2.baseClass.simpleName + '>',
                    SerialKind.ObjectKind, emptyArray<SerialDescriptor>(),
                    DispatchingLambda(11, serializer2)
                )

                builder.element("value", descriptor2)
                // Copies the serializer's annotations onto the descriptor being built.
                builder.annotations = serializer2.annotations

                return Unit
            }
            9 -> {
                val presenter = target as BaseOtpPresenter
                val event = o as CodeRetrieved
                // Only a code for the current request is accepted
                if (presenter.requestId == event.requestId) {
                    // The token is stored before the code is shown. A null view state skips the
                    // display but still keeps the token.
                    presenter.codeToken = event.codeToken
                    (presenter.getViewState() as OtpView?)?.setCode(event.code)
                }
                return Unit
            }
            10 -> {
                val fragment = target as CryptoOperationFragment
                val operationLabel = o as OperationLabel
                val value = operationLabel.value
                val label = operationLabel.label
                // Copies the operation's value to the clipboard. It then shows a snackbar whose
                // text is a string resource formatted with the label, anchored to the binding's
                // toolbar, and a null binding leaves the anchor null.
                ContextUtils.copyToClipboard(fragment.requireContext(), value)
                val binding = fragment.binding
                val snackbarAction: Int = 2132017985
                val iconRes: Int = 2131231394

                fragment.showSnackbarWithDefaults(
                    message = fragment.requireContext().getString(snackbarAction, label),
                    iconRes = iconRes,
                    anchorView = (binding as SumScreenHolder?)?.toolbar
                )

                return Unit
            }
            11 -> {
                val fragment = target as SylaVelFragment
                // Ignores the argument and navigates up.
                fragment.navigateBack()
                return Unit
            }
            12 -> {
                val fragment = target as FeedbackSuccessFragment
                // Navigates using the destination id R.id.comment_input instead of a plain
                // one-step return.
                fragment.navigateBackTo(R.id.comment_input)
                return Unit
            }
            13 -> {
                val fragment = target as CreateInvoiceFragment
                // The argument is epoch millis.
                val time = o as Long
                val presenter = fragment.presenter
                val date = Date(time)
                val draft = presenter.draftInvoice
                // The date is written into the draft only if a draft exists. It is still shown and
                // still passed to the coroutine when there is none.
                if (draft != null) draft.date = date

                // Formats the date as day, month and four-digit year separated by dots before
                // handing it to the view.
                presenter.getViewState().showDate(AppUtils.formatDate(date, "dd.MM.yyyy"))

                // The date is shown before this launch call, which starts SelectNewDateCoroutine
                // in the presenter's scope with the same date.
                Coroutines.CoroutineBuilders.launch(presenter.scope, block = SelectNewDateCoroutine(presenter, date, null))
                return Unit
            }
            14 -> {
                val fragment = target as InvoicingListFragment
                val invoice = o as Invoice
                val presenter = fragment.presenter
                val invoicingListView = presenter.getViewState() as InvoicingListView
                // Navigation uses only the invoice's partner id and partner type.
                val partnerId: String = invoice.partner.id
                val partnerType: String = invoice.partner.type
                invoicingListView.navigateTo(ToPartnersInvoicesListArgs(partnerId, partnerType));

                // The tracker is notified only after navigation has been requested.
                presenter.viewTracker.track()

                return Unit
            }
            15 -> {
                val binding = target as BetweenAccountsBinding
                val show = o as Boolean
                if (show) {
                    // When true, scrolls vertically to the height of the scroll view's first
                    // child. False leaves the scroll position unchanged.
                    binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).height)
                }
                return Unit
            }
            16 -> {
                val fragment = target as BudgetDetailsFragment
                val millis = (o as Long).toLong()
                val date = Date(millis)
                // The millis become a Date that is passed with the DATE toggle, so the presenter
                // treats it as a date selection.
                fragment.presenter.onDateSelected(date, DetailsPresenter.FnsDateToggle.DATE)
                return Unit
            }
            17 -> {
                val fragment = target as ReasonFragment
                val view = o as View
                // Navigates up from the fragment in response to the click.
                fragment.navigateBack()
                return Unit
            }
            18 -> {
                val fragment = target as FailedToCreatePaymentsFragment
                // Ignores the argument and finishes the whole flow rather than stepping back one
                // screen.
                fragment.finishFlow()
                return Unit
            }
            19 -> {
                val presenter = target as LevelOfTrustPresenter
                val level = o as String
                val trustLevelView = presenter.getViewState() as TrustLevelView
                // Passes the level string to the view unchanged.
                trustLevelView.showTrustLevel(level)
                return Unit
            }
            20 -> {
                val fragment = target as AddingEmployeeFragment
                val selected = o as Boolean
                val presenter = fragment.presenter
                // The boolean is forwarded as isChecked, and the presenter updates its fields from
                // it.
                presenter.updateFields(isChecked = selected)

                return Unit
            }
            21 -> {
                val fragment = target as AddressSelectionFragment
                val address = o as Address
                val presenter = fragment.presenter
                // The selection and the selected flag are saved even when the address has no text.
                // Only the display step is skipped when the text is null.
                presenter.selectedAddress = address
                presenter.isAddressSelected = true
                val addressText = address.text
                if (addressText != null) {
                    val addressSelectionView = presenter.getViewState()
                    addressSelectionView.showAddress(addressText)
                }
                return Unit
            }
            22 -> {
                val binding = target as PromoCodeBinding
                val isActive = o as Boolean
                val next = binding.nextButton
                // Passes 0 to setVisibility when active and 8 when not; no other value is used.
                val visibility = if (!isActive) 8 else 0
                next.setVisibility(visibility)

                return Unit
            }
            23 -> {
                val fragment = target as BaseScreenFragment
                // Ignores the argument and navigates up.
                fragment.navigateBack()
                return Unit
            }
            24 -> {
                val projection = o as TypeArgument
                val variance = projection.variance
                val type = projection.type
                // A projection without variance is a star projection
                if (variance == null) return "*"
                                val typeString = type.toString()
                // INVARIANT gives the bare type, while IN and OUT add a prefix. For example, an
                // OUT projection of String gives "out kotlin.String".
                return when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
            25 -> {
                val dialog = target as ItemListBottomSheet
                val item = o as ItemModel
                // The selected item is reported to onItemSelected before the sheet is dismissed.
                dialog.onItemSelected.invoke(item)
                dialog.dismiss()
                return Unit
            }
            26 -> {
                val fragment = target as CreateStatementsFragment
                val view = o as View
                // Pops the back stack down to R.id.terms_of_service_action. Passing false keeps
                // that destination itself on the stack.
                AppUtils.run { fragment.findNavController() }.popBackStack(R.id.terms_of_service_action, false)
                return Unit
            }
            else -> {
                // Handles every id not matched above, including negative ids and any id beyond 26.
                val presenter = target as CalendarPresenter
                val showBottomSection = o as Boolean
                // The flag is stored before the condition below reads it, so the reload test sees
                // the new value. Days are reloaded only when the calendar is ready, range mode is
                // on, a period is selected and the bottom section is now hidden. For example,
                // passing false with all three flags true triggers loadDays, while passing true
                // never does.
                presenter.isBottomSectionShown = showBottomSection
                presenter.getViewState()?.setBottomSectionVisible(showBottomSection)
                if (presenter.isCalendarReady && presenter.isRangeMode && presenter.isPeriodSelected && !presenter.isBottomSectionShown) {
                    // loadDays receives the selected date, the range flag, true, the configured
                    // period, and two callback objects built from the presenter with ids 1 and 28.
                    presenter.loadDays(
                        presenter.selectedDate, presenter.isRangeMode, true, presenter.args.config.period,
                        CallbackAdapter(1, presenter),
                        MultiActionLambda(28, presenter)
                    )

                }
                // refreshState runs on every call, whether or not days were reloaded.
                presenter.refreshState()
                return Unit

            }
        }
    }
}
