package app.cardmanagement

import coil.imageLoader
import coil.request.ImageRequest
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

/**
 * Warms the image cache with the card design pictures, so the design screens open without
 * waiting. issueProvider (CardDesignUrlsImpl) gives the URLs only once per install; later calls
 * give an empty list and nothing is loaded.
 */
internal suspend fun cardDesignPreloadCoroutine(presenter: CardManagementPresenter) {
    val urls = presenter.issueProvider.execute() as? List<*> ?: return
    val loader = presenter.context.imageLoader
    urls.filterIsInstance<String>().forEach { url ->
        loader.enqueue(ImageRequest.Builder(presenter.context).data(url).build())
    }
}
