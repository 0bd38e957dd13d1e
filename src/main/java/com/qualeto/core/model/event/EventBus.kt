/*
 * Delivers posted objects to handlers registered under string keys, at most one handler per event
 * class per key. subscribe wraps the handler in an EventData whose channel is drained on the given
 * dispatcher. dispatch sends into that channel from a coroutine on Dispatchers.IO, and unregister
 * closes a key's channels and drops the key.
 */
package com.qualeto.core.model.event

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ClosedSendChannelException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

object EventBus: CoroutineScope {
	override val coroutineContext: CoroutineContext = Dispatchers.IO

	/**
	 * A second subscribe with the same key and class replaces the earlier entry.
	 */
	val subscribers = ConcurrentHashMap<String, MutableMap<Class<out Any>, EventData<Any>>>()

	// Метод для подписки на события
	fun <T : Any> subscribe(key: String, context: MainCoroutineDispatcher, eventClass: Class<T>, onEvent: (T) -> Unit) {
		val classMap = subscribers.getOrPut(key) { ConcurrentHashMap() }
		@Suppress("UNCHECKED_CAST")
		classMap[eventClass] = EventData(this, context, onEvent) as EventData<Any>
	}

	// Метод для отписки от событий
	fun unregister(key: String) {
		// Work on a copy of the map
		val subscribersCopy = ConcurrentHashMap<String, MutableMap<Class<out Any>, EventData<Any>>>()
		subscribersCopy.putAll(this.subscribers)
		val filteredSubscribers = subscribersCopy.filter { it.key == key }
		filteredSubscribers.forEach {
			val classMap = it.value
			classMap.forEach { data ->
				data.value.channel.close()
			}
			classMap.clear()
		}
		this.subscribers.remove(key)
	}

	// Метод для публикации события
	@JvmStatic
	fun post(event: Any) {
		dispatch(event)
	}

	fun dispatch(event: Any) {
		// Find all subscribers using the current value of the list
		val subscribersCopy = ConcurrentHashMap<String, MutableMap<Class<out Any>, EventData<Any>>>()
		subscribersCopy.putAll(this.subscribers)
		val entries = subscribersCopy.entries
		entries.forEach {
			val classMap = it.value
			// Matches the event's class or its direct superclass. For example, a HomePage reaches
			// a key subscribed with HomePage or with Any, since its superclass is Object.
			val eventHandler = classMap.keys.firstOrNull { eventClass -> eventClass == event.javaClass
					|| eventClass == event.javaClass.superclass }
			if (eventHandler != null) {
				val eventData = classMap[eventHandler]
				if (eventData != null) {
					val channel = eventData.channel
					if (!channel.isClosedForSend) {
						val scope = eventData.scope
						// The channel is unbuffered, so send suspends until the handler loop
						// receives; launching keeps post from waiting.
						scope.launch {
							try {
								channel.send(event)
							} catch (e: ClosedSendChannelException) {
								println("Channel is closed for send")
							}
						}
					} else println("Channel is closed for send")
				}
			}
		}
	}
}
