/*
 * Drives a rating screen: the presenter from getRatePresenter pushes state in through the RateView
 * methods, and the listeners wired in onViewCreated send the user's stars, qualities, amount,
 * comment and button taps back to it. Views come from createBinding, which fails at once when the
 * layout lacks any of them. Every method reaches them through the nullable _binding, so a call
 * made while there is no binding does nothing. Quick-amount toggle buttons are added at run time
 * and kept in step with the typed amount through bridge and a shared focus flag. Subclasses supply
 * the presenter and the title, description and button strings.
 */
package app.dispatch

import com.qualeto.android.R
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.advisor.QualityObject
import app.databinding.ItemQualityBinding
import app.databinding.RateFragmentBinding
import app.ui.snack.Snack
import app.ui.card.FeedbackAdapter
import app.ui.card.FeedbackDiffCallback
import app.ui.helpers.addDivider
import app.ui.helpers.TextHelpers.nullIfBlank
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.TextHelpers.parseLocalizedDouble
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.ViewHelper.setTouchBlocker
import app.ui.helpers.showSnackbarWithDefaults
import app.format.AppHelper
import app.ui.screen.BaseFragment
import app.ui.store.DelegateAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.common.rate.BaseRatePresenter
import com.qualeto.android.feature.common.rate.view.ManagerCardStyle
import com.qualeto.android.feature.common.rate.view.ManagerCardView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.rating.RatingItem
import com.qualeto.core.ui.widget.rating.RatingItem.Companion.applyRating
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import kotlin.jvm.internal.Ref

abstract class RateFragment : BaseFragment<ViewBinding>(), RateView {

    /**
     * Reads the base binding as this screen's binding; it is null whenever the base binding is,
     * and every view method then skips its work.
     */
    private val _binding: RateFragmentBinding?
        get() = binding as RateFragmentBinding?

    var bridge: ToggleCheckedListener? = null

    abstract fun getRatePresenter(): BaseRatePresenter<*>
    abstract val titleRes: Int
    /**
     * Used twice: as the subtitle text, and as a format that showManagerCard fills with the
     * manager's full name for the message text.
     */
    abstract val descriptionRes: Int
    abstract val buttonTextRes: Int

    private fun getPresenter() = getRatePresenter()

    override fun setProgressVisible(visible: Boolean) {
        _binding?.failedView?.setVisibleProgressBar(visible)
    }

    /**
     * Only the message, amount title, toggles, account row and amount field change here; the
     * manager card, rating, comment and buttons keep their visibility.
     */
    override fun setContentVisible(visible: Boolean) {
        _binding?.run {
            messageText.visibility = if (visible) View.VISIBLE else View.GONE
            amountTitleText.visibility = if (visible) View.VISIBLE else View.GONE
            toggleGroup.visibility = if (visible) View.VISIBLE else View.GONE
            accountItem.visibility = if (visible) View.VISIBLE else View.GONE
            amountInput.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setFadeVisible(visible: Boolean) {
        _binding?.failedView?.setFadeVisible(visible)
    }

    override fun setButtonProgressVisible(visible: Boolean) {
        _binding?.primaryButton?.setVisibleProgress(visible)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        _binding?.run {
            primaryButton.isEnabled = enabled
            // The second button stays enabled while the comment field has focus, even when enabled
            // is false: enabled false with the comment focused turns the primary button off but
            // leaves the second one on.
            buttonBar.setSecondButtonEnabled(enabled || commentInput.isFocused)
        }
    }

    /**
     * A non-null message goes up to the parent fragment manager as a result under the key SNACK; a
     * null message means the default success snackbar shown here, anchored to the toolbar.
     */
    override fun showSnack(message: Snack?) {
        if (message != null) {
            parentFragmentManager.setFragmentResult("SNACK", bundleOf("SNACK" to message))
        } else {
            showSnackbarWithDefaults(
                R.string.doc_success_rate,
                iconRes = R.drawable.lorry_icon,
                anchorView = _binding?.toolbar
            )
        }
    }

    override fun setAmount(amount: Double?) {
        _binding?.run {
            // Stops when the field already holds this amount, so an equal value never rewrites the
            // field.
            if (amountInput.getAmount() == amount) return
            amountInput.setAmount(amount)
        }
    }

    override fun showSrcAccount(account: BankAccount) {
        _binding?.run {
            accountItem.bind(account, AccountSelectionType.FROM)
        }
    }

    /**
     * The description argument goes to the card only; the message text is built from
     * descriptionRes and the name instead.
     */
    override fun showManagerCard(fullName: String, description: String, paymentForms: Any?) {
        _binding?.run {
            managerCard.bind(fullName, description, paymentForms, ManagerCardStyle.SMALL)
        }
        _binding?.run {
            messageText.text = getString(descriptionRes, fullName)
        }
    }

    /**
     * The cast relies on the FeedbackAdapter that initRecycler installs in onViewCreated.
     */
    override fun showRates(qualities: List<QualityObject>) {
        _binding?.run {
            (recycler.adapter as FeedbackAdapter).setItems(qualities)
        }
    }

    override fun selectPercentToggle(percent: Double) {
        _binding?.run {
            // Only the integer part is compared, e.g. 15.9 becomes "15". It is checked against
            // each whole label, built the same way as in addQuickAmounts.
            val target = percent.toInt().toString()
            val targetLabel = requireContext().getString(R.string.percent, target)
            // Only the first unchecked match is checked, through the group so its listeners hear
            // it, and the loop then ends, leaving later buttons untouched; a match that is already
            // checked is passed over. For percent 10.0 with buttons for 5, 10 and 15 where 5 is
            // checked, 5 is unchecked and then 10 is checked.
            for (i in 0 until toggleGroup.childCount) {
                val button = toggleGroup.getChildAt(i) as? MaterialButton ?: continue
                val isMatch = button.text.toString() == targetLabel
                when {
                    isMatch && !button.isChecked -> {
                        toggleGroup.check(button.id)
                        return
                    }
                    // Nothing is unchecked while bridge is null, which is the case until
                    // onViewCreated creates it and after onDestroyView clears it.
                    !isMatch && button.isChecked -> {
                        // Uncheck without notifying the group's own listener
                        bridge?.let {
                            toggleGroup.removeOnButtonCheckedListener(it)
                            button.isChecked = false
                            toggleGroup.addOnButtonCheckedListener(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call appends new buttons and keeps the old ones, so calling it twice duplicates them.
     * Labels use only the integer part, so 12.5 and 12.0 both give the label for 12, the same
     * label selectPercentToggle looks for.
     */
    override fun addQuickAmounts(amounts: List<Double>) {
        amounts.forEach { amount ->
            _binding?.run {
                val button = layoutInflater.inflate(
                    R.layout.view_toggle_button, toggleGroup, false
                ) as MaterialButton
                // A fresh id lets toggleGroup.check find this button by id.
                button.id = View.generateViewId()
                button.text = requireContext().getString(R.string.percent, amount.toInt().toString())
                toggleGroup.addView(button)
            }
        }
    }

    /**
     * Restores a whole state at once; the amount is written only if it differs, and a non-null
     * amount also selects the matching toggle.
     */
    override fun render(rating: Int?, amount: Double?, comment: String?, qualities: List<QualityObject>?) {
        _binding?.run {
            // Inside this block isHintAnimationEnabled belongs to commentLayout; it is off while
            // the comment is set, so the hint moves without animating, and on again afterwards.
            with(commentLayout) {
                rating?.let { it.applyRating(ratingItem) }
                if (amountInput.getAmount() != amount) amountInput.setAmount(amount)
                amount?.let { selectPercentToggle(it) }
                isHintAnimationEnabled = false
                commentInput.setText(comment)
                isHintAnimationEnabled = true
                qualities?.let { showRates(it) }
            }
        }
    }

    /**
     * The same call a star tap makes before it tells the presenter.
     */
    override fun setRating(rating: Int) {
        _binding?.run {
            rating.applyRating(ratingItem)
        }
    }

    /**
     * Each lookup first stores its id in missingId; a failed lookup leaves run with that id still
     * stored, and the code after run throws naming it. When every view is found, the return inside
     * run leaves the whole function, so the throw is reached only on a missing view. With no
     * et_comment in the layout, for example, the message ends with the full resource name of
     * et_comment.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_rate, container, false)
        var missingId = R.id.account_item
        run {
            val accountItem = ViewBindings.findChildViewById<AccountItem>(view, missingId) ?: return@run
            missingId = R.id.btn_primary
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, missingId) ?: return@run
            missingId = R.id.button_bar
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, missingId) ?: return@run
            missingId = R.id.container
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.et_amount
            val amountInput = ViewBindings.findChildViewById<AmountInputEditText>(view, missingId) ?: return@run
            missingId = R.id.et_comment
            val commentInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, missingId) ?: return@run
            missingId = R.id.failed_view
            val failedView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, missingId) ?: return@run
            missingId = R.id.input_layout_comment
            val commentLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, missingId) ?: return@run
            missingId = R.id.manager_card
            val managerCard = ViewBindings.findChildViewById<ManagerCardView>(view, missingId) ?: return@run
            missingId = R.id.rating_item
            val ratingItem = ViewBindings.findChildViewById<RatingItem>(view, missingId) ?: return@run
            missingId = R.id.recycler
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.scroll
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = R.id.toggle_group
            val toggleGroup =
                ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, missingId) ?: return@run
            missingId = R.id.tv_subtitle
            val subtitleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = R.id.tv_amount_title
            val amountTitleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = R.id.tv_message
            val messageText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            // The root of fragment_rate must be a ConstraintLayout or this cast throws.
            return RateFragmentBinding(
                view as ConstraintLayout, accountItem, primaryButton, buttonBar, contentLayout,
                amountInput, commentInput, failedView, commentLayout, managerCard, ratingItem,
                recycler, scrollView, toggleGroup, toolbar, subtitleText, amountTitleText, messageText
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.run {
            with(this) {
                toolbar.apply {
                    setPressLift()
                    setOnNavClickListener { parentFragmentManager.popBackStack() }
                    setTitle(titleRes)
                }

                subtitleText.setText(descriptionRes)
                primaryButton.setText(buttonTextRes)

                // The account row starts empty until showSrcAccount fills it.
                accountItem.bind(null, AccountSelectionType.FROM)

                // A BankAccount chosen elsewhere comes back under CHANGE_ACCOUNT_KEY as the
                // ACCOUNT parcelable; it replaces the presenter's account and is shown at once,
                // and a result without one changes nothing.
                this@RateFragment.setFragmentResultListener(CHANGE_ACCOUNT_KEY) { _, data ->
                    @Suppress("DEPRECATION")
                    val account = data.getParcelable("ACCOUNT") as BankAccount?
                    if (account != null) {
                        getPresenter().bankAccount = account
                        showSrcAccount(account)
                    }
                }

                // Retry asks the presenter to load the data again.
                failedView.btnTryAgain.setOnClickListener { getPresenter().loadData() }

                setTouchBlocker(scrollView)
                root.setRippleWithListener(flags = 8)
                contentLayout.setRippleWithListener(flags = 519)
                // The bar's second button and the primary button both lead to the same presenter
                // call.
                buttonBar.setOnSecondClickListener { getPresenter().onContinueClicked() }
                primaryButton.setOnClickListener { getPresenter().onContinueClicked() }

                // The stars light only through setRating: a tap lights them up to the tapped one.
                ratingItem.onRatingClick = { rating -> setRating(rating); getPresenter().onRatingSelected(rating) }

                initRecycler(recycler)

                commentInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Each edit sends the full text to the presenter. From 480 characters on, the
                    // second helper text shows the length against 500, for example 485 of 500, and
                    // below 480 it is blank.
                    override fun afterTextChanged(s: Editable?) {
                        val text = s?.toString() ?: ""
                        getPresenter().onCommentChanged(text)

                        val toSpend = s?.toString() ?: ""
                        commentLayout.run {
                            if (toSpend.isNotEmpty() && toSpend.length >= 480) {
                                helperSecondText = getString(R.string.some_remain, toSpend.length, 500)
                            } else {
                                helperSecondText = ""
                            }
                        }
                    }
                })

                commentInput.setOnFocusChangeListener { _, hasFocus ->
                    getPresenter().onCommentFocusChanged(hasFocus)
                }

                // A mutable box shared by the amount watcher below and the ToggleCheckedListener;
                // while its element is false, every amount edit clears the checked toggle.
                val isUserFocused = Ref.BooleanRef()

                amountInput.binding.editText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            if (!isUserFocused.element) toggleGroup.clearChecked()

                            // Blank text is sent as null; anything else goes through
                            // parseLocalizedDouble.
                            val input = amountInput.getText().nullIfBlank()?.let { parseLocalizedDouble(it) }
                            getPresenter().onAmountChanged(input)
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    }
                )

                amountInput.setOnFocusChangeListener { _, hasFocus ->
                    getPresenter().onAmountFocusChanged(hasFocus)
                }

                // The end icon empties the amount field.
                amountInput.binding.inputLayout.setEndIconOnClickListener {
                    amountInput.setText("")
                }

                // Pasting replaces the whole comment with the first clipboard item's text instead
                // of inserting it; an empty clipboard or blank text leaves the comment as it is.
                commentInput.onPaste = {
                    val clipboard = requireContext().getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val item = clipboard.primaryClip?.getItemAt(0)
                    val text = item?.text?.toString()
                    if (!text.isNullOrBlank()) commentInput.setText(text)
                }

                // Built after the other listeners, with the root view, the shared flag, this
                // binding and the fragment; requireNotNull below holds because bridge was set just
                // before.
                bridge = ToggleCheckedListener(view, isUserFocused, this, this@RateFragment)

                with(toggleGroup) {
                    addOnButtonCheckedListener(requireNotNull(bridge))
                }

                accountItem.setOnClickListener { getPresenter().onSrcSelectionClick() }
            }
        }
    }

    /**
     * Clearing bridge first means a later selectPercentToggle call unchecks nothing.
     */
    override fun onDestroyView() {
        bridge = null
        super.onDestroyView()
    }

    /**
     * Sizes the grid so a row holds as many quality cells as fit the screen width less 24dp. Each
     * cell normally takes two spans, so spanCount is twice the cells per row: for instance a 96px
     * button, 24px spacing and a 1080px screen with 72px taken off give 1008 / 120 = 8 cells, so
     * 16 spans.
     */
    private fun RateFragmentBinding.initRecycler(recycler: RecyclerView) {
        val buttonSize = recycler.resources.getDimensionPixelSize(R.dimen.quality_button_size)
        val spacing = AppHelper.dpToPx(8)
        val cellSize = buttonSize + spacing

        val availableWidth = recycler.resources.displayMetrics.widthPixels - AppHelper.dpToPx(24)
        val spanCount = (availableWidth / cellSize) * 2

        recycler.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = RateSpanSizeLookup(
                recycler = recycler,
                spanCount = spanCount
            )
        }
        recycler.isNestedScrollingEnabled = false

        // A tap flips the quality's choice and reports the new state.
        val onQualityClick: (QualityObject) -> Unit = { quality -> quality.isSelected = !quality.isSelected; getPresenter().onRatingResult(quality.isSelected, quality) }
        val adapter = FeedbackAdapter(FeedbackDiffCallback())
        // A single delegate whose matching lambda returns true for any input, so each item is
        // drawn with ItemQualityBinding.
        adapter.delegatesManager.addDelegate(
            DelegateAdapter<QualityObject, QualityObject, ItemQualityBinding>(
                { inflater, parent -> ItemQualityBinding.inflate(inflater, parent, false) },
                { _, _, _ -> true },
                {
                    // The check shows the quality's name and whether it is chosen; the whole cell takes the tap.
                    val check = itemView.findViewById<CompoundButton>(R.id.qualityCheckBox)
                    // Binding reads name and isSelected from the item, so a recycled cell shows
                    // its item's current state.
                    bind { check.text = (item as QualityObject).name; check.isChecked = (item as QualityObject).isSelected }
                    itemView.setOnClickListener {
                        // The model flips first, and the check then copies its new isSelected.
                        onQualityClick(item as QualityObject)
                        check.isChecked = (item as QualityObject).isSelected
                        // The box shows its new state at once, not after the tick's animation.
                        check.jumpDrawablesToCurrentState()
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
            )
        )

        recycler.adapter = adapter
        // Dividers are added in both directions to separate the grid's cells.
        recycler.addDivider(R.drawable.rate_divider_vertical, RecyclerView.VERTICAL)
        recycler.addDivider(R.drawable.rate_divider_horizontal, RecyclerView.HORIZONTAL)
    }

    /**
     * Lets the cells of a last, partly filled row share the full width. With cellsPerRow =
     * spanCount / 2, a lone item takes every span, a count that is a multiple of spanCount gives
     * each item 2, and otherwise the last itemCount % cellsPerRow items each take spanCount
     * divided by that remainder.
     */
    private class RateSpanSizeLookup(
        private val recycler: RecyclerView,
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val itemCount = recycler.adapter?.itemCount ?: 0
            return when {
                itemCount == 1 -> spanCount
                itemCount % spanCount == 0 -> 2
                // For spanCount 16 and 11 items the remainder is 3, so positions 8 to 10 take 16 /
                // 3 = 5 spans each. When the remainder is 0, as with 8 items, no position reaches
                // the threshold, every item takes 2 and the division is never done.
                position >= itemCount - itemCount % (spanCount / 2) ->
                    spanCount / (itemCount % (spanCount / 2))
                else -> 2
            }
        }
    }

    private companion object {
        /**
         * Result key under which a chosen account arrives, read by the listener set in
         * onViewCreated.
         */
        private const val CHANGE_ACCOUNT_KEY = "ACCOUNT_SELECTION"
    }
}
