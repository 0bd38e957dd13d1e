/*
 * Keeps the details step of a budget payment in step with a shared state holder read through
 * stateFlowSupplier(). Each field update copies the current details, sets one field and isChanged,
 * mirrors the copy into formState, writes it back, then calls validateForm, which checks formState
 * against the partner type's rules and stores the result in sum.isEnabled. On first attach the
 * view is drawn from the current value, then the flow is collected by
 * DetailsPresenterFlowCollector, which compares each emission with formState. onPageSelected runs
 * the server check when the state has changes and shows the errors that come back.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.packageinfo.AppUtils.Companion.formatDate
import helpers.normalizeText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.crypto.result.Result
import app.payment.flow.AccountsProvider
import app.payment.flow.BudgetStateProvider
import app.payment.flow.ItemHandler
import app.payment.flow.ValidationChecker
import app.payment.model.PaymentData
import app.payment.model.StringPairParcel
import java.util.Date
import java.util.regex.Pattern

@InjectViewState
class DetailsPresenter(
    val stateFlowSupplier: BudgetStateProvider,
    val validator: ItemHandler,
    val repository: AccountsProvider,
    val errorMapper: ValidationChecker
) : BaseMvpPresenter<DetailsView>() {

    /**
     * The last details this presenter wrote or the collector took in; while null, validateForm
     * reports the form invalid.
     */
    var formState: PaymentData.Details? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showInitialState()
        // firstViewAttachContinuation gets the value held now, before collecting begins.
        firstViewAttachContinuation(stateFlowSupplier().value)
        // The collector returns early on emissions whose fields match formState, so writes made by
        // this presenter do not redraw the form. It runs on the main thread, as the fields' watchers
        // do: another screen's write (the document saved on DocumentFragment) is taken before the
        // page's view comes back, and a watcher's copy of the state into formState cannot hide it.
        scope.launch(Dispatchers.Main) {
            stateFlowSupplier().collect(DetailsPresenterFlowCollector(this@DetailsPresenter))
        }
    }

    /**
     * The toggles tell the view which choice a date or period came from; buttonId holds each
     * entry's id as given.
     */
    enum class FnsDateToggle(val buttonId: Int) {
        MISSING(2131362023), DATE(2131362022);
    }

    enum class DocumentDateToggle(val buttonId: Int) {
        MISSING(2131362021), DATE(2131362020);
    }

    enum class PaymentPeriodToggle(val buttonId: Int) {
        MISSING(2131362056), PERIOD(2131362082), DATE(2131362017);
    }

    fun onPaymentPeriodChanged(
        paymentPeriod: String?,
        fnsDateOrPeriodicity: PaymentPeriodToggle?
    ) {
        viewState.showPaymentPeriod(paymentPeriod, fnsDateOrPeriodicity)
        updatePeriodValue(paymentPeriod)
    }

    /**
     * Writes taxPeriod107, then revalidates; updateDocumentNumber and updatePaymentDate follow the
     * same steps for their fields.
     */
    fun updatePeriodValue(value: String?) {
        val currentState = stateFlowSupplier().value.details
        // Once isChanged is true it stays true here; while false, it turns true only if the new
        // value does not equal the normalized stored one.
        val filledAction =
            currentState.isChanged || !normalizeText(stateFlowSupplier().value.details.taxPeriod107).equals(value)
        val updated = stateFlowSupplier().value.details.copy(
            taxPeriod107 = value,
            isChanged = filledAction
        )
        // formState is set before the flow write, so when the collector sees this value its fields
        // already match and it skips a redraw.
        formState = updated
        val current = stateFlowSupplier()
        current.value = current.value.copy(details = updated)
        // validateForm writes the flow a second time, changing only sum.isEnabled.
        validateForm()
    }

    fun updateDocumentNumber(value: String) {
        val currentState = stateFlowSupplier().value.details
        val filledAction =
            currentState.isChanged || !normalizeText(stateFlowSupplier().value.details.taxNumber108).equals(value)
        val updated = stateFlowSupplier().value.details.copy(
            taxNumber108 = value,
            isChanged = filledAction
        )
        formState = updated
        val current = stateFlowSupplier()
        current.value = current.value.copy(details = updated)
        validateForm()
    }

    fun updatePaymentDate(value: String?) {
        val currentState = stateFlowSupplier().value.details
        val filledAction =
            currentState.isChanged || !normalizeText(stateFlowSupplier().value.details.taxDate).equals(value)
        val updated = stateFlowSupplier().value.details.copy(
            taxDate = value,
            isChanged = filledAction
        )
        formState = updated
        val current = stateFlowSupplier()
        current.value = current.value.copy(details = updated)
        validateForm()
    }

    fun onDocumentDateChanged(documentDate: Date?, selectedDateToggle: DocumentDateToggle?) {
        viewState.showDocumentDate(documentDate, selectedDateToggle)
        // Both date pickers fill the same taxDate field; "dd.MM.yyyy" gives 10 characters, the
        // exact length isFormValid needs for TAX and CUSTOMS; a null date stores null.
        updatePaymentDate(documentDate?.let { formatDate(it, "dd.MM.yyyy") })
    }

    fun onFnsDateChanged(fnsDate: Date?, selectedDateToggle: FnsDateToggle?) {
        viewState.showFnsDate(fnsDate, selectedDateToggle)
        updatePaymentDate(fnsDate?.let { formatDate(it, "dd.MM.yyyy") })
    }

    fun updateRecipient(value: String?) {
        // The name goes in the pair's first part with an empty second part; null clears reason.
        val recipient = if (value != null) StringPairParcel(value, "") else null
        val currentState = stateFlowSupplier().value.details
        // Unlike the other updaters, the stored first part is compared raw with the normalized new
        // value.
        val filledAction = if (!currentState.isChanged) {
            stateFlowSupplier().value.details.reason?.first != normalizeText(recipient?.first)
        } else true
        val updated = stateFlowSupplier().value.details.copy(
            reason = recipient,
            isChanged = filledAction
        )
        formState = updated
        val current = stateFlowSupplier()
        current.value = current.value.copy(details = updated)
        validateForm()
    }

    /**
     * With changes, the check runs in presenterScope and the method returns at once; without them,
     * no server call is made and only the error held at index 3 is shown.
     */
    fun onPageSelected() {
        if (stateFlowSupplier().value.hasChanges()) {
            presenterScope.launch {
                viewState.setLoading(true)
                val result = validator.handle()
                viewState.setLoading(false)
                if (result is Result.Success<*>) {
                    // The cast needs the success data to be ValidationData.
                    val validationData = result.data as ValidationData
                    // On success submit is turned off, the group 3 errors are mapped and shown,
                    // and the form is rechecked; on failure submit is turned on and the form is
                    // marked invalid.
                    viewState.setSubmitEnabled(false)
                    val validationError = errorMapper(3, validationData.errors)
                    if (validationError != null) {
                        showValidationError(validationError)
                    }
                    validateForm()
                } else {
                    handleServerError(result as Result<*>, null)
                    viewState.setSubmitEnabled(true)
                    setFormValid(false)
                }
            }
            return
        }
        viewState.setLoading(false)
        val error = errorMapper.fromIndex(3)
        if (error != null) {
            showValidationError(error)
        }
    }

    private fun onFormErrorClick(validationError: ValidationError) {}

    fun showValidationError(validationError: ValidationError) {
        // Only errors with groupIndex below 3 open a dialog, titled with the error code and
        // showing its message; others are dropped here.
        if (validationError.groupIndex < 3) {
            viewState.showInfoDialog(
                positiveButtonText = 2132019461,
                title = validationError.code,
                messageText = validationError.message,
                positiveButtonAction = {
                    onFormErrorClick(validationError)
                }
            )
        }
    }

    /**
     * Returns false when formState or the partner type is null; the result is both stored through
     * setFormValid and returned.
     */
    fun validateForm(): Boolean {
        val formState = formState
        val partnerType = stateFlowSupplier().value.details.partnerType
        val isValid = if (formState != null && partnerType != null) {
            isFormValid(formState, partnerType)
        } else false
        setFormValid(isValid)
        return isValid
    }

    /**
     * Runs the checks in order and returns false at the first failing field.
     */
    private fun isFormValid(state: PaymentData.Details, partnerType: PartnerType): Boolean {
        val budgetCode = state.uin ?: ""
        if (!isValidBudgetCode(budgetCode)) {
            return false
        }
        val accountNumber = state.kbk ?: ""
        if (!isValidPartnerAccount(accountNumber, partnerType)) {
            return false
        }
        // A missing reason becomes "0" and passes; for any type but CUSTOMS, a non-empty value
        // other than "0" may have at most 2 characters, so "AB" passes and "ABC" fails.
        var recipientInn = state.reason?.first ?: "0"
        if (partnerType != PartnerType.CUSTOMS && !recipientInn.isEmpty() && !recipientInn.equals("0")) {
            if (recipientInn.length > 2) {
                return false
            }
        }
        // A null taxPeriod107 becomes "0", which passes for TAX and OTHER but fails for CUSTOMS,
        // whose code needs 8 characters.
        val partnerCode = state.taxPeriod107 ?: "0"
        if (!isValidPartnerCode(partnerCode, partnerType)) {
            return false
        }
        // For TAX and CUSTOMS a document number other than empty or "0" may have at most 15
        // characters; OTHER has no limit.
        val documentNumber = state.taxNumber108 ?: "0"
        when (partnerType) {
            PartnerType.TAX, PartnerType.CUSTOMS -> {
                if (!documentNumber.isEmpty() && !documentNumber.equals("0")) {
                    if (documentNumber.length > 15) {
                        return false
                    }
                }
            }
            PartnerType.OTHER -> {}
        }
        // A null date becomes "0" and passes for every type; otherwise TAX and CUSTOMS need
        // exactly 10 characters, so an empty date fails, while OTHER takes up to 10.
        val paymentDate = state.taxDate ?: "0"
        return when (partnerType) {
            PartnerType.TAX, PartnerType.CUSTOMS -> paymentDate.equals("0") || paymentDate.length == 10
            PartnerType.OTHER -> paymentDate.isEmpty() || paymentDate.equals("0") || paymentDate.length <= 10
        }
    }

    /**
     * Only sum.isEnabled changes, as a step's validity enables the next step (StepCollector); the
     * rest of the state is copied as is.
     */
    fun setFormValid(isValid: Boolean) {
        val currentState = stateFlowSupplier()
        currentState.value = currentState.value.copy(
            sum = currentState.value.sum.copy(
                isEnabled = isValid
            )
        )
    }

    companion object {
        @JvmStatic
        fun isValidBudgetCode(budgetCode: String): Boolean {
            // Whitespace is removed first: "12 34" becomes "1234" and passes with length 4;
            // allowed are empty, "0" or lengths 4, 20 and 25.
            val cleanedCode = Pattern.compile("\\s").matcher(budgetCode).replaceAll("")
            return cleanedCode.isEmpty() || 
                   cleanedCode.equals("0") || 
                   cleanedCode.length == 4 || 
                   cleanedCode.length == 20 || 
                   cleanedCode.length == 25
        }

        @JvmStatic
        fun isValidPartnerAccount(partnerAccount: String, partnerType: PartnerType): Boolean {
            // After whitespace removal TAX and CUSTOMS need exactly 20 characters, so an empty
            // account fails; OTHER also accepts empty or "0".
            val cleanedAccount = Pattern.compile("\\s").matcher(partnerAccount).replaceAll("")
            return when (partnerType) {
                PartnerType.TAX, PartnerType.CUSTOMS -> cleanedAccount.length == 20
                PartnerType.OTHER -> cleanedAccount.isEmpty() || 
                                    cleanedAccount.equals("0") || 
                                    cleanedAccount.length == 20
            }
        }

        @JvmStatic
        fun isValidPartnerCode(partnerCode: String, partnerType: PartnerType): Boolean {
            return when (partnerType) {
                PartnerType.TAX -> partnerCode.isEmpty() || partnerCode.equals("0") || partnerCode.length == 10
                PartnerType.CUSTOMS -> partnerCode.length == 8 && !partnerCode.equals("00000000")
                PartnerType.OTHER -> partnerCode.isEmpty() || partnerCode.equals("0") || partnerCode.length <= 10
            }
        }
    }
}
