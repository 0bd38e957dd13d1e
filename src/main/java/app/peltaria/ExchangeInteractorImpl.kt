package app.peltaria

import app.crypto.result.Result
import app.events.model.Commission
import app.services.CardRegistrationService
import com.qualeto.android.domain.entity.services.exchange.Rate
import events.EventsInteractor
import features.FeatureToggles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import selection.AccountSelectionInteractor

/**
 * Keeps the last rate the exchange WebSocket pushed for the exchange screens; fresh rates and the
 * exchange commission come from the currency-exchange repository (CurrencyExchangeRepositoryImpl,
 * bound as [CardRegistrationService]), taken from Koin.
 */
class ExchangeInteractorImpl(
    private val eventsInteractor: EventsInteractor,
    private val featureToggles: FeatureToggles,
    private val accountSelectionInteractor: AccountSelectionInteractor,
) : ExchangeInteractor, KoinComponent {

    private val repository: CardRegistrationService by inject()

    private val rate = MutableStateFlow<Rate?>(null)

    override suspend fun emitRate(rate: Rate) {
        this.rate.value = rate
    }

    override fun getRatesFlow(): Flow<Rate> = rate.filterNotNull()

    override suspend fun refreshRates(): Result<Rate> = repository.loadCardList()

    /** The restrictions call takes every field as given; a missing one is sent empty. */
    override suspend fun createTransfer(
        amount: String?,
        currencyCode: String?,
        dstUserAccount: String?,
        exchangeRate: String?,
        srcUserAccount: String?,
    ): Result<Commission> = repository.verifyCard(
        amount.orEmpty(),
        currencyCode.orEmpty(),
        dstUserAccount.orEmpty(),
        exchangeRate.orEmpty(),
        srcUserAccount.orEmpty(),
    )

    override suspend fun transferBetweenAccounts(
        amount: String?,
        currencyCode: String?,
        dstUserAccount: String?,
        exchangeRate: String?,
        srcUserAccount: String?,
        intentId: String?,
    ): Result<com.qualeto.android.domain.entity.operation.Operation> = repository.registerCard(
        amount.orEmpty(),
        currencyCode.orEmpty(),
        dstUserAccount.orEmpty(),
        exchangeRate.orEmpty(),
        srcUserAccount.orEmpty(),
        intentId.orEmpty(),
    )
}
