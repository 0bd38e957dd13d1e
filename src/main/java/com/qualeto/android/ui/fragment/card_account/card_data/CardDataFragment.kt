/*
 * Shows a bank card's number, expiry date and holder name over the card design and lets the user
 * copy each one. CardDataPresenter drives the screen through CardDataView. showCard loads the
 * design background with Glide, then fills either the plain text fields (MIR) or the
 * glitch-animated ones. showCardNumber and showCardDetailsScreen switch the label of the
 * show-details button. The glitch fields get a copy action mode that is kept in
 * animationController and closed by root touches or onPause. The window carries FLAG_SECURE for as
 * long as the fragment is attached.
 */
package com.qualeto.android.ui.fragment.card_account.card_data

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import payment.card.CardDetails2 as CardDetails
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import com.qualeto.android.presentation.view.card_account.card_data.CardDataView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.HiceToolbar
import app.flow.CardDataFragmentBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import moxy.presenter.InjectPresenter
import app.ui.CopyDigitsActionCallback
import java.util.regex.Pattern

class CardDataFragment : BaseFragment<ViewBinding>(), CardDataView {

    @get:JvmName("getCardBinding")
    private val binding get() = viewBinding as CardDataFragmentBinding?

    var animationController: CopyDigitsActionCallback? = null

    @InjectPresenter
    lateinit var presenter: CardDataPresenter

    // Binds the views by hand and reports the first missing one by its resource name
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_card_data, container, false)
        // Each branch sets id before its lookup, so the order of these checks decides which view
        // is reported when several are missing.
        var id = R.id.end_guideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.end_guideline) != null) {
            id = R.id.failed_to_load_page
            val failedToLoadPage = ViewBindings.findChildViewById<FailedToLoadPageView>(view, R.id.failed_to_load_page)
            if (failedToLoadPage != null) {
                id = R.id.horizontal_guideline
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.horizontal_guideline) != null) {
                    // The root is cast only after the first three views are found. A layout whose
                    // root is not a ConstraintLayout throws ClassCastException here instead of the
                    // exception below.
                    val root = view as ConstraintLayout
                    id = R.id.start_guideline
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.start_guideline) != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.tv_card_number_glitch
                            val panGlitch = ViewBindings.findChildViewById<GlitchTextView>(view, R.id.tv_card_number_glitch)
                            if (panGlitch != null) {
                                id = R.id.tv_card_number
                                val panView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_card_number)
                                if (panView != null) {
                                    id = R.id.tv_show_data
                                    val showDetailsLabel = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_show_data)
                                    if (showDetailsLabel != null) {
                                        id = R.id.tv_exp_date_glitch
                                        val expDateGlitch = ViewBindings.findChildViewById<GlitchTextView>(view, R.id.tv_exp_date_glitch)
                                        if (expDateGlitch != null) {
                                            id = R.id.tv_exp_date
                                            val expDateText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_exp_date)
                                            if (expDateText != null) {
                                                id = R.id.tv_name_glitch
                                                val nameGlitch = ViewBindings.findChildViewById<GlitchTextView>(view, R.id.tv_name_glitch)
                                                if (nameGlitch != null) {
                                                    id = R.id.tv_name
                                                    val nameText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_name)
                                                    if (nameText != null) {
                                                        id = R.id.card_layout
                                                        val cardView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.card_layout)
                                                        if (cardView != null) {
                                                            id = R.id.show_data_layout
                                                            val showDetailsButton = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.show_data_layout)
                                                            if (showDetailsButton != null) {
                                                                // Arguments are positional, so their order must
                                                                // follow the binding's constructor. root fills both
                                                                // the root slot and the ConstraintLayout slot.
                                                                return CardDataFragmentBinding(root, failedToLoadPage, root, toolbar, panGlitch,
                                                                    panView, showDetailsLabel, expDateGlitch, expDateText, nameGlitch, nameText,
                                                                    cardView, showDetailsButton)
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
        // Reached only when a lookup returned null. getResourceName turns id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val button = showDetailsButton
            val info = toolbar
            info.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            info.setPressLift()
            // The details button stays disabled until showCard enables it, so getCardDetails
            // cannot run before a card has arrived.
            button.setEnabled(false)
            button.setOnClickListener {
                presenter.getCardDetails()
            }
            // Only the text views inside the glitch fields get the copy selection mode, and null
            // entries from getTextViews are skipped.
            getTextViews().forEach { textView ->
                if (textView != null) {
                    makeTextSelectable(
                        { animationController = it },
                        { animationController = null },
                        textView,
                        false
                    )
                }
            }
            // Any touch that reaches the root's listener closes an open copy menu. Returning false
            // lets the root's own touch handling carry on.
            root.setOnTouchListener { _, _ ->
                animationController?.finishActionMode()
                false
            }
            // Clicks on the plain fields copy whatever text the field currently displays, through
            // the presenter.
            panView.setOnClickListener {
                presenter.copyToClipboard(panView.text.toString())
            }
            expDateText.setOnClickListener {
                presenter.copyToClipboard(expDateText.text.toString())
            }
            nameText.setOnClickListener {
                presenter.copyToClipboard(nameText.text.toString())
            }
            // Tapping the failure view asks the presenter to load again.
            failedToLoadPage.setOnClickListener { presenter.retry() }
        }
    }

    override fun navigateTo(type: NavType) {
        // Only the toolbar's navigation icon depends on the type, and nothing navigates here.
        binding?.toolbar?.setNavIcon(type)
    }

    /**
     * Makes the field selectable with a single "copy" action; onStart receives the action mode
     * callback while a selection is open, onFinish runs when it is closed.
     */
    private fun makeTextSelectable(
        onStart: (CopyDigitsActionCallback) -> Unit,
        onFinish: () -> Unit,
        textView: TextView,
        digitsOnly: Boolean
    ) {
        textView.setTextIsSelectable(true)
        // digitsOnly is passed to CopyDigitsActionCallback unchanged, and the one caller in this
        // class passes false.
        val callback = CopyDigitsActionCallback(getString(R.string.copy), textView, digitsOnly)
        textView.customSelectionActionModeCallback = callback
        // Returning false lets the default long-press handling go on to open the selection after
        // the callback has been recorded.
        textView.setOnLongClickListener { onStart(callback); false }
        // Losing focus is taken as the end of the selection, so the stored callback is dropped.
        textView.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) onFinish() }
    }

    /**
     * Returns the views in the order number, expiry date, name. An entry is null when the binding
     * is gone or a glitch view returns no inner text view.
     */
    fun getTextViews(): List<TextView?> {
        val numberField = binding?.panGlitch?.getTextView()
        val textExpDate = binding?.expDateGlitch?.getTextView()
        val textName = binding?.nameGlitch?.getTextView()
        return listOf(numberField, textExpDate, textName)
    }

    override fun showCard(card: CardDetails?, design: BankAccount.Design?) {
        binding?.apply {
            // Enabled as soon as a card arrives, before its background has loaded.
            showDetailsButton.isEnabled = true
            // Both the ready and the failed callback end in bindCardDetails, so the card text is
            // filled in either way, and the background is set only on success.
            Glide.with(requireContext())
                .load(design?.back ?: "")
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        cardView.background = drawable
                        bindCardDetails(card, design)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }

                    override fun onLoadFailed(errorDrawable: Drawable?) { bindCardDetails(card, design) }
                })
        }
    }

    fun bindCardDetails(card: CardDetails?, design: BankAccount.Design?){
        binding?.apply {
            val nameField = nameText
            val textExpDate = expDateText
            val numberField = panView
            val textExpDateGlitch = expDateGlitch
            val numberFieldGlitch = panGlitch
            val textNameGlitch = nameGlitch
            // MIR cards show plain text fields, other cards the glitch-animated ones
            if (design?.paySystem == BankAccount.PaymentSystem.MIR) {
                (textNameGlitch.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The parameters are changed in place and then assigned back, which makes the
                    // view lay out again with the new bottom margin.
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.activation_margin_bottom_name)
                }.also { textNameGlitch.layoutParams = it }
                // In this branch the glitch views are hidden and the plain MaterialTextViews carry
                // the data.
                numberFieldGlitch.setGone()
                textExpDateGlitch.setGone()
                textNameGlitch.setGone()
                // design cannot be null here, because the MIR comparison above matches only a
                // non-null design.
                val requisitesColor = design.requisitesColor
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // With no colour set, the text is white.
                val color = if (requisitesColor != null) Color.parseColor(requisitesColor) else Color.WHITE
                // compoundDrawables is ordered left, top, right, bottom, so index 2 tints the
                // right-hand icon, if there is one, in the text colour.
                numberField.compoundDrawables.getOrNull(2)?.apply { setTint(color) }
                numberField.setTextColor(color)
                textExpDate.compoundDrawables.getOrNull(2)?.apply { setTint(color) }
                textExpDate.setTextColor(color)
                nameField.compoundDrawables.getOrNull(2)?.apply { setTint(color) }
                nameField.setTextColor(color)
                // Each run of four characters gets a trailing space, and the last space is
                // trimmed. For example, 1234567812345678 becomes 1234 5678 1234 5678, and the
                // 15-character 123456789012345 becomes 1234 5678 9012 345.
                numberField.showNonEmptyText(card?.pan?.let { Pattern.compile("....").matcher(it).replaceAll("\$0 ").trimEnd(' ') })
                // Each pair of characters gets a slash, and the final slash is dropped: 1225
                // becomes 12/25/ and then 12/25.
                textExpDate.showNonEmptyText(card?.expDate?.let { Pattern.compile("..").matcher(it).replaceAll("\$0/").dropLast(1) })
                nameField.showNonEmptyText(card?.name)
            } else {
                (textNameGlitch.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Non-MIR cards use a different bottom margin for the name field.
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.card_data_card_field_size)
                }.also { textNameGlitch.layoutParams = it }
                // Here the plain fields are hidden and the glitch views are shown, and each glitch
                // view gets its text before glitchAll runs on it.
                numberField.setGone()
                textExpDate.setGone()
                nameField.setGone()
                numberFieldGlitch.visibility = View.VISIBLE
                textExpDateGlitch.visibility = View.VISIBLE
                textNameGlitch.visibility = View.VISIBLE
                // Uses the same four-character grouping and expiry formatting as the MIR branch.
                numberFieldGlitch.setText(card?.pan?.let { Pattern.compile("....").matcher(it).replaceAll("\$0 ").trimEnd(' ') })
                numberFieldGlitch.glitchAll()
                textExpDateGlitch.setText(card?.expDate?.let { Pattern.compile("..").matcher(it).replaceAll("\$0/").dropLast(1) })
                textExpDateGlitch.glitchAll()
                textNameGlitch.setText(card?.name)
                textNameGlitch.glitchAll()
            }
        }
    }

    /**
     * Shows the given string on the details label and marks it selected, and showCardDetailsScreen
     * undoes both.
     */
    override fun showCardNumber(panView: String) {
        binding?.showDetailsLabel?.apply {
            text = panView
            isSelected = true
        }
    }

    override fun showCardDetailsScreen() {
        binding?.showDetailsLabel?.apply {
            text = getString(R.string.card_show_details_button_show)
            isSelected = false
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The loading state is shown by fading failedToLoadPage in or out.
        binding?.failedToLoadPage?.setFadeVisible(visible)
    }

    fun showErrorView() {
        // Turns on the progress bar of failedToLoadPage.
        binding?.failedToLoadPage?.setVisibleProgressBar(true)
    }

    // Keeps card data out of screenshots and the recent apps preview
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with clearFlags in onDetach, so the flag is set on the activity window only while
        // this fragment is attached.
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        // Closes any open copy menu so that it does not stay on screen after the fragment is
        // paused.
        animationController?.finishActionMode()
    }

    /**
     * When run, restores the default label of the details button on the fragment it was created
     * with.
     */
    class ResetStatusRunnable(val fragment: CardDataFragment) : Runnable {

        override fun run() {
            fragment.showCardDetailsScreen()
        }
    }
}
