/*
 * Shows an arrears card index list, taken from the navigation args when they carry details and
 * fetched otherwise. On first attach it also collects the events stream, replacing the held
 * details with those of the first Arrears event when they differ. cardIndexDetails is the shared
 * state: it decides whether loading starts with a full progress or a button toggle, and whether a
 * failed fetch leaves progress showing.
 */
package com.qualeto.android.presentation.presenter.common.card_index

import app.crypto.result.Result
import app.exchange.controls.AdditionalAccountsInteractor
import app.ui.requirements.RequirementsFragmentArgs
import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import mapper.toCardIndexes
import com.qualeto.android.presentation.view.common.card_index.CardIndexView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class RequirementsPresenter(
    val args: RequirementsFragmentArgs,
    val useCase: AdditionalAccountsInteractor,
    val eventRepository: EventsInteractor
) : BaseMvpPresenter<CardIndexView>() {
    var cardIndexDetails: Event.Arrears.CardIndexDetails? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Details from the args skip the fetch and are drawn at once.
        val details = args.details
        if (details == null)
            loadCardIndexDetails()
        else {
            cardIndexDetails = details
            viewState.showCardIndexes(details.toCardIndexes())
        }

        // Подписка на обновления событий для обновления деталей карточки
        scope.launch {
            eventRepository.eventsState.collect { events ->
                val updatedDetails = events.filterIsInstance<Event.Arrears>().firstOrNull()?.details
                // Updates need details already held, so events arriving during the first fetch are
                // dropped, and equal details skip a redraw.
                if (updatedDetails != null && cardIndexDetails != null && cardIndexDetails != updatedDetails) {
                    cardIndexDetails = updatedDetails
                    AppUtils.withMainContext {
                        viewState?.showCardIndexes(updatedDetails.toCardIndexes())
                    }
                }
            }
        }
    }

    fun backAction() = mainStore.navigateUp()

    /** The error view's retry loads the details again. */
    fun onErrorClick() = loadCardIndexDetails()

    fun loadCardIndexDetails() {
        // With nothing shown yet a full progress appears; otherwise the current list stays and
        // only the button is toggled.
        if(cardIndexDetails == null)
            viewState?.showProgress(iconResId = 0, isAlpha = false)
        else
            viewState?.setButtonEnabled(true)

        scope.launch {
            val result = useCase.dataSource.fetchDetails()
            if (result is Result.Success) {
                val details = result.data
                // This is stored before the main-context switch, so stream updates compare against
                // the fresh value.
                cardIndexDetails = details

                AppUtils.withMainContext {
                    viewState?.setButtonEnabled(false)
                    delay(200)
                    viewState?.showCardIndexes(details.toCardIndexes())
                    viewState?.setProgressVisible(false)
                }
            } else {
                handleError(result)
                AppUtils.withMainContext {
                    viewState?.setButtonEnabled(false)
                    // After a failure the progress stays only when no list was ever shown.
                    if (cardIndexDetails == null)
                        viewState?.setProgressVisible(true)
                }
            }
        }
    }
}
