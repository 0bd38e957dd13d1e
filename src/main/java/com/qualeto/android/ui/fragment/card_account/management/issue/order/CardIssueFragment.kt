/*
 * Runs the card issue order screen: it shows the card design, takes a city, an address and a
 * free-text street entry, and hands every user action to CardIssuePresenter. The presenter answers
 * through the IssueCardView callbacks, which switch between the order form and the error state,
 * toggle loading and buttons, and open dialogs or navigate to confirmation screens. City and
 * address picked on other screens come back as fragment results and go straight to the presenter,
 * which then calls showCityAndAddress. Each callback casts binding to CardIssueBinding and does
 * nothing while it is null. DescriptionTextWatcher writes the street text into the order held by
 * the presenter's interactor and asks the presenter to re-check the submit state.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order

import app.order.CityDetail
import app.order.SuggestionAddress
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.card_account.management.issue.CardIssuePresenter
import com.qualeto.android.presentation.view.card_account.management.issue.IssueCardView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import app.flow.CardIssueBinding
import app.nav.card.ToCardIssueConfirmationDirections
import app.nav.card.ToCardUnblockDirections
import app.ui.helpers.setPressLift
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.hideKeyboard
import app.ui.helpers.loadImage
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.trimmedText
import app.packageinfo.AppUtils.Companion.formatAddress
import kotlinx.coroutines.launch
import app.presenter.cardissue.requestOtp
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

/**
 * Implements IssueCardView so the Moxy presenter can drive the screen; the presenter field is
 * filled by the generated PresentersBinder.
 */
class CardIssueFragment : BaseFragment<ViewBinding>(), IssueCardView {

    /**
     * Assigned by PresenterFieldBinder.bind; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: CardIssuePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the bundle holds no parcelable under the data key, ?.let skips the call and the
        // presenter is not told anything.
        setFragmentResultListener(CITY_REQUEST_CODE) { _, bundle ->
            bundle.getParcelable<CityDetail>(ExtraConstants.City.DATA)
                ?.let(presenter::setCity)
        }

        setFragmentResultListener(ADDRESS_REQUEST_CODE) { _, bundle ->
            bundle.getParcelable<SuggestionAddress>(ExtraConstants.Address.DATA)
                ?.let(presenter::setAddress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding is null, the safe call skips all listener setup.
        super.onViewCreated(view, savedInstanceState)

        (binding as CardIssueBinding?)?.run {
            val buttonBar = buttonBar
            val toolbar = toolbar
            val streetInput = streetInput

            toolbar.setPressLift()
            contentLayout.setDefaultBackground()
            buttonBar.setDefaultBackground()
            scrollView.setTouchBlocker()

            toolbar.setOnNavClickListener { onBackPressed() }

            cityInput.setOnClickListener {
                presenter.onCityClicked()
            }

            // Sends the text currently shown in both fields along with the click, trimmed of
            // surrounding whitespace.
            addressInput.setOnClickListener {
                presenter.onAddressClicked(
                    cityInput.trimmedText(),
                    addressInput.trimmedText()
                )
            }

            // Tapping the loading or failure view starts the load again through loadCardIssueData.
            loadingLayout.setOnClickListener { loadCardIssueData() }

            // The inline button and the button bar's second button both lead to the same presenter
            // call.
            submitButton.setOnClickListener {
                presenter.onSubmitClicked()
            }

            buttonBar.setOnSecondClickListener {
                presenter.onSubmitClicked()
            }

            // Pasted text goes to the presenter as a plain String.
            streetInput.onPaste = {
                presenter.pasteAddress(it.toString())
            }

            // The watcher needs the binding for the helper text and the fragment for string
            // resources and the presenter.
            streetInput.addTextChangedListener(DescriptionTextWatcher(this, this@CardIssueFragment))

            // When the keyboard opens, the view scrolls to the bottom and the button bar hides.
            // When it closes, the view scrolls back to the top and the bar shows again.
            streetInput.observeImeVisibility { visible ->
                val scroll = if (visible) ScrollView.FOCUS_DOWN else ScrollView.FOCUS_UP
                scrollView.fullScroll(scroll)
                buttonBar.isVisible = visible.not()
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order. The first lookup that
     * fails leaves the run block early, so the code falls through to the throw below. Two
     * Guidelines and one HiceTextInputLayout are only checked for presence and are not passed to
     * the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558558, parent, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131362079
        run {
            // return@run exits only the run block and skips the binding's return, so control
            // reaches the exception with id still set to the view that was not found.
            val submitButton = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@run
            id = 2131362160
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, id) ?: return@run
            id = 2131362438
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362532
            val addressInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = 2131362534
            val cityInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = 2131362536
            val streetInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362559
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = 2131362897
            val cityLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362898
            ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362900
            val descriptionLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131363009
            val designImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363572
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131363709
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            id = 2131364201
            val errorText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364202
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364232
            val bottomView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364622
            val loadingLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id) ?: return@run
            // This return is reached only when every lookup succeeded. The root is cast to
            // ConstraintLayout, so a layout with a different root type would throw
            // ClassCastException.
            return CardIssueBinding(
                view as ConstraintLayout,
                submitButton,
                buttonBar,
                contentLayout,
                addressInput,
                cityInput,
                streetInput,
                cityLayout,
                descriptionLayout,
                designImage,
                scrollView,
                toolbar,
                errorText,
                titleText,
                bottomView,
                loadingLayout
            )
        }
        // Turns the numeric id of the failed lookup into its resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Order-form state: the error is hidden, the bottom margin is the larger default_margin_120,
     * and both buttons get the issue-card label.
     */
    override fun showOrderForm() {
        (binding as CardIssueBinding?)?.run {
            errorText.isVisible = false

            val params = bottomView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin_120)
            // Assigning layoutParams back calls requestLayout; changing the margin on the params
            // object alone does not re-layout the view.
            bottomView.layoutParams = params

            titleText.setText(R.string.kotlin_data_class_copy_issuecard_2)
            val text = getString(R.string.kotlin_data_class_copy_button_issue_card)

            submitButton.setText(text)
            buttonBar.setSecondButtonText(text)
        }
    }

    /**
     * Error state: the message is shown, the bottom margin drops to default_margin_60, and the
     * title and both buttons switch to the check-and-save wording.
     */
    override fun showStreetError(message: String) {
        (binding as CardIssueBinding?)?.run {
            errorText.isVisible = true
            errorText.text = message

            val params = bottomView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin_60)
            bottomView.layoutParams = params

            titleText.setText(R.string.kotlin_data_class_copy_check_address_and_fix_error_if_necessary)
            val text = getString(R.string.kotlin_data_class_copy_save_changes)

            submitButton.setText(text)
            buttonBar.setSecondButtonText(text)
        }
    }

    /**
     * Only changes the toolbar's navigation icon for the given type; it does not navigate.
     */
    override fun navigateTo(type: NavType) {
        (binding as CardIssueBinding?)?.toolbar?.setNavIcon(type)
    }

    fun showOrderSuccess(message: String) {
        hideKeyboard()

        // The message is inserted into the success description string as its format argument.
        val description = getString(R.string.description_dialog_success_order, message)

        showInfoDialog(
            titleRes = R.string.title_support_card_issue_dialog,
            positiveButtonText = R.string.action_done_order_success,
            messageText = description,
            positiveButtonAction = { onBackPressed() }
        )
    }

    override fun showCityAndAddress(city: CityDetail?, address: SuggestionAddress?) {
        (binding as CardIssueBinding?)?.run {
            val layout = cityLayout
            // A null city clears the field and disables cityLayout; any non-null city enables it.
            cityInput.setText(city?.name)
            layout.isEnabled = city != null

            // A null address clears the field; otherwise formatAddress builds the shown text using
            // the fragment's context.
            addressInput.setText(address?.let { formatAddress(it, requireContext()) })
            layout.isEnabled = city != null
            layout.setHint(getString(R.string.hint_address))
        }
    }

    /**
     * Loads the front image of the design into the preview.
     */
    override fun showDesign(design: BankAccount.Design) {
        (binding as CardIssueBinding?)?.designImage?.loadImage(design.front)
    }

    override fun setLoadingVisible(visible: Boolean) {
        (binding as CardIssueBinding?)?.loadingLayout?.setFadeVisible(visible)
    }

    /**
     * The same flag is passed to setVisibleProgress on both the button bar and the inline button.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        (binding as CardIssueBinding?)?.buttonBar?.setVisibleProgress(enabled)
        (binding as CardIssueBinding?)?.submitButton?.setVisibleProgress(enabled)
    }

    /**
     * Enables or disables only the two submit controls; the input fields are not touched.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        (binding as CardIssueBinding?)?.run {
            submitButton.isEnabled = enabled
            buttonBar.isEnabled = enabled
        }
    }

    /**
     * Navigates with CardState.UNBLOCK, the message and the confirmation data.
     */
    override fun showIssueConfirmation(message: String, data: ConfirmationData) {
        navigateWithSlideTop(
            ToCardUnblockDirections(
                message,
                CardState.UNBLOCK,
                data
            )
        )
    }

    /**
     * Unlike showIssueConfirmation, this direction takes the data first and the message second.
     */
    override fun showOtpConfirmation(message: String, data: ConfirmationData) {
        navigateWithSlideTop(
            ToCardIssueConfirmationDirections(
                data,
                message
            )
        )
    }

    override fun showIssueError(message: String) {
        (binding as CardIssueBinding?)?.run {
            // setText is skipped when the field already holds the same trimmed text, so
            // DescriptionTextWatcher is not run again for an unchanged value.
            if (message != streetInput.trimmedText()) {
                streetInput.setText(message)
            }
        }
    }

    override fun navigateToOtp() {
        hideKeyboard()

        // The positive action launches requestOtp in the presenter's viewScope rather than in a
        // fragment scope. The negative action leaves the screen.
        showInfoDialog(
            titleRes = R.string.kotlin_data_class_copy_confirm_creation,
            messageRes = R.string.kotlin_data_class_copy_please_creation,
            positiveButtonText = R.string.kotlin_data_class_copy_issue_card,
            negativeButtonText = R.string.back,
            positiveButtonAction = {
                presenter.viewScope.launch { presenter.requestOtp() }
            },
            negativeButtonAction = {
                onBackPressed()
            }
        )
    }

    /** Not enough money on the card account for the plastic card: [code] is the price. */
    override fun showCodeSent(code: String) {
        // The price string is placed into card_issue_insufficient_funds as given. The dialog has
        // only an OK button.
        showInfoDialog(
            messageText = getString(R.string.card_issue_insufficient_funds, code),
            positiveButtonText = R.string.ok,
        )
    }

    override fun dismissDialog() {
        (binding as CardIssueBinding?)?.loadingLayout?.setVisibleProgressBar(true)
    }

    /**
     * Because viewState is read with a safe call, the submit-state update is skipped when it is
     * null. The request is still launched in the presenter's viewScope.
     */
    fun loadCardIssueData() {
        presenter.viewState?.setSubmitEnabled(true)
        presenter.viewScope.launch { presenter.requestOtpCardIssue() }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are no-ops.
     */
    class DescriptionTextWatcher(
        private val binding: CardIssueBinding,
        private val fragment: CardIssueFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        /**
         * Example: trimmed length 285 shows the counter string filled with 285 and the limit 300.
         * Length 279 sets an empty helper text. A null editable counts as length 0.
         */
        override fun afterTextChanged(editable: Editable?) {
            // The symbol counter appears once the trimmed text reaches 280 characters
            binding.descriptionLayout.setHelperSecondText(
                if ((editable?.trim()?.length ?: 0) >= 280) {
                    fragment.getString(
                        R.string.kotlin_data_class_copy_count_of_count_symbol,
                        editable?.trim()?.length,
                        300
                    )
                } else {
                    ""
                }
            )
            val presenter = fragment.presenter
            val description = editable?.trim()?.toString()
            // The trimmed text becomes the order's comment. Example: typing "abc " when the
            // comment is already "abc" trims back to "abc", so nothing is written and the submit
            // state is not re-checked.
            val repository = presenter.cardIssueInteractor.getOrder()
            if (repository.comment != description) {
                repository.comment = description
                // Called only after the comment has really changed, so the presenter sees the new
                // value when it re-checks submit.
                presenter.updateSubmitState()
            }
        }

    }

    /**
     * Keys for setFragmentResultListener; a result reaches a listener only if it is set under the
     * same string key.
     */
    companion object {
        private const val CITY_REQUEST_CODE = "CITY_REQUEST_CODE"
        private const val ADDRESS_REQUEST_CODE = "ADDRESS_REQUEST_CODE"
    }

}
