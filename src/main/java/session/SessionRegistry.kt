/*
 * Holds per-session collections of registrations, observers and settings, identified by a random
 * UUID string created at construction. register stores each registration under a key derived from
 * its definition, and a later entry with the same key replaces the earlier one. Equality and hash
 * code use only the id.
 */
package session

import app.di.DefinitionHolder
import app.di.KoinSettings
import app.di.Registration
import app.dispatch.MiscUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

class SessionRegistry(@Suppress("UNUSED_PARAMETER") flags: Int) {
    val id: String = UUID.randomUUID().toString()
    val observers: HashSet<DefinitionHolder<*>> = hashSetOf()
    val handlers: HashMap<String, Registration<*>> = hashMapOf()
    val tokens: HashSet<KoinSettings> = hashSetOf()
    val items: ArrayList<KoinSettings> = ArrayList()

    constructor() : this(0)

    fun register(item: Registration<*>) {
        // The key is built from the definition's type and qualifier, with null passed as the
        // middle argument.
        val key = MiscUtils.buildCacheKey(item.definition.type, null, item.definition.qualifier)
        putHandler(key, item)
    }

    fun addObserver(item: DefinitionHolder<*>) {
        observers.add(item)
    }

    fun putHandler(key: String, handler: Registration<*>) {
        handlers.put(key, handler)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SessionRegistry

        if (id != other.id) return false

        return true
    }
}
