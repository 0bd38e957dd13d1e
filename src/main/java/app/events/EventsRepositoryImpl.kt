/*
 * Keeps an in-memory list of client events in a state flow and loads events from the remote client
 * API. Local edits go through atomic `update` calls on that flow. `loadAllEvents` fetches the full
 * list, maps failures and exceptions into `Result` through the inherited error mapper, and on
 * success replaces the stored list through `syncEvents`. Observers read the list through
 * `eventStore`.
 */
package app.events

import app.api.ClientApi
import app.crypto.result.Result
import app.gateway.EventGateway
import app.network.errors.ErrorMapper
import okhttp3.ResponseBody
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.event.EventType
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import transform.Transformer

class EventsRepositoryImpl(
    private val remoteDataSource: ClientApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), EventGateway {

    /**
     * Only `syncEvents` takes this lock; the other mutators rely on `update` alone.
     */
    private val mutex = Mutex()
    private val eventsState = MutableStateFlow(emptyList<Event>())

    /**
     * Сохраняем реквизиты нового ЛС с пометкой [Event.Opening.hidden]
     */
    override suspend fun createAccount(details: OpeningDetails) {
        // Only the first stored `Opening` is used and its `hidden` flag is kept; with none stored,
        // nothing is saved. `saveEvent` then replaces that event in place.
        eventsState.value.filterIsInstance<Event.Opening>().firstOrNull()?.let { event ->
            saveEvent(Event.Opening(details, event.hidden))
        }
    }

    /**
     * При поступлении нового [Event.PaymentsToSign] происходит его слияние с предыдущим - платежи
     * объединяются по идентификатору, см. [Event.PaymentsToSign.Detail.copy]
     */
    override fun describeEvent(group: Event.PaymentsToSign) {
        eventsState.update { events ->
            val list = ArrayList(events)
            // Matches the exact runtime class, so only an event of that very class is merged.
            val index = list.indexOfFirst { it.javaClass == Event.PaymentsToSign::class.java }
            if (index >= 0) {
                (list[index] as? Event.PaymentsToSign)?.details?.let { oldItems ->
                    val newList = oldItems.map { oldItem ->
                        val payments = oldItem.payments?.toMutableList()?.let { oldPayments ->
                            group.details.firstOrNull { it.accountNumber == oldItem.accountNumber }?.payments?.forEach { newPayment ->
                                oldPayments.indexOfFirst { it.id == newPayment.id }.let { itemIndex ->
                                    if (itemIndex >= 0) {
                                        oldPayments[itemIndex] = newPayment
                                    } else {
                                        oldPayments.add(newPayment)
                                    }
                                }
                            }
                            oldPayments
                        }
                        oldItem.copy(payments = payments)
                    }
                    // The merged event takes the old event's position in the list.
                    list[index] = Event.PaymentsToSign(ArrayList(newList))
                }
            } else {
                list.add(group)
            }
            list
        }
    }

    /**
     * Drops every stored event whose type equals `type`; nothing is fetched.
     */
    override fun loadEventsOfType(type: EventType) {
        eventsState.update { events ->
            events.filterNot { it.type == type }
        }
    }

    /**
     * При сохранении нового события предыдущее событие того же класса заменяется новым,
     * иначе новое событие добавляется в конец
     */
    override fun saveEvent(event: Event) {
       eventsState.update { events ->
            ArrayList(events).apply {
                // Exact class equality gives at most one replacement per call. For example, [A, B]
                // with a new B becomes [A, B'], and a new C gives [A, B, C].
                val index = indexOfFirst { it.javaClass == event.javaClass }
                if (index >= 0) {
                    this[index] = event
                } else {
                    add(event)
                }
            }
        }
    }

    /**
     * A successful body is converted before the cast. Error responses become `Failure` via
     * `mapResponseError`, and thrown exceptions go to `classifyException`.
     */
    override suspend fun findEventById(id: String): Result<Event> = try {
        val response = remoteDataSource.getEvent(id)
        if (response.isSuccessful) {
            val body: Any? = response.body()
            val headers = response.raw().headers
            val type: KClass<*> = Event::class
            // Тело ответа приводится к ожидаемому типу
            val data: Any? = when (body) {
                is Transformer<*> -> body.transform()
                is ResponseBody -> when (type) {
                    InputStream::class -> body.byteStream()
                    Pair::class -> Pair(body.byteStream(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            }
            Result.Success(data as Event)
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadAllEvents(): Result<List<Event>> {
        val result: Result<List<Event>> = try {
            val response = remoteDataSource.getClientEvents()
            if (response.isSuccessful) {
                val body: Any? = response.body()
                val headers = response.raw().headers
                val type: KClass<*> = List::class
                // Тело ответа приводится к ожидаемому типу
                val data: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Result.Success(data as List<Event>)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
        // Failures are returned as they are and leave the stored list untouched.
        if (result !is Result.Success) return result
        // `TypeOnlyEventFive` entries are kept out of the store but remain in the returned result.
        syncEvents(result.data.filter { it !is Event.TypeOnlyEventFive })
        return result
    }

    /**
     * Read-only view, so callers can't assign the list directly.
     */
    override val eventStore: StateFlow<List<Event>> get() = eventsState.asStateFlow()

    override suspend fun syncEvents(events: List<Event>?) {
        mutex.withLock {
            // The delay runs while the lock is held, so overlapping calls write one after another
            // in lock order, each after its own 250 ms wait.
            delay(250)
            // A null argument clears the stored list.
            eventsState.value = events ?: ArrayList()
        }
    }

    /**
     * Удаляем все события валютного контроля с указанным issueId
     */
    override fun loadEventsForAccount(issueId: String) {
        // Removes currency-control file and transfer events whose `details.issueId` equals
        // `issueId`. Events with null `details` never match, because `issueId` is non-null.
        eventsState.update { events ->
            events.filterNot { event ->
                (event is Event.CurrencyControlFiles && event.details?.issueId == issueId)
                        || (event is Event.CurrencyControlTransfer && event.details?.issueId == issueId)
            }
        }
    }
}
