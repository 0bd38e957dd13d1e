package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The general factory added after the specific polymorphic registries. It declares no types of its
 * own, so every type it is asked about falls through to the factories after it and to Moshi's
 * built-in adapters.
 */
class PolymorphicFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
