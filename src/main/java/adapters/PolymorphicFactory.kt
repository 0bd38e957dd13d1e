package adapters

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The general factory added after the specific polymorphic registries, in all three of the app's
 * Moshi builders. Of its own it serves only android.net.Uri (UriAdapter, from and to a string),
 * which Moshi can't read by itself and which the generated adapters ask for (a currency-control
 * event's file uri); every other type falls through to the factories after it and to Moshi's
 * built-in adapters.
 */
class PolymorphicFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == Uri::class.java && annotations.isEmpty()) UriAdapter().nullSafe() else null
}
