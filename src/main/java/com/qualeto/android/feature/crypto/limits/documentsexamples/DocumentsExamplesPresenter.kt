/*
 * Keeps the navigation args and, when its first view attaches, sends their example to the view
 * through viewState.
 */
package com.qualeto.android.feature.crypto.limits.documentsexamples

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

class DocumentsExamplesPresenter(
    val args: DocumentsExamplesFragmentArgs
) : BaseMvpPresenter<DocumentsExamplesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showExample(args.incomeDocumentExamples)
    }
}
