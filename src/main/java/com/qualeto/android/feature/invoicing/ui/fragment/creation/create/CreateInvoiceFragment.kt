/*
 * Runs the invoice creation form: it binds the layout by hand, forwards user input to a Moxy
 * presenter through coroutines launched in presenter.scope, and implements the view callbacks that
 * write presenter state back into the views. Most setters change a view only when its text or
 * state differs, so a value the user typed is not rewritten. Two mask watchers, on innInput and
 * kppInput, send extracted digits to the presenter and set its counterpartyCheckEnabled and
 * validationEnabled flags. The validate methods read those flags when focus leaves a field. Every
 * view callback reads binding through a null check, so calls after the view is gone do nothing.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.format.AppHelper
import app.model.Currency2 as MoneyFormat
import app.ui.helpers.applySystemInsets
import app.ui.helpers.applyStatusBarInsets
import app.ui.helpers.gone
import app.ui.helpers.hideKeyboardOnScroll
import app.ui.helpers.TextHelpers.nullIfBlank
import app.ui.helpers.setOnDoneAction
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showSheet
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedEditable
import app.ui.helpers.trimmedEditableOrNull
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.navigateTo
import app.ui.helpers.viewResources
import app.ui.input.resetErrorState
import app.ui.input.setErrorRes
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.invoicing.R
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.ToSignatureAdditionFragmentAction
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.qualeto.core.ui.widget.item.ItemSelectorView
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import ui.adapters.ProductAdapter
import ui.adapters.ProductDiffCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import ui.adapters.bindProduct
import app.ui.screen.BaseFragment
import ui.binding.CreateInvoiceBinding
import ui.binding.ItemInvoiceProductBinding
import mask.MaskTextWatcher
import ui.snackbar.GlitchSnackbar
import java.math.BigDecimal

/**
 * Acts as the InvoiceCreationView for CreateInvoicePresenter; the nested listener classes get the
 * fragment and its binding passed in, so they can reach the presenter and the mask watcher fields.
 */
class CreateInvoiceFragment : BaseFragment<CreateInvoiceBinding>(), InvoiceCreationView {
    /**
     * The sheet last shown by showConfirmDialog, kept so a later call can dismiss it before
     * showing a new one.
     */
    private var errorSnackbar: GlitchSnackbar? = null
    /**
     * The last date picker opened by pickDate; it is assigned but not read in this class.
     */
    private var dateValidator: MaterialDatePicker<Long>? = null
    /**
     * Watcher on innInput created in setDueDays; MaskedInputWatcherWithPlaceholder reads its
     * placeholders through this field, and onDestroyView clears it.
     */
    private var itemMaskWatcher: MaskTextWatcher? = null
    /**
     * Watcher on kppInput created in showErrorMessage; TaxNumberInputWatcher reads its placeholder
     * through this field.
     */
    private var taxMaskWatcher: MaskTextWatcher? = null
    private val args: CreateInvoiceFragmentArgs by navArgs()
    /**
     * The presenter is resolved through Koin with the navigation arguments as its parameter, so
     * the presenter sees the same args (for example isEditMode) that the fragment reads.
     */
    val presenter: CreateInvoicePresenter by moxyPresenter {
        get { parametersOf(args) }
    }

    /**
     * Writes the presenter's number into numberInput only when the trimmed current text differs,
     * so setText does not re-fire listeners for an unchanged value.
     */
    override fun setNumber(newNumber: String) {
        val numberInput = binding?.numberInput ?: return
        if (numberInput.text.trimmedEditable() != newNumber) {
            numberInput.setText(newNumber)
        }
    }

    /**
     * Despite its name, this sets up the KPP mask: the string resource passed in is the single
     * mask format, and the resulting watcher both formats kppInput and reports values to
     * TaxNumberInputWatcher.
     */
    override fun showErrorMessage(formatResId: Int) {
        binding?.let { binding ->
            binding.kppLayout.editText?.let { editText ->
                val kppInput = binding.kppInput
                val format = getString(formatResId)
                val listener = TaxNumberInputWatcher(binding, this)
                // The two empty lists mean no extra affine formats and no custom notations, so
                // only the given format applies.
                val watcher = MaskTextWatcher(
                    format,
                    emptyList(),
                    emptyList(),
                    AffinityCalculationStrategy.WHOLE_STRING,
                    false,
                    kppInput,
                    listener
                )
                // The watcher is registered as both text and focus listener; the field keeps it so
                // the listener class can read its placeholder.
                kppInput.addTextChangedListener(watcher)
                kppInput.onFocusChangeListener = watcher
                taxMaskWatcher = watcher
                // On focus loss the KPP value is checked against the presenter's validationEnabled
                // flag.
                editText.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) validateCounterpartyName()
                }
            }
        }
    }

    /**
     * Fills the counterparty block and reveals the INN and KPP rows, re-validating a field only
     * when its value actually changed.
     */
    override fun showCounterpartyDetails(name: String, taxNumber: String, checkingPoint: String) {
        binding?.let { binding ->
            val kppInput = binding.kppInput
            val innInput = binding.innInput
            binding.counterpartyNameLayout.editText?.setText(name)
            binding.innLayout.visibility = View.VISIBLE
            // setText on innInput would run the mask watcher and send the INN to the presenter
            // again, so an equal value is left alone.
            if (taxNumber != innInput.text.trimmedEditable()) {
                innInput.setText(taxNumber)
                validateTaxNumber()
            }
            binding.kppLayout.visibility = View.VISIBLE
            // The same guard for the KPP; a changed value is re-checked by
            // validateCounterpartyName, which reads kppInput.
            if (checkingPoint != kppInput.text.trimmedEditable()) {
                kppInput.setText(checkingPoint)
                validateCounterpartyName()
            }
        }
    }

    /**
     * Shows a sheet whose OK action runs onConfirm, replacing any sheet already on screen.
     */
    override fun showConfirmDialog(onConfirm: () -> Unit) {
        if (errorSnackbar?.isShown == true) {
            errorSnackbar?.dismiss()
        }
        // The returned sheet is stored so the next call can dismiss it first; only one such sheet
        // is kept.
        errorSnackbar = showSheet(
            getString(R.string.submitting_not_complete),
            actionLabel = getString(R.string.ok),
            actionListener = { onConfirm() }
        )
    }

    /**
     * Despite its name, this sets up the INN mask: the string array resource lists the allowed
     * formats, and the first one is the primary mask.
     */
    override fun setDueDays(daysResId: Int) {
        binding?.let { binding ->
            binding.innLayout.editText?.let { editText ->
                val formats = editText.resources.getStringArray(daysResId).toList()
                val innInput = binding.innInput
                val primaryFormat = formats.first()
                val listener = MaskedInputWatcherWithPlaceholder(binding, this)
                // The full list is passed as affine formats, so the watcher can switch to a longer
                // format as more digits are typed.
                val watcher = MaskTextWatcher(
                    primaryFormat,
                    formats,
                    emptyList(),
                    AffinityCalculationStrategy.WHOLE_STRING,
                    false,
                    innInput,
                    listener
                )
                innInput.addTextChangedListener(watcher)
                innInput.onFocusChangeListener = watcher
                itemMaskWatcher = watcher
                // On focus loss the INN is checked against the presenter's
                // counterpartyCheckEnabled flag.
                editText.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) validateTaxNumber()
                }
            }
        }
    }

    /**
     * Writes the description only when the trimmed text differs, so the NoteTextWatcher is not run
     * again for the same value.
     */
    override fun setDescription(description: String) {
        val descriptionInput = binding?.descriptionInput ?: return
        if (descriptionInput.text.trimmedEditable() != description) {
            descriptionInput.setText(description)
        }
    }

    /**
     * Toggles the sign selector and swaps the sign button's title and icon to match.
     */
    override fun setSignButtonEnabled(enabled: Boolean) {
        binding?.let { binding ->
            val signButton = binding.signButton
            binding.signSelector.isEnabled = enabled
            // Each state maps to a title and icon pair; for example enabled = false gives
            // otherDocument with ic_sign.
            val (titleRes, iconRes) = when (enabled) {
                true -> R.string.profile_documents_sign to R.drawable.ic_sign_enabled
                false -> R.string.otherDocument to R.drawable.ic_sign
            }
            signButton.setTitle(getString(titleRes))
            // The icon goes in the end (right) compound slot; if the drawable cannot be loaded,
            // the previous icon stays.
            val drawable = ResourcesCompat.getDrawable(resources, iconRes, null)
            if (drawable != null) {
                signButton.binding.content.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }

    /**
     * Inflates the layout and looks up each required view in turn, returning a binding only when
     * all of them are found.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CreateInvoiceBinding {
        val root = inflater.inflate(R.layout.fragment_create_bill, container, false)
        // The id being looked up is reported if its view is missing
        var missingId = 2131361941
        // Each lookup sets missingId first, so a missing view ends the run block through
        // return@run and the throw below names that view's resource.
        run {
            ViewBindings.findChildViewById<View>(root, 2131361941) ?: return@run
            missingId = 2131361974
            val addProductButton = ViewBindings.findChildViewById<FloatingActionButton>(root, 2131361974) ?: return@run
            missingId = 2131362086
            val createButton = ViewBindings.findChildViewById<PrimaryButton>(root, 2131362086) ?: return@run
            missingId = 2131362132
            val createWithoutCheckButton = ViewBindings.findChildViewById<SecondaryButton>(root, 2131362132) ?: return@run
            missingId = 2131362160
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(root, 2131362160) ?: return@run
            missingId = 2131362231
            val signSelector = ViewBindings.findChildViewById<ItemSelectorView>(root, 2131362231) ?: return@run
            missingId = 2131362398
            val counterpartyCheckingView = ViewBindings.findChildViewById<CounterPartyCheckingView>(root, 2131362398) ?: return@run
            missingId = 2131362438
            val counterpartyCheckingContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362438) ?: return@run
            missingId = 2131362559
            // Some views are looked up but not passed to the binding; they are still required, and
            // a missing one still throws.
            ViewBindings.findChildViewById<Guideline>(root, 2131362559) ?: return@run
            missingId = 2131362576
            val descriptionInput = ViewBindings.findChildViewById<HiceTextInputEditText>(root, 2131362576) ?: return@run
            missingId = 2131362581
            val numberInput = ViewBindings.findChildViewById<HiceTextInputEditText>(root, 2131362581) ?: return@run
            missingId = 2131362596
            val innInput = ViewBindings.findChildViewById<HiceTextInputEditText>(root, 2131362596) ?: return@run
            missingId = 2131362599
            val kppInput = ViewBindings.findChildViewById<HiceTextInputEditText>(root, 2131362599) ?: return@run
            missingId = 2131362605
            val purposeInput = ViewBindings.findChildViewById<HiceFocusInputEditText>(root, 2131362605) ?: return@run
            missingId = 2131362607
            val dateInput = ViewBindings.findChildViewById<HiceTextInputEditText>(root, 2131362607) ?: return@run
            missingId = 2131362640
            val failedToLoadView = ViewBindings.findChildViewById<FailedToLoadPageView>(root, 2131362640) ?: return@run
            missingId = 2131362773
            val addProductIconButton = ViewBindings.findChildViewById<IconButton>(root, 2131362773) ?: return@run
            missingId = 2131362777
            val signButton = ViewBindings.findChildViewById<IconButton>(root, 2131362777) ?: return@run
            missingId = 2131362812
            val descriptionLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(root, 2131362812) ?: return@run
            missingId = 2131362817
            ViewBindings.findChildViewById<HiceTextInputLayout>(root, 2131362817) ?: return@run
            missingId = 2131362832
            val innLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(root, 2131362832) ?: return@run
            missingId = 2131362835
            val kppLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(root, 2131362835) ?: return@run
            missingId = 2131362842
            val purposeLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(root, 2131362842) ?: return@run
            missingId = 2131362844
            val counterpartyNameLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(root, 2131362844) ?: return@run
            missingId = 2131363542
            val productsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363542) ?: return@run
            missingId = 2131363579
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(root, 2131363579) ?: return@run
            missingId = 2131363709
            ViewBindings.findChildViewById<Guideline>(root, 2131363709) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(root, 2131364081) ?: return@run
            missingId = 2131364223
            ViewBindings.findChildViewById<MaterialTextView>(root, 2131364223) ?: return@run
            missingId = 2131364264
            val checkingErrorText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131364264) ?: return@run
            missingId = 2131364315
            ViewBindings.findChildViewById<MaterialTextView>(root, 2131364315) ?: return@run
            missingId = 2131364386
            ViewBindings.findChildViewById<MaterialTextView>(root, 2131364386) ?: return@run
            missingId = 2131364387
            val ndsAmountText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131364387) ?: return@run
            missingId = 2131364446
            ViewBindings.findChildViewById<MaterialTextView>(root, 2131364446) ?: return@run
            missingId = 2131364482
            ViewBindings.findChildViewById<MaterialTextView>(root, 2131364482) ?: return@run
            missingId = 2131364531
            ViewBindings.findChildViewById<MaterialTextView>(root, 2131364531) ?: return@run
            missingId = 2131364532
            val totalAmountText = ViewBindings.findChildViewById<MaterialTextView>(root, 2131364532) ?: return@run
            // The root is cast to ConstraintLayout, and the views are passed in the order of the
            // binding's constructor parameters.
            return CreateInvoiceBinding(
                root as ConstraintLayout,
                addProductButton,
                createButton,
                createWithoutCheckButton,
                buttonBar,
                signSelector,
                counterpartyCheckingView,
                counterpartyCheckingContainer,
                descriptionInput,
                numberInput,
                innInput,
                kppInput,
                purposeInput,
                dateInput,
                failedToLoadView,
                addProductIconButton,
                signButton,
                descriptionLayout,
                innLayout,
                kppLayout,
                purposeLayout,
                counterpartyNameLayout,
                productsRecyclerView,
                scrollView,
                toolbar,
                checkingErrorText,
                ndsAmountText,
                totalAmountText
            )
        }
        // This is reached only if a lookup returned null; getResourceName turns the id into a
        // readable name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Flags the INN field when it holds text but the presenter's counterpartyCheckEnabled flag is
     * off; an empty field or an enabled flag clears the error.
     */
    fun validateTaxNumber() {
        binding?.let { binding ->
            val innLayout = binding.innLayout
            val text = binding.innInput.text
            // The flag is set by MaskedInputWatcherWithPlaceholder; for example 11 extracted
            // digits leave it false, so the error resource is shown.
            if (!text.isNullOrEmpty() && !presenter.counterpartyCheckEnabled) {
                innLayout.setErrorRes(2132017646)
                return
            }
            innLayout.error = null
        }
    }

    /**
     * Applies the same check to the KPP field, using the presenter's validationEnabled flag set by
     * TaxNumberInputWatcher.
     */
    fun validateCounterpartyName() {
        binding?.let { binding ->
            val kppLayout = binding.kppLayout
            val text = binding.kppInput.text
            // validationEnabled is true for an empty or complete KPP, so only a partly typed value
            // gets the error.
            if (!text.isNullOrEmpty() && !presenter.validationEnabled) {
                kppLayout.setErrorRes(2132017646)
                return
            }
            kppLayout.error = null
        }
    }

    /**
     * Passes the state to the checking view, then sets which create button and error text are
     * visible for it.
     */
    override fun showCounterPartyChecking(state: CounterPartyCheckingView.CheckingState, animate: Boolean) {
        binding?.let { binding ->
            val createWithoutCheckButton: View = binding.createWithoutCheckButton
            val createButton: View = binding.createButton
            val checkingErrorText = binding.checkingErrorText
            binding.counterpartyCheckingView.bindState(state, animate)
            when (state) {
                CounterPartyCheckingView.CheckingState.DEFAULT -> {
                    checkingErrorText.gone()
                    createButton.visibility = View.VISIBLE
                    createWithoutCheckButton.gone()
                    setWithSign(false)
                }
                // The result states leave setWithSign alone, so the create buttons keep whatever
                // enabled state they had.
                CounterPartyCheckingView.CheckingState.RESULT_WARNING,
                CounterPartyCheckingView.CheckingState.RESULT_DISTRUST,
                CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN,
                CounterPartyCheckingView.CheckingState.RESULT_TRUST -> {
                    checkingErrorText.gone()
                    createButton.visibility = View.VISIBLE
                    createWithoutCheckButton.gone()
                }
                // A failed check hides createButton and offers createWithoutCheckButton, which
                // also calls presenter.createInvoice, and disables the sign-dependent buttons.
                CounterPartyCheckingView.CheckingState.ERROR_RETRY -> {
                    checkingErrorText.visibility = View.VISIBLE
                    checkingErrorText.setText(2132017641)
                    setWithSign(false)
                    createButton.gone()
                    createWithoutCheckButton.visibility = View.VISIBLE
                }
                // INVISIBLE rather than gone keeps the error text's space in the layout while the
                // check runs.
                CounterPartyCheckingView.CheckingState.CHECKING -> {
                    checkingErrorText.visibility = View.INVISIBLE
                    setWithSign(false)
                    createButton.visibility = View.VISIBLE
                    createWithoutCheckButton.gone()
                }
            }
        }
    }

    /**
     * While loading, the failed-to-load view fades in and the form's scroll view is removed from
     * the layout; both flip back when loading ends.
     */
    override fun setLoading(loading: Boolean) {
        binding?.let { binding ->
            binding.failedToLoadView.setFadeVisible(loading)
            binding.scrollView.setVisibleOrGone(!loading)
        }
    }

    /**
     * Shows the hint snackbar once the root view has a measured size; it returns at once if the
     * fragment has no view.
     */
    fun showToolbarHint() {
        val view = view ?: return
        view.viewTreeObserver.addOnGlobalLayoutListener(ToolbarHintOnLayout(view, this))
    }

    /**
     * Despite its name, this writes into purposeInput, and only when the trimmed text differs from
     * the value passed in.
     */
    override fun showComment(purpose: String) {
        val purposeInput = binding?.purposeInput ?: return
        if (purposeInput.getText().trimmedEditable() != purpose) {
            purposeInput.setText(purpose)
        }
    }

    /**
     * Changes the selector's checked state only when it differs from the requested value.
     */
    override fun setSignVisible(checked: Boolean) {
        val signSelector = binding?.signSelector ?: return
        if (signSelector.isChecked != checked) {
            signSelector.isChecked = checked
        }
    }

    /**
     * Drops the watcher references before the view is destroyed; the listener classes read them
     * through safe calls, so later callbacks find null.
     */
    override fun onDestroyView() {
        itemMaskWatcher = null
        taxMaskWatcher = null
        super.onDestroyView()
    }

    /**
     * Wires every input and button to the presenter; all of it depends on binding, which exists
     * after super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            val descriptionInput = binding.descriptionInput
            val buttonBar = binding.buttonBar
            val createButton = binding.createButton
            val purposeInput = binding.purposeInput
            val addProductButton = binding.addProductButton
            val toolbar = binding.toolbar
            val counterpartyCheckingView = binding.counterpartyCheckingView
            // Scrolling the form hides the keyboard, and the root and toolbar take system-bar
            // insets so content is not drawn under them.
            binding.scrollView.hideKeyboardOnScroll()
            binding.root.applySystemInsets()
            counterpartyCheckingView.bindState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
            // The retry action in the checking view runs the counterparty check again.
            counterpartyCheckingView.onAgainClick = { presenter.checkCounterparty() }
            binding.createWithoutCheckButton.setOnClickListener { presenter.createInvoice() }
            binding.counterpartyCheckingContainer.applySystemInsets()
            toolbar.applyStatusBarInsets()
            toolbar.setOnNavClickListener { navigateBack() }
            // The add button is enabled only after its first layout with a non-zero size;
            // ButtonEnableOnLayout removes itself after that.
            addProductButton.viewTreeObserver.addOnGlobalLayoutListener(ButtonEnableOnLayout(addProductButton, binding))
            // Pasted purpose text replaces the field's content, trimmed at both ends.
            purposeInput.onPaste = { pasted -> binding.purposeInput.setText(pasted.trim()) }
            // Pasted INN and KPP text keeps only digits before validation; for example "77-01 23"
            // becomes "770123".
            binding.innInput.onPaste = { pasted ->
                binding.innInput.setText(pasted.filter { it.isDigit() })
                validateTaxNumber()
            }
            binding.kppInput.onPaste = { pasted ->
                binding.kppInput.setText(pasted.filter { it.isDigit() })
                validateCounterpartyName()
            }
            // Tapping the failed-to-load view reloads the form's data in the presenter's scope.
            binding.failedToLoadView.setOnClickListener { presenter.scope.launch { presenter.loadDataCoroutine() } }
            purposeInput.addTextChangedListener(DescriptionTextWatcher(binding, this))
            // The payer field (dateInput, the input of counterpartyNameLayout) opens the payer search
            // with the draft's payer name, as case 6 of FragmentClickListener does.
            binding.dateInput.setOnClickListener { navigateTo(ToSearchPartnerDirections(presenter.draftInvoice?.partnerName)) }
            // The presenter shows the invoice date in numberInput (setNumber), which picks it.
            binding.numberInput.setOnClickListener { pickDate() }
            val productsRecyclerView = binding.productsRecyclerView
            productsRecyclerView.itemAnimator = DefaultItemAnimator()
            // Removal passes a copy of the draft's products, or an empty list when there is no
            // draft, together with the product to remove.
            val onProductRemove: (Invoice.Product) -> Unit = { product -> presenter.scope.launch { presenter.deleteProductCoroutine(ArrayList(presenter.draftInvoice?.products.orEmpty()), product) } }
            // A product of the invoice opens the product screen in edit mode (ToProductDirections'
            // arguments are the product screen's), so its save replaces it in the invoice; the form's
            // to_product action leads to the saved products, whose pick adds a product.
            val onProductClick: (Invoice.Product) -> Unit = { product ->
                androidx.navigation.fragment.NavHostFragment.findNavController(this@CreateInvoiceFragment)
                    .navigate(com.qualeto.android.R.id.productFragment, ToProductDirections(product, true).arguments)
            }
            // The adapter diffs products with ProductDiffCallback, and each row binds through
            // bindProduct with the click and remove handlers.
            val productAdapter = ProductAdapter(
                ProductDiffCallback(),
                adapterDelegateViewBinding<Invoice.Product, Invoice.Product, ItemInvoiceProductBinding>(
                    { layoutInflater, parent -> ItemInvoiceProductBinding.inflate(layoutInflater, parent, false) }
                ) {
                    bindProduct(onProductClick, onProductRemove)
                }
            )
            productsRecyclerView.adapter = productAdapter
            // Nested scrolling is off so the list scrolls with the surrounding NestedScrollView
            // instead of on its own.
            productsRecyclerView.isNestedScrollingEnabled = false
            addProductButton.setOnClickListener { navigateTo(ToProductDirections()) }
            // The create button and the button bar's second button both call
            // presenter.createInvoice.
            createButton.setOnClickListener { presenter.createInvoice() }
            buttonBar.setOnSecondClickListener { presenter.createInvoice() }
            binding.addProductIconButton.setOnClickListener { navigateTo(ToProductDirections()) }
            descriptionInput.addTextChangedListener(NoteTextWatcher(binding, this))
            // Checking the sign selector tells the presenter through setWithSign in its scope.
            binding.signSelector.onCheckListener = { isChecked -> presenter.scope.launch { presenter.setWithSign(isChecked) } }
            // The client's signature: the addition screen (the signature screen with both marks is out).
            binding.signButton.setOnClickListener { navigateTo(ToSignatureAdditionFragmentAction(SignatureAdditionFragment.AdditionType.SIGNATURE)) }
            descriptionInput.setOnDoneAction { binding.descriptionInput.clearFocus() }
            // In edit mode the create actions and the toolbar title switch to their edit-mode
            // texts.
            if (args.isEditMode) {
                createButton.setText(R.string.add)
                buttonBar.setSecondButtonText(R.string.add)
                toolbar.setTitle(R.string.saving_draft_invoice)
            }
        }
    }

    /** The invoice date from a date picker, as the presenter's date step takes it. */
    private fun pickDate() {
        // A new picker is built on each tap, with no preset selection.
        val picker = MaterialDatePicker.Builder.datePicker().build()
        // The confirmed selection arrives as epoch milliseconds and is wrapped in a Date for the
        // presenter.
        picker.addOnPositiveButtonClickListener { millis -> presenter.scope.launch { presenter.selectNewDateCoroutine(java.util.Date(millis)) } }
        dateValidator = picker
        picker.show(childFragmentManager, null)
    }

    /**
     * Shows the products and their totals, and swaps between the two add buttons depending on
     * whether the list is empty.
     */
    override fun showProducts(products: List<Invoice.Product>) {
        val binding = binding ?: return
        (binding.productsRecyclerView.adapter as? ProductAdapter)?.items = products
        // An empty list shows the icon button and hides the floating one; any product reverses
        // this.
        binding.addProductIconButton.setVisibleOrGone(products.isEmpty())
        binding.addProductButton.setVisibleOrGone(products.isNotEmpty())
        // Product sums are added as BigDecimal; an empty list sums to zero.
        binding.totalAmountText.text = AppHelper.formatDecimal(products.sumOf { it.sum }, MoneyFormat(), 30)
        val ndsTotal = products.sumOf { it.ndsSum }
        // compareTo is used because it treats 0 and 0.00 as equal, which BigDecimal.equals does
        // not, so a VAT total of 0.00 also shows the without-VAT text.
        binding.ndsAmountText.text = if (ndsTotal.compareTo(BigDecimal.valueOf(0L)) == 0) {
            getString(R.string.without_vat)
        } else {
            AppHelper.formatDecimal(ndsTotal, MoneyFormat(), 30)
        }
    }

    /**
     * Enables or disables both create actions together.
     */
    override fun setWithSign(isEnabled: Boolean) {
        binding?.let { binding ->
            binding.createButton.isEnabled = isEnabled
            binding.buttonBar.setSecondButtonEnabled(isEnabled)
        }
    }

    /**
     * Shows or hides the create button's progress indicator according to the flag.
     */
    override fun showSignatureDialog(createInvoice: Boolean) {
        binding?.createButton?.setVisibleProgress(createInvoice)
    }

    /**
     * Turns on the progress bar inside the failed-to-load view.
     */
    override fun showSuccess() {
        binding?.failedToLoadView?.setVisibleProgressBar(true)
    }

    /**
     * Runs on each change to the masked INN: it adjusts the placeholder to fit the input, sets the
     * presenter's INN check flag, and sends the digits to the presenter.
     */
    private class MaskedInputWatcherWithPlaceholder(
        private val binding: CreateInvoiceBinding,
        private val fragment: CreateInvoiceFragment
    ) : MaskTextWatcher.MaskWatcherListener {
        override fun onMaskedValueChanged(
            formattedValue: String,
            extractedValue: String,
            complete: Boolean
        ) {
            val innLayout = binding.innLayout
            val watcher = fragment.itemMaskWatcher
            val inputLength = formattedValue.length
            // Without a watcher, the placeholder length falls back to the input's own length, so
            // the longer-format branch is skipped.
            val placeholderLength = watcher?.placeholder()?.length ?: formattedValue.length
            if (inputLength > placeholderLength) {
                // Input outgrew the current mask: show the longer format without its brackets
                watcher?.placeholders?.forEach { format ->
                    if (format.length >= formattedValue.length) {
                        innLayout.placeholderText = format.replace("[", "").replace("]", "")
                    }
                }
            } else {
                innLayout.placeholderText = watcher?.placeholder()
            }
            // A tax number has either 10 or 12 digits
            fragment.presenter.counterpartyCheckEnabled = extractedValue.length == 10 || extractedValue.length == 12
            val presenter = fragment.presenter
            // Blank digits become null and then an empty string, so the presenter always gets a
            // non-null INN.
            val inn = extractedValue.nullIfBlank()
            // Only while the user is typing does this cancel a running check and reset the
            // checking view; programmatic setText in an unfocused field keeps the current check.
            if (binding.innInput.isFocused) {
                presenter.checkJob?.cancel()
                presenter.viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.DEFAULT, false)
            }
            presenter.scope.launch { presenter.enterInnCoroutine(inn.orEmpty()) }
        }
    }

    /**
     * Runs on each change to the masked KPP, refreshing its placeholder and reporting the digits
     * to the presenter.
     */
    private class TaxNumberInputWatcher(
        private val binding: CreateInvoiceBinding,
        private val fragment: CreateInvoiceFragment
    ) : MaskTextWatcher.MaskWatcherListener {
        override fun onMaskedValueChanged(
            formattedValue: String,
            extractedValue: String,
            complete: Boolean
        ) {
            val kppLayout = binding.kppLayout
            val watcher = fragment.taxMaskWatcher
            kppLayout.placeholderText = watcher?.placeholder()
            // An empty KPP counts as valid as well as a complete one; for example three of nine
            // digits gives false.
            fragment.presenter.validationEnabled = complete || extractedValue.length == 0
            val presenter = fragment.presenter
            val kpp = extractedValue.nullIfBlank()
            presenter.scope.launch { presenter.enterKppCoroutine(kpp.orEmpty()) }
        }
    }

    /**
     * Waits for the add button's first layout with a non-zero size, then enables it.
     */
    private class ButtonEnableOnLayout(
        private val button: FloatingActionButton,
        private val binding: CreateInvoiceBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes with a zero width or height are skipped; the listener stays registered
            // until a real size arrives.
            if (button.measuredWidth <= 0 || button.measuredHeight <= 0) return
            button.viewTreeObserver.removeOnGlobalLayoutListener(this)
            binding.addProductButton.isEnabled = true
        }
    }

    /**
     * Shows the toolbar hint snackbar once, after the root view has been laid out with a size.
     */
    private class ToolbarHintOnLayout(
        private val view: View,
        private val fragment: CreateInvoiceFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself after the first sized layout makes the snackbar appear only once per
            // call to showToolbarHint.
            if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val toolbar = fragment.binding?.toolbar
            fragment.showSnackbarWithDefaults(
                R.string.clickHint,
                iconRes = R.drawable.ic_snack_hint,
                anchorView = toolbar
            )
        }
    }

    /**
     * Watches purposeInput: it sends the trimmed text to the presenter and shows a character
     * counter near the limit.
     */
    private class DescriptionTextWatcher(
        private val binding: CreateInvoiceBinding,
        private val fragment: CreateInvoiceFragment
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val presenter = fragment.presenter
            // Null or blank input is sent as an empty string to the presenter's setNumberInvoice.
            val text = s.trimmedEditableOrNull()
            presenter.scope.launch { presenter.setNumberInvoice(text.orEmpty()) }
            val current = s.trimmedEditableOrNull()
            val purposeLayout = binding.purposeLayout
            val trimmed = current.toString().trim()
            // From 70 characters the helper shows the count against 90; for example 75 characters
            // shows the count for 75 of 90, and shorter text clears it.
            if (trimmed.isNotEmpty() && trimmed.length >= 70) {
                purposeLayout.setHelperSecondText(fragment.getString(R.string.charactersCount, trimmed.length, 90))
                return
            }
            purposeLayout.setHelperSecondText("")
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * Watches descriptionInput: it sends the raw text to the presenter's setComment and shows a
     * counter, then an error, against a 500-character limit.
     */
    private class NoteTextWatcher(
        private val binding: CreateInvoiceBinding,
        private val fragment: CreateInvoiceFragment
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val presenter = fragment.presenter
            val text = s?.toString()
            presenter.scope.launch { presenter.setComment(text.orEmpty()) }
            val descriptionLayout = binding.descriptionLayout
            val current = s?.toString()
            val messageLimit = 500
            val currentLength = current.toString().trim().length
            // The counter appears 20 characters before the limit, so below 480 characters nothing
            // is shown.
            val minMessageError = messageLimit - 20
            when {
                // For example, 479 trimmed characters reset the error and clear both secondary
                // texts.
                currentLength < minMessageError -> {
                    descriptionLayout.resetErrorState()
                    descriptionLayout.setErrorSecondText("")
                    descriptionLayout.setHelperSecondText("")
                }
                // From 480 to 500 characters inclusive the helper shows the count, for example 490
                // of 500, with no error.
                currentLength <= messageLimit -> {
                    descriptionLayout.resetErrorState()
                    descriptionLayout.setHelperSecondText(
                        fragment.getString(R.string.charactersCount, currentLength, messageLimit)
                    )
                }
                else -> {
                    // Above 500 the count moves into the error's secondary text and the main error
                    // names the excess.
                    descriptionLayout.setErrorSecondText(
                        fragment.getString(R.string.charactersCount, currentLength, messageLimit)
                    )
                    val resources = descriptionLayout.viewResources
                    // The excess selects the plural form; for example 503 characters gives 3.
                    val excess = currentLength - messageLimit
                    descriptionLayout.error = resources.getQuantityString(
                        R.plurals.so_much_symbols,
                        excess,
                        excess
                    )
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
