package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.navigation.ActionOnlyNavDirections
import app.binding.FormBinding
import app.ui.helpers.navigateWithSlide
import com.google.android.material.datepicker.MaterialDatePicker
import com.qualeto.android.R
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import java.util.Date

/** The listeners and watchers BudgetDetailsFragment hands its fields, and the text helpers it reads them with. */

fun textOrEmpty(text: CharSequence?): String = text?.toString().orEmpty()

fun textOrNull(text: CharSequence?): String? = text?.toString()?.takeIf { it.isNotEmpty() }

/** Opens [picker] and hands its chosen day on. */
private fun BudgetDetailsFragment.pickDate(picker: MaterialDatePicker<Long>, onPicked: (Date) -> Unit) {
    if (picker.isAdded) return
    picker.clearOnPositiveButtonClickListeners()
    picker.addOnPositiveButtonClickListener { onPicked(Date(it)) }
    picker.show(childFragmentManager, null)
}

/** 0: no FNS date; 1: the tax period's picker, opened on the period shown. */
class DetailsClickListener(val fragment: BudgetDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment) {
        if (id == 0) presenter.onFnsDateChanged(null, DetailsPresenter.FnsDateToggle.MISSING)
        else showPeriodPicker((binding as FormBinding?)?.periodInput?.text?.toString())
    }
}

/** 0: no third party; 1: the document date's picker; 2: the FNS decision date's picker. */
class DetailsActionListener(val fragment: BudgetDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment) {
        when (id) {
            0 -> presenter.viewState.showPartnerInfo(null, null, true)
            1 -> pickDate(documentDateSelection) { presenter.onDocumentDateChanged(it, DetailsPresenter.DocumentDateToggle.DATE) }
            else -> pickDate(fnsDateSelection) { presenter.onFnsDateChanged(it, DetailsPresenter.FnsDateToggle.DATE) }
        }
    }
}

class PeriodNoneClickListener(val fragment: BudgetDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.presenter.onPaymentPeriodChanged(null, DetailsPresenter.PaymentPeriodToggle.MISSING)
}

class DocumentDateResetListener(val fragment: BudgetDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.presenter.onDocumentDateChanged(null, DetailsPresenter.DocumentDateToggle.MISSING)
}

/** The customs payment's party: picked on the budget share screen, like its input. */
class CustomsPartyClickListener(val fragment: BudgetDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.navigateWithSlide(ActionOnlyNavDirections(R.id.budgetShareFragment))
}

/** The UIN field: checked when it loses focus. */
class CodeFocusListener(val binding: FormBinding, val fragment: BudgetDetailsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) fragment.validateOtherLayout(binding.codeLayout)
    }
}

/** The budget classification code of a [type] payment: the button bar follows its focus, and it is checked on leaving. */
open class TypedCodeFocusListener(val type: PartnerType, val binding: FormBinding, val fragment: BudgetDetailsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        fragment.updateParentState(type, hasFocus)
        if (!hasFocus) fragment.validatePartnerField(binding.partnerCodeLayout, type)
    }
}

class PartnerCodeFocusListener(id: Int, fragment: BudgetDetailsFragment, binding: FormBinding) :
    TypedCodeFocusListener(PartnerType.CUSTOMS, binding, fragment)

class TaxPartnerCodeFocusListener(binding: FormBinding, fragment: BudgetDetailsFragment) :
    TypedCodeFocusListener(PartnerType.TAX, binding, fragment)

class OtherPartnerCodeFocusListener(binding: FormBinding, fragment: BudgetDetailsFragment) :
    TypedCodeFocusListener(PartnerType.OTHER, binding, fragment)

/** The customs authority's code: checked when it loses focus. */
class FieldFocusListener(val id: Int, val fragment: BudgetDetailsFragment, val binding: FormBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) fragment.validateCustomsLayout(binding.customsCodeLayout)
    }
}

/** Any other field of a customs or tax payment: the button bar follows its focus. */
open class TypedFieldFocusListener(val type: PartnerType, val layout: HiceTextInputLayout, val fragment: BudgetDetailsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = fragment.updateParentState(type, hasFocus)
}

class CustomsFieldFocusListener(layout: HiceTextInputLayout, binding: FormBinding, fragment: BudgetDetailsFragment) :
    TypedFieldFocusListener(PartnerType.CUSTOMS, layout, fragment)

class TaxFieldFocusListener(layout: HiceTextInputLayout, binding: FormBinding, fragment: BudgetDetailsFragment) :
    TypedFieldFocusListener(PartnerType.TAX, layout, fragment)

/** Hands each edit's text on once it is made. */
open class AfterTextWatcher(val onText: (Editable?) -> Unit) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = onText(editable)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

class CustomsTextWatcher(binding: FormBinding, fragment: BudgetDetailsFragment) :
    AfterTextWatcher({ BudgetDetailsFragment.updateLengthHelperAndError(fragment, it, binding.customsCounterLayout) })

class TaxTextWatcher(binding: FormBinding, fragment: BudgetDetailsFragment) :
    AfterTextWatcher({ BudgetDetailsFragment.updateLengthHelperAndError(fragment, it, binding.taxCounterLayout) })

class OtherDocumentLengthWatcher(binding: FormBinding, fragment: BudgetDetailsFragment) :
    AfterTextWatcher({ BudgetDetailsFragment.updateLengthHelper(fragment, it, binding.otherInfoLayout) })

class OtherPartyTextWatcher(binding: FormBinding, fragment: BudgetDetailsFragment) :
    AfterTextWatcher({ BudgetDetailsFragment.updateLengthHelper(fragment, it, binding.otherPartyManualLayout) })

/** The customs code (field 107). */
class CustomsNumberWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updatePeriodValue(textOrNull(it)) })

/** The reason's code (field 106): the 2-character field of a tax and an OTHER payment. */
class TaxNumberWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updateRecipient(textOrNull(it)) })

class OtherNumberWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updateRecipient(textOrNull(it)) })

/** The document number (field 108). */
class OtherPartyWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updateDocumentNumber(textOrEmpty(it)) })

class CustomsBasisWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updateDocumentNumber(textOrEmpty(it)) })

class TaxBasisWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updateDocumentNumber(textOrEmpty(it)) })

/** The document date (field 109). */
class OtherDateWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updatePaymentDate(textOrNull(it)) })

/** The OTHER payment's document field (field 107, at most 10 characters); its type and number are the document screen's. */
class OtherDocumentWatcher(fragment: BudgetDetailsFragment) : AfterTextWatcher({ fragment.presenter.updatePeriodValue(textOrNull(it)) })

/** A pasted number keeps only its digits. */
class NumberPasteHandler(val input: EditText) : (CharSequence) -> Unit {
    override fun invoke(pasted: CharSequence) {
        input.post { input.setText(pasted.filter(Char::isDigit)) }
    }
}

/** Pasted text goes in without its surrounding blanks. */
class TextPasteHandler(val input: EditText) : (CharSequence) -> Unit {
    override fun invoke(pasted: CharSequence) {
        input.post { input.setText(pasted.trim()) }
    }
}

/** Formats the UIN by [mask] as it is typed. */
class FormattingTextWatcher(input: EditText, mask: String, val listener: BudgetDetailsFragment.PrimaryNumberListener) :
    mask.MaskTextWatcher(mask, emptyList(), emptyList(), com.redmadrobot.inputmask.helper.AffinityCalculationStrategy.WHOLE_STRING, false, input, null)
