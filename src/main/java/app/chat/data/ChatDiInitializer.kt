/*
 * Holds the Koin definitions for chat that a caller applies inside a scope. Each store, the
 * broadcast use case and the pagination supplier then exist once per scope and are released
 * together with it.
 */
package app.chat.data

import contract.BroadcastUseCase
import contract.ChatStore
import contract.MessageStore
import contract.SeenStore
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import pagination.MessageDataPaginationSupplier
import store.InMemoryChatStore
import store.InMemoryMessageStore
import store.InMemorySeenStore
import usecase.BroadcastUseCaseImpl

/**
 * Only the chatScope lambda is exposed, and it registers nothing until a scope block invokes it.
 */
internal class ChatDiInitializer {

    // Scoped chat definitions, each implementation also bound to its interface.
    val chatScope: ScopeDSL.() -> Unit = {
        scopedOf(::MessageDataPaginationSupplier)
        scopedOf(::BroadcastUseCaseImpl) bind BroadcastUseCase::class
        scopedOf(::InMemoryChatStore) bind ChatStore::class
        scopedOf(::InMemoryMessageStore) bind MessageStore::class
        scopedOf(::InMemorySeenStore) bind SeenStore::class
    }

}
