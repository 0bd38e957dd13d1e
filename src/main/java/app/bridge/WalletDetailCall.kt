package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.event.Event

/**
 * Loads the service's events and passes them to the events flow.
 */
interface WalletDetailCall { suspend fun loadDetail(): Result<List<Event>> }
