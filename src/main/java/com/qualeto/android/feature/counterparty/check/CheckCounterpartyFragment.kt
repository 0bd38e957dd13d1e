/*
 * A screen that checks a counterparty by INN, linking a view binding built by hand to a Moxy
 * presenter and exposing view methods for the presenter to call. createBinding must succeed before
 * onViewCreated, which attaches the click listeners and the search-result listener; all of them
 * forward to the presenter. The INN field is masked only after showErrorMessage has run with a
 * string array of formats. Its watcher then cancels the presenter's running check on each edit,
 * and when the INN changes it resets the presenter's INN, company name and checking state. Each
 * binding update is skipped while the binding is null.
 */
package com.qualeto.android.feature.counterparty.check

import org.koin.android.ext.android.get
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView.CheckingState
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.ui.item.CheckCounterpartyBinding
import app.ui.helpers.fadeInDefault
import app.ui.helpers.applyTopInsets
import app.ui.helpers.hideKeyboard
import app.ui.helpers.applyBottomInsets
import app.ui.helpers.TextHelpers.nullIfBlank
import mask.MaskTextWatcher
import moxy.ktx.moxyPresenter

class CheckCounterpartyFragment : BaseFragment<ViewBinding>(), CheckCounterpartyView {

    /**
     * Mask watcher
     */
    private var maskWatcher: MaskTextWatcher? = null

    /**
     * Presenter
     */
    val presenter: CheckCounterpartyPresenter by moxyPresenter {
        // The presenter is built on first access, and the navigation arguments and the six values
        // resolved with get() are read at that point.
        CheckCounterpartyPresenter(args, get(), get(), get(), get(), get(), get())
    }

    val args by navArgs<CheckCounterpartyFragmentArgs>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(2131558571, container, false)
        // Binds the inflated layout, stopping at the first missing view
        var id = 2131362015
        run {
            val changeButton = ViewBindings.findChildViewById<TextButton>(view, id) ?: return@run
            id = 2131362028
            val secondaryButton = ViewBindings.findChildViewById<SecondaryButton>(view, id) ?: return@run
            id = 2131362086
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@run
            id = 2131362160
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, id) ?: return@run
            id = 2131362162
            val searchContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362398
            val checkingView = ViewBindings.findChildViewById<CounterPartyCheckingView>(view, id) ?: return@run
            id = 2131362438
            val bottomContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362596
            val innEditText = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362603
            val searchEditText = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362832
            val innInputLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id) ?: return@run
            id = 2131362840
            // This view must exist, but it is not passed to the binding.
            ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131363579
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            // This is reached only when all thirteen lookups succeed, and returning here skips the
            // throw.
            return CheckCounterpartyBinding(
                view as ConstraintLayout, changeButton, secondaryButton,
                primaryButton, buttonBar, searchContainer, checkingView, bottomContainer,
                innEditText, searchEditText, innInputLayout, scrollView, toolbar
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as CheckCounterpartyBinding?)?.run {
            root.fadeInDefault()
            bottomContainer.applyBottomInsets(2131166130)

            // Both bundle values come from getString and may be null; the presenter receives them
            // unchanged. The keys are those the search screen posts (SearchCounterpartyPresenter).
            this@CheckCounterpartyFragment.setFragmentResultListener("search_counterparty") { _, bundle ->
                val inn = bundle.getString(
                    "inn"
                )
                val counterpartyName = bundle.getString(
                    "name"
                )

                presenter.disableSearchForInn(inn, counterpartyName)
            }

            toolbar.applyTopInsets()
            toolbar.setOnNavClickListener {
                findNavController().navigateUp()
            }

            searchEditText
                .setOnClickListener {
                    presenter.showQuickSearchClicked()
                }

            // The primary button and the change button both lead to changeClicked.
            primaryButton.setOnClickListener {
                presenter.changeClicked()
            }

            changeButton.setOnClickListener {
                presenter.changeClicked()
            }

            secondaryButton.setOnClickListener {
                presenter.showSearchClicked()
            }

            searchEditText.setOnClickListener {
                presenter.showQuickSearchClicked()
            }

            buttonBar.setOnSecondClickListener {
                presenter.onNextClicked()
            }

            // The checking view's retry callback reopens search, the same as the secondary button.
            checkingView.onAgainClick = {
                presenter.showSearchClicked()
            }
        }
    }

    /**
     * Set next button enabled
     */
    override fun setNextButtonEnabled(enabled: Boolean) {

        (binding as CheckCounterpartyBinding?)?.run {
            // The primary and secondary buttons swap, so exactly one of them is visible for any
            // value of enabled.
            primaryButton.isVisible = !enabled
        }
        (binding as CheckCounterpartyBinding?)?.run {
            secondaryButton.isVisible = enabled
        }

        // The bar's text and light mode are set only on enabling. Disabling leaves them as they
        // were, for example still dark after setEditable.
        if (enabled) {
            (binding as CheckCounterpartyBinding?)?.run {
                buttonBar.setSecondButtonText(2132019456)
            }
            (binding as CheckCounterpartyBinding?)?.run {
                buttonBar.setDarkMode(false)
            }
        }
    }

    override fun showErrorMessage(panelRes: Int) {
        (binding as CheckCounterpartyBinding?)?.run {

            // If the layout has no EditText inside it, no watcher is created.
            val editText = innInputLayout.editText ?: return@run

            // panelRes names a string array of mask formats. Its first entry becomes the primary
            // format, and the full list is passed beside it, with affinity computed over the whole
            // string.
            val items = editText.resources.getStringArray(panelRes)
                .toList()

            val listener = object : MaskTextWatcher.MaskWatcherListener {

                override fun onMaskedValueChanged(
                    value: String,
                    extractedValue: String,
                    isFilledFully: Boolean
                ) {
                    // Without a watcher, the fallback equals the input length, which forces the
                    // else branch.
                    val maskValueLength = maskWatcher?.placeholder()?.length
                        ?: extractedValue.length

                    // input is longer than the current mask: show a longer placeholder
                    if (extractedValue.length > maskValueLength) {
                        maskWatcher?.placeholders
                            ?.filter { it.length >= extractedValue.length }
                            ?.map { it.replace("[", "").replace("]", "") }
                            ?.forEach {
                                innInputLayout.setPlaceholderText(it)
                            }
                    } else {
                        innInputLayout.setPlaceholderText(
                            maskWatcher?.placeholder()
                        )
                    }

                    val inn = value.nullIfBlank()
                    // Any pending check is cancelled on every masked change, even when the INN
                    // stays the same.
                    presenter.checkJob?.cancel(null)
                    // A blank value counts as null, so clearing the field resets the state once,
                    // and later blank edits change nothing.
                    if (presenter.inn != inn) {
                        presenter.inn = inn
                        // Another INN is not the picked company's: its name is dropped from the page and the invoice.
                        presenter.companyName = ""
                        searchEditText.text = null
                        presenter.showState(CheckingState.DEFAULT, false)
                        if (presenter.checkJob?.isActive == true) {
                            presenter.viewState.showLoading(true)
                        }
                    }
                }
            }

            // Each call builds a new watcher and stores it in maskWatcher, which the listener
            // above reads for its placeholders.
            maskWatcher = MaskTextWatcher(
                items.firstOrNull().orEmpty(), items, emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                innEditText,
                listener
            )
            innEditText.addTextChangedListener(maskWatcher)
            // The same watcher also receives the INN field's focus changes.
            innEditText.onFocusChangeListener = maskWatcher
        }
    }

    override fun showCheckingState(
        checkingState: CheckingState?,
        resultState: Boolean
    ) {
        (binding as CheckCounterpartyBinding?)?.run {
            // A null state is shown as DEFAULT, but the keyboard check below uses the raw value,
            // and there null falls into the else branch.
            checkingView.bindState(checkingState ?: CheckingState.DEFAULT, resultState)
        }

        when (checkingState) {
            CheckingState.CHECKING,
            CheckingState.RESULT_DISTRUST -> {
                // The keyboard is hidden even when the binding is gone, because this runs outside
                // the run block.
                hideKeyboard()
            }
            else -> {}
        }
    }

    override fun setEditable(isEditable: Boolean) {
        (binding as CheckCounterpartyBinding?)?.run {

            // This always switches the bar to dark mode, and only setNextButtonEnabled(true)
            // switches it back.
            buttonBar.setDarkMode(true)

            // The primary button's label depends on editability, and the change button shows only
            // when the screen is not editable.
            val nextString = when (isEditable) {
                true -> 2132017519
                else -> 2132017521
            }

            primaryButton.setText(nextString)
            changeButton.isVisible = !isEditable
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        (binding as CheckCounterpartyBinding?)?.run {
            // true enables the primary button and the bar's second button, and false disables
            // both.
            primaryButton.isEnabled = isVisible
            buttonBar.setSecondButtonEnabled(isVisible)
        }
    }

    override fun setSearchVisible(isVisible: Boolean) {
        (binding as CheckCounterpartyBinding?)?.run {
            searchContainer.isVisible = isVisible
        }
    }

    override fun showLoading(isLoading: Boolean) {
        (binding as CheckCounterpartyBinding?)?.run {
            buttonBar.setVisibleProgress(isLoading)
        }
    }

    override fun showAlert(title: String, text: String?) {
        (binding as CheckCounterpartyBinding?)?.run {
            // The title goes into the search field and the text into the INN field. Once
            // showErrorMessage has attached the INN field's watcher, this setText may reach the
            // listener and reset the presenter's INN.
            this.searchEditText.setText(title)
            this.innEditText.setText(text)
        }
    }
}
