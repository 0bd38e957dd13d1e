/*
 * Scrolls the questionnaire to the first unanswered question, or passes index 0 when all are
 * answered, with a zero duration; questions.first() throws on an empty list.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire

class ScrollToCurrentItemTask(
    private val fragment: QuestionnaireFragment
) : Runnable {
    override fun run() {
        fragment.scrollToItem(
            positionFrom = with(fragment) {
                questionnairePresenter.questions.indexOf(
                    questionnairePresenter.findFirstUnanswered()
                        ?: questionnairePresenter.questions.first()
                )
            },
            duration = 0
        )
    }
}
