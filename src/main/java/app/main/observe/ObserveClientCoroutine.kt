/*
 * Collects the repository's client details flow with ClientDetailsCollector and suspends while the
 * flow keeps emitting.
 */
package app.main.observe

import com.qualeto.android.presentation.presenter.main.MainPresenter

suspend fun observeClient(
    presenter: MainPresenter,
) {
    presenter.clientRepository.clientDetails
        .collect(ClientDetailsCollector(presenter))
}
