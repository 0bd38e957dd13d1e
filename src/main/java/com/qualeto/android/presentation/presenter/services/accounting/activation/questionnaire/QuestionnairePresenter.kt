/*
 * Builds the questionnaire shown before the accounting service as seven yes/no items from the
 * navigation arguments, and controls which item is open. onFirstViewAttach fills the shared
 * questions list, copies each answer from formState.applicationForm (null means unanswered) and
 * expands the first unanswered item. The screen button calls showNextQuestion. It expands the next
 * unanswered item or, once none remain, launches sentResult in the presenter's scope. The list
 * must be filled before the button is used: on an empty list no item counts as unanswered, so the
 * form would be sent at once.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire

import android.content.Context

import app.callbacks.QuestionnaireFragmentArgs
import app.peltaria.AccountingInteractor
import analytics.AnalyticsTracker
import questionnaire.QuestionnaireItem

import com.qualeto.android.R
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.adapter.QuestionnaireType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import java.util.Calendar

import moxy.InjectViewState
import kotlinx.coroutines.launch

/**
 * Класс, описывающий логику взаимодействия клиента с анкетой перед оформлением услуги бухгалтерии.
 *
 * @property context Контекст приложения
 * @property repository Репозиторий бух. услуг.
 */
@InjectViewState
class QuestionnairePresenter(
    val formState: QuestionnaireFragmentArgs,
    val context: Context,
    val repository: AccountingInteractor,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<QuestionnaireView>() {
    /**
     * Текущее состояние анкеты со списком вопросов с возможностью хранения ответа.
     */
    var questions = arrayListOf<QuestionnaireItem>()

    /**
     * Отыскиваем первый вопрос без ответа.
     *
     * @return Вопрос для отображения или null, если ответы даны на все вопросы.
     */
    fun findFirstUnanswered(): QuestionnaireItem? =
        questions.find { it.answer == null }

    /**
     * The screen's button: the first unanswered question is opened; with every question answered
     * the answers are sent (sentResult).
     */
    fun showNextQuestion() {
        // Scans in list order, so the item order built in onFirstViewAttach decides which question
        // opens next.
        val next = findFirstUnanswered()
        if (next != null) {
            // Only sets this item's flag; an item opened earlier keeps its own isExpanded, because
            // nothing here collapses it.
            next.isExpanded = true
            // showQuestions carries no data; it tells the view to redraw from the changed items.
            viewState.showQuestions()
        } else {
            // sentResult reads formState, not the questions list, and it switches to the main
            // context on its own for every view call.
            scope.launch { sentResult(formState) }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The current year as text, which is put into the taxes title and both of its answer
        // labels.
        val currentCalendar = Calendar.getInstance().get(Calendar.YEAR).toString()
        val forms = formState.applicationForm
        // Each answerOptions map ties the true and false answers to their label text. For example,
        // an item whose answer is true shows the label stored under true.
        questions = arrayListOf(
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_usn),
                answer = forms.usn6,
                type = QuestionnaireType.USN,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.yes),
                    false to context.getString(R.string.no)
                )
            ),
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_employees),
                answer = forms.employees,
                type = QuestionnaireType.EMPLOYEES,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.with_employees),
                    false to context.getString(R.string.without_employees)
                )
            ),
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_acquiring),
                answer = forms.acquiring,
                type = QuestionnaireType.ACQUIRING,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.questionnaire_subtitle_acquiring_success),
                    false to context.getString(R.string.questionnaire_subtitle_acquiring_fail)
                )
            ),
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_currency),
                answer = forms.currencyOperations,
                type = QuestionnaireType.CURRENCY_OPERATIONS,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.questionnaire_subtitle_currency_success),
                    false to context.getString(R.string.questionnaire_subtitle_currency_fail)
                )
            ),
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_patent),
                answer = forms.taxPatent,
                type = QuestionnaireType.PATENT,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.questionnaire_answer_include),
                    false to context.getString(R.string.questionnaire_answer_not_include)
                )
            ),
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_taxes, currentCalendar),
                answer = forms.paidTaxesInCurrentYear,
                type = QuestionnaireType.TAXES,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.questionnaire_taxes_paid, currentCalendar),
                    false to context.getString(R.string.questionnaire_taxes_not_paid, currentCalendar)
                )
            ),
            QuestionnaireItem(
                title = context.getString(R.string.questionnaire_title_income),
                message = context.getString(R.string.questionnaire_subtitle_income),
                answer = forms.incomeInOtherBanks,
                type = QuestionnaireType.INCOME,
                answerOptions = hashMapOf(
                    true to context.getString(R.string.questionnaire_income_yes),
                    false to context.getString(R.string.questionnaire_income_no)
                )
            )
        )
        // Same search as findFirstUnanswered. If usn6 and employees are answered and acquiring is
        // null, the third item opens; if all seven are answered, none opens.
        questions.find { it.answer == null }?.isExpanded = true
        // Sent even when nothing was expanded, so the view always draws the filled list.
        viewState.showQuestions()
    }
}
