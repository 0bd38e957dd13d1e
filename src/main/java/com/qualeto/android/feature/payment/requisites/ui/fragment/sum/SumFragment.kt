/*
 * A payment screen for entering a sum, choosing a requisite and writing a comment, driven by a
 * Moxy presenter that calls the show and set methods here. After clearInput has wired the
 * listeners, an edit to the amount field writes the new amount into the presenter's state and then
 * re-runs onAmountChanged on the comment. Comment edits also go through onAmountChanged, which
 * uses getFormattedAmount and findMaxSeparatorIndex to keep one commission suffix (a label plus a
 * computed sum) at the end of the text. The comment watchers share previousText and the
 * restoreText flag, and a length counter reports when the trimmed comment passes 190 or 210
 * characters.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum

import com.qualeto.android.R
import app.format.AppHelper
import app.requisites.ui.RequisitesAdapter
import app.ui.helpers.createRussianResources
import app.ui.helpers.nonEmptyText
import app.ui.helpers.TextHelpers.normalizeWhitespace
import app.ui.helpers.TextHelpers.parseLocalizedDouble
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.ViewHelper
import app.ui.helpers.trimmedText
import app.ui.screen.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentSumBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import androidx.fragment.app.setFragmentResultListener
import org.koin.android.ext.android.get
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import java.util.regex.Pattern
import moxy.ktx.moxyPresenter
import validation.InputPatterns
import androidx.viewbinding.ViewBindings

class SumFragment : BaseFragment<FragmentSumBinding>(), SumView, TabProgressGroup.NavigationListener {

    /**
     * Moxy creates the presenter lazily and keeps it across configuration changes; besides the
     * context, it receives seven dependencies resolved from Koin by type.
     */
    val presenter: SumPresenter by moxyPresenter { SumPresenter(requireContext(), get(), get(), get(), get(), get(), get(), get()) }
    /**
     * Read by the comment's first TextWatcher. When false, the next edit records an empty previous
     * text and sets the flag back to true, so only that one edit loses its restore point.
     */
    var restoreText = true

    // Inflates the layout and binds the required child views
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSumBinding {
        // Each required child is looked up in order, and id is updated before each lookup. The
        // first lookup that returns null leaves id pointing at the missing view, and control falls
        // through to the exception below.
        val view = inflater.inflate(2131558697, container, false)
        var id = 2131362136
        val tenPercentButton = ViewBindings.findChildViewById<View>(view, 2131362136) as MaterialButton?
        if (tenPercentButton != null) {
            id = 2131362137
            val twentyTwoPercentButton = ViewBindings.findChildViewById<View>(view, 2131362137) as MaterialButton?
            if (twentyTwoPercentButton != null) {
                id = 2131362138
                if ((ViewBindings.findChildViewById<View>(view, 2131362138) as MaterialButton?) != null) {
                    id = 2131362142
                    val noCommissionButton = ViewBindings.findChildViewById<View>(view, 2131362142) as MaterialButton?
                    if (noCommissionButton != null) {
                        id = 2131362569
                        val amountInput = ViewBindings.findChildViewById<View>(view, 2131362569) as AmountInputEditText?
                        if (amountInput != null) {
                            id = 2131362573
                            val keyInput = ViewBindings.findChildViewById<View>(view, 2131362573) as TextInputEditText?
                            if (keyInput != null) {
                                id = 2131362614
                                val commentInput = ViewBindings.findChildViewById<View>(view, 2131362614) as HiceTextInputEditText?
                                if (commentInput != null) {
                                    id = 2131362640
                                    val failedToLoadPage = ViewBindings.findChildViewById<View>(view, 2131362640) as FailedToLoadPageView?
                                    if (failedToLoadPage != null) {
                                        id = 2131362809
                                        val keyLayout = ViewBindings.findChildViewById<View>(view, 2131362809) as HiceTextInputLayout?
                                        if (keyLayout != null) {
                                            id = 2131362851
                                            val commentLayout = ViewBindings.findChildViewById<View>(view, 2131362851) as HiceTextInputLayout?
                                            if (commentLayout != null) {
                                                id = 2131363509
                                                val requisitesList = ViewBindings.findChildViewById<View>(view, 2131363509) as RecyclerView?
                                                if (requisitesList != null) {
                                                    id = 2131363579
                                                    val scrollView = ViewBindings.findChildViewById<View>(view, 2131363579) as ScrollView?
                                                    if (scrollView != null) {
                                                        id = 2131363693
                                                        val accountItem = ViewBindings.findChildViewById<View>(view, 2131363693) as AccountItem?
                                                        if (accountItem != null) {
                                                            id = 2131364075
                                                            val toggleGroup = ViewBindings.findChildViewById<View>(view, 2131364075) as MaterialButtonToggleGroup?
                                                            if (toggleGroup != null) {
                                                                return FragmentSumBinding(
                                                                    view as ConstraintLayout,
                                                                    tenPercentButton,
                                                                    twentyTwoPercentButton,
                                                                    noCommissionButton,
                                                                    amountInput,
                                                                    keyInput,
                                                                    commentInput,
                                                                    failedToLoadPage,
                                                                    keyLayout,
                                                                    commentLayout,
                                                                    requisitesList,
                                                                    scrollView,
                                                                    accountItem,
                                                                    toggleGroup,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds that view's id, so the message names
        // the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered through the parent fragment under the ACCOUNT_SELECTION key.
        parentFragment?.setFragmentResultListener(ACCOUNT_SELECTION) { _, _ ->
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            with(binding) {

                val scrollView = scrollView

                // Inside this with block, e, h, k and m are the binding's members.
                val amountInput = e
                scrollView.setRippleWithAlpha(0)
                ViewHelper.consumeTouch(scrollView)

                // The keyboard action on the inner field b is set to Next, so the keyboard offers
                // to move on instead of finishing input.
                amountInput.binding.b.imeOptions = EditorInfo.IME_ACTION_NEXT

                // The button bar and the hint depend on which field has focus, so both are
                // recomputed on every focus change of the amount field.
                amountInput.setOnFocusChangeListener { _, hasFocus ->
                    updateButtonBar()

                    updateHint()
                    if (hasFocus) {
                        clearHint()
                    }
                }

                h.setOnClickListener {
                }

                // showRequisites later casts this adapter back to RequisitesAdapter. With an
                // adapter of any other type, requisite lists would be dropped silently.
                k.adapter = RequisitesAdapter(presenter::onRequisiteClicked)

                keyInput.setOnClickListener {
                    presenter.onKeySelectionClicked()
                }
                // Once disallowed characters have been stripped from the amount, the hint is
                // rebuilt, and it is cleared if nothing is left in the field.
                amountInput.onInvalidCharactersRemoved = {
                    updateHint()
                    if (amountInput.binding.b.text?.isEmpty() == true) {
                        clearHint()
                    }
                }

                // The binding is read again when the callback fires rather than taken from the
                // outer scope, so no snackbar is shown after the view is gone.
                amountInput.onExtraCharactersRemoved = {
                    this@SumFragment.binding?.let {
                        showSnackbarWithDefaults(
                            messageRes = R.string.message_value_out_of_allowed_chars,
                            anchorView = it.g,
                        )
                    }
                }

                m.setOnClickListener {
                    presenter.onPayerClicked()
                }
            }
        }
    }

    override fun showAmount(amount: Double?) {
        binding?.let { binding ->
            binding.e.setAmount(amount)
        }
    }

    override fun showSrcAccount(account: BankAccount?) {
        // A null account returns from the whole method, so the account widget keeps whatever it
        // showed before.
        binding?.let { binding ->
            binding.m.bind(account ?: return, AccountSelectionType.FROM, true)
        }
    }

    override fun showSelectedRequisite(requisite: ValidationData.Requisites.IncomeTypeCode) {
        binding?.let { binding ->
            with(binding) {
                // When the requisite has no key, the generic payment_key string is shown instead;
                // the requisite's title goes into i's helper text either way.
                keyInput.setText(requisite.key ?: getString(R.string.payment_key))
                i.helperText = requisite.title
            }
        }
    }

    /**
     * The value is passed to check() as the id of the toggle button to select. A null value leaves
     * the current selection unchanged.
     */
    override fun showIconRes(iconRes: Int?) {
        if (iconRes != null) {
            binding?.let { binding ->
                binding.n.check(iconRes)
            }
        }
    }

    /**
     * true shows both i and k; false sets both to gone, so they take no layout space.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.let { binding ->
            binding.i.setVisibleOrGone(enabled)
            binding.k.setVisibleOrGone(enabled)
        }
    }

    /**
     * Nothing happens when the view is gone or the adapter is not a RequisitesAdapter.
     */
    override fun showRequisites(requisites: List<ValidationData.Requisites.IncomeTypeCode>) {
        (binding?.k?.adapter as? RequisitesAdapter)?.items = requisites
    }

    override fun showRecipientName(recipientName: String) {
        binding?.let { binding ->
            binding.g.setText(recipientName)
        }
    }

    /**
     * Adds the watchers and listeners that drive both inputs. Android appends them instead of
     * replacing them, so each call on the same view adds another full set.
     */
    override fun clearInput() {
        binding?.let { binding ->
            with(binding) {
                e.binding.b.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    // A parsed amount of 0.0 is stored as null, so zero and an empty field count
                    // as the same state. isChanged never goes back to false once set. For example,
                    // stored 100.0 and new input 0 give amount null and isChanged true.
                    override fun afterTextChanged(s: Editable?) {
                        var amount: Double? = e.getAmount()
                        if (amount == 0.0) {
                            amount = null
                        }
                        // inputState is written first, and the view state is then copied from it,
                        // so both hold the same sum before onSumChanged is called.
                        val viewState = presenter.stateSupplier()
                        presenter.inputState = viewState.value.sum.copy(
                            amount = amount,
                            isChanged = viewState.value.sum.isChanged || viewState.value.sum.amount != amount,
                        )
                        viewState.value = viewState.value.copy(sum = presenter.inputState!!)
                        presenter.onSumChanged()
                        // The comment is run through onAmountChanged again so that its commission
                        // suffix follows the new amount. This happens only when nonEmptyText()
                        // yields a value.
                        g.nonEmptyText()?.let {
                            onAmountChanged(it)
                        }
                    }

                })

                n.addOnButtonCheckedListener(SumCheckedListener(this@SumFragment, binding))

                val commentInput = g
                // Shared by the two comment watchers: the first stores the text as it was before
                // each edit, and the second passes it to onAmountChanged so that a damaged suffix
                // can be put back.
                var previousText: String? = null

                commentInput.setOnFocusChangeListener { _, _ ->
                    updateButtonBar()
                    updateHint()
                }

                commentInput.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            // Android calls every watcher's beforeTextChanged before any
                            // afterTextChanged, so this value is ready when the second watcher
                            // reads it.
                            if (restoreText) {
                                previousText = p0.toString()
                            } else {
                                previousText = ""
                                restoreText = true
                            }
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun afterTextChanged(p0: Editable?) {

                        }
                    }
                )

                commentInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // The suffix logic runs first and may call setText, which fires these
                        // watchers again with the rewritten text. The length counter below then
                        // works on the comment as it is now.
                        val t = s.toString()
                        val p = previousText
                        onAmountChanged(t, p)

                        val trimmedComment = commentInput.trimmedText()
                        val n = binding.j
                        n.apply {
                            // This return leaves afterTextChanged itself, because apply is inline;
                            // it skips the counter once the view is gone.
                            if (this@SumFragment.binding == null) return
                            val length = trimmedComment.toString().trim().length
                            val maxLength = 210
                            val hintLength = 190 // по дефолту подсказка будет показываться с 190 символа

                            // The length is counted after trimming. At 215 characters, the second
                            // error text gets 215 and 210, and the plural for the excess of 5
                            // becomes the error. At 195, the errors are cleared and the second
                            // helper text shows 195 of 210. At 189 or below, or when empty, all
                            // four texts are cleared.
                            if (length > 0 && length > maxLength) {
                                val errorText = this@SumFragment.getString(R.string.commission_limit_reached, length, maxLength)
                                setErrorSecondText(errorText)
                                val dif = length - maxLength
                                setError(
                                    createRussianResources(requireContext()).getQuantityString(R.plurals.requisites_bank_account_charscounter, dif, dif)
                                )
                            } else if (length > 0 && length >= hintLength) {
                                val hintText = this@SumFragment.getString(R.string.commission_limit_reached, length, maxLength)
                                setError("")
                                setErrorSecondText("")
                                setHelperSecondText(hintText)
                            } else {
                                setHelperSecondText("")
                                setError("")
                                setErrorSecondText("")
                                setHelperText("")
                            }
                        }
                    }
                })

                // Tapping j's end icon clears the hint only when the comment already has text.
                binding.j.setEndIconOnClickListener {
                    if (!commentInput.text.isNullOrEmpty()) {
                        clearHint()
                    }
                }
            }
        }
    }

    /**
     * The counterpart of updateHint: updateHint removes j's end icon when it posts a new hint, and
     * this method puts the ic_info icon back and empties g's hint.
     */
    fun clearHint() {
        binding?.let { binding ->
            binding.g.setHint("")
            binding.j.setEndIconDrawable(R.drawable.ic_info)
        }
    }

    /**
     * Each label is searched for with a leading space. Labels that are absent give -1, and max()
     * returns the largest index, so the label that starts last wins. The list is never empty, so
     * max() cannot fail. Null input gives -1.
     */
    fun findMaxSeparatorIndex(s: String?): Int {
        if (s == null) return -1

        return listOf(
            s.indexOf(" " + getString(R.string.sum_phone)),
            s.indexOf(" " + getString(R.string.sum_service)),
            s.indexOf(" " + getString(R.string.sum_internet_provider)),
            s.indexOf(" " + getString(R.string.sum_navigator)),
            s.indexOf(" " + getString(R.string.hce_payment_requisites_node_src_of_payment_vat5)),
        ).max()
    }

    /**
     * Suffix for the checked id. d's id gives a label alone. b's and c's ids give a label plus a
     * 10 % or 22 % commission, the third chip's (id_7f0a015a) a 5 % one. With neither matching, the 20 % provider suffix applies only when
     * the comment already contains its label. Otherwise the result is "". isHelper adds a leading
     * space.
     */
    fun getFormattedAmount(isHelper: Boolean): String {
        // Returns from inside the when as soon as a branch matches. When the view is gone or no
        // branch matches, the result is "".
        var commission = ""

        val space = if (isHelper) " " else ""

        binding?.let { binding ->
            val e = binding.e
            val checkedButtonId = binding.n.checkedButtonId
            when {
                checkedButtonId == binding.d.id -> {
                    return space + getString(R.string.sum_phone)
                }

                checkedButtonId == binding.b.id -> {
                    val text = e.getText()
                    // calcCommission takes the share of a gross amount. An amount of 110 at 10 %
                    // gives 110*10/110 = 10.0, which is formatted by AppHelper.formatRubles. An
                    // empty amount gives null, and the label is returned without a sum.
                    val amount = calcCommission(10.0, text)
                    val service = getString(R.string.sum_service)
                    if (amount != null) {
                        commission = " " + AppHelper.formatRubles(amount)
                    }
                    return space + service + commission
                }

                checkedButtonId == binding.c.id -> {
                    val text = e.getText()
                    val amount = calcCommission(22.0, text)
                    val navigator = getString(R.string.sum_navigator)
                    if (amount != null) {
                        commission = " " + AppHelper.formatRubles(amount)
                    }
                    return space + navigator + commission
                }

                checkedButtonId == R.id.id_7f0a015a -> {
                    val text = e.getText()
                    val amount = calcCommission(5.0, text)
                    val vat5 = getString(R.string.hce_payment_requisites_node_src_of_payment_vat5)
                    if (amount != null) {
                        commission = " " + AppHelper.formatRubles(amount)
                    }
                    return space + vat5 + commission
                }

                // This branch reads the current comment, so once the provider label is in the
                // text, its 20 % sum keeps being recomputed from the amount.
                binding.g.text?.contains(requireContext().getString(R.string.sum_internet_provider)) == true -> {
                    val text = e.getText()
                    val amount = calcCommission(20.0, text)
                    val provider = getString(R.string.sum_internet_provider)
                    if (amount != null) {
                        commission = " " + AppHelper.formatRubles(amount)
                    }
                    return space + provider + commission
                }
            }
        }
        return ""
    }

    /**
     * The bar is visible in two cases: the comment has focus and the amount is non-empty, or the
     * amount's inner field b has focus and the comment is non-empty. Every other case hides it.
     * The hard cast requires the parent to be a ByRequisitesFragment; any other parent throws
     * ClassCastException.
     */
    fun updateButtonBar() {
        binding?.let { binding ->
            val amountInput = binding.e
            val commentInput = binding.g

            val isVisible = when {
                commentInput.isFocused && !amountInput.getText().isNullOrEmpty() -> true
                amountInput.binding.b.isFocused -> {
                    val comment = commentInput.text
                    if (!comment.isNullOrEmpty()) true
                    else false
                }

                else -> false
            }

            (parentFragment as ByRequisitesFragment).binding?.tabProgress?.setButtonBarVisible(isVisible)
        }
    }

    /**
     * While the comment has focus, the hint is payment_commission in color_primary followed by the
     * spaced suffix in color_black. Without focus, the hint is cleared instead.
     */
    fun updateHint() {
        binding?.let { binding ->
            if (binding.g.isFocused) {
                val first = getString(R.string.payment_commission)
                val second = getFormattedAmount(true)

                val commission = SpannableStringBuilder().apply {
                    val grayText = SpannableString(first).apply {
                        setSpan(ForegroundColorSpan(requireContext().getColor(R.color.color_primary)), 0, first.length, 0)
                    }
                    append(grayText)

                    val blackText = SpannableString(second).apply {
                        setSpan(ForegroundColorSpan(requireContext().getColor(R.color.color_black)), 0, second.length, 0)
                    }

                    append(blackText)
                }

                this@SumFragment.binding?.let { binding ->
                    if (binding.g.hint.toString() != commission.toString()
                        ) {
                        binding.j.endIconDrawable = null

                        Handler().postDelayed({
                            binding.g.hint = commission
                        }, 100)
                    }
                }
            } else {
                clearHint()
            }
        }
    }

    /**
     * Keeps the comment in the form "user text + spaced suffix". It strips or restores the suffix,
     * moves the cursor, shows or clears the hint, and finally writes the text and sends it to the
     * presenter.
     */
    fun onAmountChanged(currentComment: String, previousActComment: String? = null) {
        val commentInput = binding?.g ?: return

        // Normalises whitespace, removes every match of AMOUNT_COMMENT_VALID_CHARS, and then
        // collapses each run of whitespace into one space. It is used only to compare the current
        // text with the spaced suffix.
        fun cleanText(text: String?): String? {
            if (text == null) return null
            val base = text.normalizeWhitespace() ?: return null
            val compiled = InputPatterns.AMOUNT_COMMENT_VALID_CHARS.matcher(base).replaceAll("")
            return Pattern.compile("\\s+").matcher(compiled).replaceAll(" ")
        }

        // True when the text is empty after every copy of the unspaced suffix has been removed.
        val isPreviousCommentCleared = isEmptyValue(currentComment)

        // The text is non-empty and, apart from the suffix, empty, and the field has focus. The
        // comment sent to the presenter becomes null, and the text is left as it is.
        if (isPreviousCommentCleared && commentInput.isFocused && !currentComment.isEmpty()) {
            presenter.setComment(null)
            return
        }

        // When the text equals the bare suffix, or equals the spaced suffix after cleanText, the
        // longer of the spaced suffix and the text is used. That way a suffix that lost its
        // leading space compares like a full one.
        var actualComment = if (getFormattedAmount(false) == currentComment || cleanText(getFormattedAmount(true)) == cleanText(currentComment)) {
            listOf(getFormattedAmount(true), currentComment).maxByOrNull { it.length } ?: ""
        } else {
            currentComment
        }

        val commentIndex = findMaxSeparatorIndex(actualComment)
        // The cursor position is taken before any setText below, because setText moves the cursor.
        val selectionStart = commentInput.selectionEnd

        when {
            // A label is present: the label and everything after it are cut off. The cursor moves
            // to the cut point if it stood past the label, or if only one character is left, and
            // only when the field is long enough to hold that index.
            commentIndex > -1 -> {
                actualComment = actualComment.substring(0, commentIndex)
                if ((commentInput.text?.length ?: 0) > commentIndex && (selectionStart > commentIndex || actualComment.count() == 1)) {
                    commentInput.setSelection(commentIndex)
                }
            }

            // The text no longer has a label, the previous text did, and the spaced suffix is
            // missing. This means part of the suffix was deleted, so the previous text is restored
            // and sent to the presenter, with the cursor at its label.
            findMaxSeparatorIndex(previousActComment) != -1 &&
                    (!actualComment.contains(getFormattedAmount(true)) && (commentInput.isFocused || !isPreviousCommentCleared)
                            && actualComment.count() > 0) -> {

                commentInput.setText(previousActComment)
                presenter.setComment(previousActComment)
                val index = findMaxSeparatorIndex(previousActComment)
                binding?.let { binding ->
                    try {
                        binding.g.setSelection(if (index >= 0) index else selectionStart)
                    } catch (e: IndexOutOfBoundsException) {
                        binding.g.setSelection(binding.g.selectionEnd)
                    }
                }

                if (!previousActComment.isNullOrEmpty()) {
                    clearHint()
                } else {
                    updateHint()
                }
                return
            }
        }

        // The suffix is appended again. The first unspaced copy is removed, and the spaced suffix
        // is added only when some text remains. For example, the text "rent" with the suffix " L
        // 10,00" becomes "rent L 10,00".
        if (currentComment.count() > 0 && (commentInput.isFocused || !isPreviousCommentCleared)) {
            val helperText = getFormattedAmount(true)
            if (helperText != "") {
                actualComment = actualComment.replaceFirst(getFormattedAmount(false), "")
            }
            if (actualComment.count() > 0) {
                actualComment = actualComment + helperText
            }
        }

        if (actualComment.count() == 0) {
            updateHint()
        } else {
            clearHint()
        }

        actualComment.replace(" ", "1")
        commentInput.text.toString().replace(" ", "1")

        // setText fires the watchers again. On that second pass the text already matches, so
        // control reaches the else branch, and the watchers do not keep rewriting.
        if (actualComment != commentInput.text.toString()) {
            // When the text is empty apart from the suffix, the field is emptied. When it is only
            // whitespace apart from the suffix, the text stays but the presenter gets null.
            // Anything else goes to both the field and the presenter.
            if (isEmptyValue(actualComment)) {
                commentInput.setText("")
                presenter.setComment(null)
            } else {
                when {
                    isEmptyValue(actualComment, trim = true) -> {
                        commentInput.setText(actualComment)
                        presenter.setComment(null)
                    }

                    else -> {
                        commentInput.setText(actualComment)
                        presenter.setComment(actualComment)
                    }
                }
            }
            binding?.let { binding ->
                try {
                    // The cursor goes back to the label start or to its old position. If that
                    // position is past the end of the new text, the setSelection call throws, and
                    // the cursor is placed at the current selection end instead.
                    binding.g.setSelection(if (commentIndex < 0) selectionStart else commentIndex)
                } catch (e: IndexOutOfBoundsException) {
                    binding.g.setSelection(binding.g.selectionEnd)
                }
            }
        } else {
            // The text is unchanged, so only the presenter is updated; it gets null when the text
            // is blank apart from the suffix.
            presenter.setComment(if (!isEmptyValue(actualComment, trim = true)) actualComment else null)
        }
    }

    /**
     * replace removes every copy of the unspaced suffix, not just the first. A null input counts
     * as empty. With trim set, text that is only whitespace apart from the suffix also counts as
     * empty.
     */
    fun isEmptyValue(input: String?, trim: Boolean = false): Boolean {
        val indexText = input?.replace(getFormattedAmount(false), "")

        var text = indexText
        if (trim) {
            text = indexText?.trim()
        }
        return text.isNullOrEmpty()
    }

    /**
     * While progress is visible, the parent's next button is hidden, and it is shown again when
     * progress stops.
     */
    override fun showProgress(visible: Boolean) {
        binding?.let { binding ->
            binding.h.setVisibleProgressBar(visible)
        }

        (parentFragment as? ByRequisitesFragment)?.setNextButtonVisible(!visible)
    }

    /**
     * The parent's next button is made visible exactly when enabled is false.
     */
    override fun setEnabled2(enabled: Boolean) {
        binding?.let { binding ->
            binding.h.setFadeVisible(enabled)
        }

        (parentFragment as? ByRequisitesFragment)?.setNextButtonVisible(!enabled)
    }

    /**
     * Only shows a cancellation snackbar anchored to the parent's toolbar; nothing here navigates
     * away. The icon and margin are passed as raw resource ids.
     */
    override fun closeScreen() {
        showSnackbarWithDefaults(
            messageRes = R.string.snackbar_error_corresspond_cancelled,
            iconRes = 2131231530,
            anchorView = (parentFragment as? ByRequisitesFragment)?.binding?.toolbar,
            marginRes = 2131166189,
        )
    }

    override fun onDoneClicked() {
        presenter.onNextClicked()
    }

    /**
     * Moves the parent's tab progress to the given page.
     */
    override fun showMessage(position: Int) {
        (parentFragment as? ByRequisitesFragment)?.binding?.tabProgress?.selectPage(position, true)
    }

    /**
     * Both this navigation callback and onDoneClicked end in presenter.onNextClicked.
     */
    override fun onNextClicked() {
        onDoneClicked()
    }

    companion object {
        const val ACCOUNT_SELECTION = "ACCOUNT_SELECTION"

        /**
         * Gives the part of a gross amount that a percentage added on top of a net amount makes
         * up: amount*p/(p+100). For example, 105 at 5 % gives 5.0, and 122 at 22 % gives 22.0.
         * Empty text gives null.
         */
        fun calcCommission(percent: Double, amount: String): Double? {
            if (amount.isEmpty()) {
                return null
            }
            val am = parseLocalizedDouble(amount)
            return am * percent / (percent + 100.0)
        }
    }
}
