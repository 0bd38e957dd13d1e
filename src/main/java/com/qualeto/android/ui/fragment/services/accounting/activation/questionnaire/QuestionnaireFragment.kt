/*
 * Runs the questionnaire step of accounting activation: a RecyclerView of the questions held by
 * QuestionnairePresenter, a button below it and a toolbar. Answers come from the adapter into
 * onQuestionnaireButtonNeedEnabled, which writes them into the application form from the
 * navigation arguments and has the presenter save it. The QuestionnaireView methods
 * (showQuestions, the loading pair and three navigation outcomes) are the side facing the
 * presenter. scrollToItem keeps the first unanswered question open and in view after taps and
 * after the first layout.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnairePresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnaireView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import app.flow.QuestionnaireBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import moxy.presenter.InjectPresenter
import app.callbacks.QuestionnaireFragmentArgs
import app.callbacks.ToSnils
import questionnaire.QuestionnaireAdapter
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.adapter.QuestionnaireType
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.updateApplicationForm
import kotlinx.coroutines.launch

class QuestionnaireFragment : BaseFragment<ViewBinding>(), QuestionnaireView {

    /**
     * Parsed lazily from the fragment's arguments on first access; throws if the fragment has
     * none, which also stops providePresenter in the binder, since it reads args.
     */
    val args by NavArgsLazy(QuestionnaireFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Created with the fragment, before any binding exists, so its callbacks read binding at call
     * time and do nothing once the view is gone.
     */
    private val adapter = ListDelegationAdapter(
        QuestionnaireAdapter(
            // The tapped row is drawn again and scrolled to, as app.callbacks.ValueCallback does.
            { position -> (binding as QuestionnaireBinding?)?.recyclerView?.adapter?.notifyItemChanged(position); scrollToItem(position, 400L) },
            ::onQuestionnaireButtonNeedEnabled
        )
    )
    /**
     * An answer given (its body as app.callbacks.ValueCallback, kind 0, has it): the question folds,
     * the answer goes into the application form, which is saved; the button shows once one question is left and is
     * enabled once all are answered, as in showQuestions.
     */
    private fun onQuestionnaireButtonNeedEnabled(type: QuestionnaireType) {
        // first throws NoSuchElementException if the presenter has no question of this type.
        val question = questionnairePresenter.questions.first { it.type == type }
        // The answered question folds to show its answer.
        question.isExpanded = false
        val answer = question.answer
        val form = args.applicationForm
        // Each answer type maps to one field of the form, which is changed in place on the object
        // taken from args.
        when (type) {
            QuestionnaireType.USN -> form.usn6 = answer
            QuestionnaireType.EMPLOYEES -> form.employees = answer
            QuestionnaireType.ACQUIRING -> form.acquiring = answer
            QuestionnaireType.CURRENCY_OPERATIONS -> form.currencyOperations = answer
            QuestionnaireType.PATENT -> form.taxPatent = answer
            QuestionnaireType.TAXES -> form.paidTaxesInCurrentYear = answer
            QuestionnaireType.INCOME -> form.incomeInOtherBanks = answer
        }
        // The save runs on the presenter's scope and is not awaited, so the button update below
        // happens before it finishes, and the save still runs when the view is gone.
        questionnairePresenter.scope.launch { questionnairePresenter.updateApplicationForm(form) }
        val view = binding as QuestionnaireBinding? ?: return
        // Example: with seven questions and six answered, left is 1, so the button shows but stays
        // disabled; answering the last gives 0 and enables it.
        val left = questionnairePresenter.questions.count { it.answer == null }
        view.button.visibility = if (left <= 1) View.VISIBLE else View.INVISIBLE
        view.button.isEnabled = left == 0
    }

    @InjectPresenter
    lateinit var questionnairePresenter: QuestionnairePresenter

    override fun showQuestions() {
        val view = binding as QuestionnaireBinding? ?: return

        val recyclerView = view.recyclerView
        val button = view.button

        // Each call adds a new listener, which removes itself after its first run with a sized
        // button.
        button.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutReadyListener(button, view, this)
        )

        // This is the same rule as after an answer: the button is visible with at most one
        // question unanswered and enabled with none.
        val size = questionnairePresenter.questions
            .filter { it.answer == null }
            .size

        button.visibility = if (size <= 1) View.VISIBLE else View.INVISIBLE
        button.isEnabled = size == 0

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter.also {
            it.items = questionnairePresenter.questions
        }

        button.setOnClickListener { questionnairePresenter.showNextQuestion() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets isFirstInit on every question each time a view is created, before the binding
        // check, so it happens even without a binding.
        questionnairePresenter.questions.forEach { it.isFirstInit = true }

        val view = binding as QuestionnaireBinding? ?: return
        val toolbar = view.toolbar

        ViewHelper.setDefaultBackground(view.button)
        ViewHelper.setPressLift(toolbar)
        ViewHelper.setRippleBackground(view.recyclerView, R.dimen.padding_default, 1)

        toolbar.setOnNavClickListener { onBackPressed() }
    }

    /**
     * Success carries the filled application form to the ToSnils destination.
     */
    override fun showSuccessMessage() = navigateWithSlide(ToSnils(args.applicationForm))

    override fun showErrorMessage() = navigateWithSlideTop(ActionOnlyNavDirections(R.id.action_to_dont_serve))

    override fun showCurrencyOperationsError() {
        navigateWithSlideTop(ActionOnlyNavDirections(R.id.action_to_currency_operations_error_alert))
    }

    override fun showLoading() {
        val view = binding as QuestionnaireBinding? ?: return

        view.button.apply {
            // Inside apply, binding resolves to the button's own binding, since the fragment's
            // ViewBinding type has no progress. Clickable is turned off so taps are ignored while
            // loading.
            binding.progress.visibility = View.VISIBLE
            isClickable = false
        }
    }

    override fun hideLoading() {
        val view = binding as QuestionnaireBinding? ?: return

        view.button.apply {
            // Undoes showLoading: the button's progress is hidden and taps are accepted again.
            ViewHelper.hide(binding.progress)
            isClickable = true
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558687, container, false)
        // id follows the lookup in progress, so the exception names the first view that could not
        // be found.
        var id = 2131361981
        val button = ViewBindings.findChildViewById<SecondaryButton>(view, id)
        if (button != null) {
            val layout = view as ConstraintLayout
            id = 2131363544
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                if (toolbar != null) {
                    return QuestionnaireBinding(layout, button, recyclerView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * positionFrom matters only when nothing is unanswered, and duration only sets the length of
     * that final jump. With no adapter, the last index is taken as 0.
     */
    fun scrollToItem(positionFrom: Int, duration: Long) {
        val view = binding as QuestionnaireBinding? ?: return

        val recyclerView = view.recyclerView

        val firstUnanswered = questionnairePresenter.findFirstUnanswered()
        if (firstUnanswered != null) {
            // Expand the first unanswered question and bring it just below the toolbar
            questionnairePresenter.findFirstUnanswered()?.isExpanded = true
            val position =
                questionnairePresenter.questions.indexOf(questionnairePresenter.findFirstUnanswered())
            recyclerView.adapter?.notifyItemChanged(position)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = position
            val viewAtOffset = layoutManager.findViewByPosition(firstVisibleItemPosition)

            // This is the distance from the toolbar's bottom plus a spacing margin to the row's
            // top. Example: a top of 900, a toolbar bottom of 200 and a spacing of 32 give a
            // downward scroll of 668. If the row has no view yet, top counts as 0, the distance is
            // negative and nothing scrolls.
            val targetDistance = (viewAtOffset?.top ?: 0) - view.toolbar.bottom -
                    resources.getDimensionPixelOffset(R.dimen.spacing_standard_medium)

            // Runs 400 ms later, after the notify above has been posted; a row already at or above
            // the target is left where it is.
            if (targetDistance > 0) recyclerView.postDelayed({
                recyclerView.smoothScrollBy(0, targetDistance)
            }, 400)
        } else if (positionFrom == (recyclerView.adapter?.itemCount ?: 1) - 1) {
            // All answered and the last item was reached: scroll the list by a fixed distance
            val animator = ValueAnimator.ofInt(0, resources.getDimensionPixelOffset(R.dimen.scroll_jump_distance))
                .setDuration(duration).apply {
                    interpolator = LinearInterpolator()
                }
            // The animator reports a running total, so each frame scrolls by the change since the
            // last one. Example: values 0, 40 and 100 scroll by 40 then 60, 100 in all.
            var lastValue = 0
            animator.addUpdateListener {
                val value = it.animatedValue as Int

                recyclerView.scrollBy(0, value - lastValue)

                lastValue = value
            }
            animator.start()
        }
    }
}
