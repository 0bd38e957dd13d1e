package com.qualeto.android.ui.fragment.chat.image

import com.qualeto.android.presentation.presenter.chat.image.ImagePreviewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Gives Moxy the ImagePreviewPresenter for the fragment's only injected field, "presenter", built
 * by the fragment's own @ProvidePresenter method (its navigation args and the scenario analytics).
 */
class `ImagePreviewFragment$$PresentersBinder` : PresenterBinder<ImagePreviewFragment>() {
    inner class PresenterFieldBinding(
        field: String,
        tag: String?,
        presenterType: Class<out MvpPresenter<*>>,
    ) : PresenterField<ImagePreviewFragment>(field, tag, presenterType) {
        override fun bind(container: ImagePreviewFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as ImagePreviewPresenter
        }

        override fun providePresenter(delegated: ImagePreviewFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ImagePreviewFragment>> = mutableListOf(
        PresenterFieldBinding("presenter", null, ImagePreviewPresenter::class.java),
    )
}
