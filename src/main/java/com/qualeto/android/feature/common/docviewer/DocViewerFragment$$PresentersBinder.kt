/*
 * Gives Moxy a fresh one-element list on each call, describing DocViewerFragment's presenter field
 * with tag "presenter" and class DocViewerPresenter. providePresenter delegates to the fragment's
 * own method, and bind stores the presenter it receives in the fragment's field.
 */
package com.qualeto.android.feature.common.docviewer

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy's binder for DocViewerFragment's @InjectPresenter field: the presenter comes from the
 * fragment's @ProvidePresenter method.
 */
class `DocViewerFragment$$PresentersBinder` : PresenterBinder<DocViewerFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<DocViewerFragment>> {
        val presenters = mutableListOf<PresenterField<DocViewerFragment>>()

            presenters.add(object : PresenterField<DocViewerFragment>(
                "presenter",
                null,
                DocViewerPresenter::class.java
            ) {
                override fun bind(target: DocViewerFragment, presenter: MvpPresenter<*>?) {
                    // A null or a presenter of another class makes this cast throw, since the
                    // target type is non-null DocViewerPresenter.
                    target.presenter = presenter as DocViewerPresenter
                }

                override fun providePresenter(target: DocViewerFragment): MvpPresenter<*> {
                    return target.providePresenter()
                }
            })

        return presenters
    }
}
