package app.bridge

import com.qualeto.android.domain.entity.event.Event
import kotlinx.coroutines.flow.SharedFlow

/**
 * Not suspending, so it can be called outside a coroutine and returns SharedFlow directly.
 */
fun interface ProviderCall { operator fun invoke(): SharedFlow<List<Event>> }
