package com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire

import com.qualeto.android.domain.entity.services.accounting.ApplicationForm

/**
 * Обновляет информацию по заявке.
 *
 * @param form Состояние заявки
 */
internal suspend fun QuestionnairePresenter.updateApplicationForm(form: ApplicationForm) {
    // Sends the whole form as passed. Nothing is shown in the view from this call.
    repository.submitForm(form)
}
