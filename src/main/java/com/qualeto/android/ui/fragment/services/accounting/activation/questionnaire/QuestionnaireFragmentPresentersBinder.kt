/*
 * Tells Moxy how to make and attach QuestionnaireFragment's presenter, listed under the field name
 * questionnairePresenter with no tag. providePresenter builds it from the fragment's navigation
 * args and three dependencies that Koin resolves by the constructor's parameter types. The
 * fragment must therefore have arguments and a Koin context when Moxy asks for the presenter.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire

import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnairePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `QuestionnaireFragment$$PresentersBinder` : PresenterBinder<QuestionnaireFragment>() {

    override fun getPresenterFields() : MutableList<PresenterField<in QuestionnaireFragment>> {
        return mutableListOf(PresenterFieldBinding("questionnairePresenter", null, QuestionnairePresenter::class.java))
    }

    inner class PresenterFieldBinding(fieldName: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<QuestionnaireFragment>(fieldName, tag, presenterClass) {
        override fun bind(target: QuestionnaireFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the presenter came from providePresenter below.
            target.questionnairePresenter = presenter as QuestionnairePresenter
        }

        override fun providePresenter(delegated: QuestionnaireFragment) = QuestionnairePresenter(delegated.args, delegated.get(), delegated.get(), delegated.get())
    }
}
