package app.db

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import components.ComponentRegistrarWrapper
import continuations.TaskContinuation
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import io.appmetrica.analytics.impl.H6_2
import io.appmetrica.analytics.impl.n2_2
import io.sentry.SentryOptions
import org.koin.core.module.Module as SessionRegistry
import ui.carousel.DatabaseCallback

class DbHelpers : DatabaseCallback.Notification, ComponentRegistrarWrapper, H6_2, TaskContinuation, SentryOptions.e_2 {
    override fun a(error: Throwable): kotlin.Boolean {
        return n2_2.a(error)
    }

    override fun then(task: Task<*>): Any {
        // Returns -1 whatever the task's outcome.
        return -1
    }

    /**
     * The flag is ignored; the listener is always called.
     */
    override fun dispatch(listener: DatabaseCallback.Listener, callback: DatabaseCallback, flag: kotlin.Boolean) {
        listener.onCallback(callback)
    }

    override fun process(registrar: ComponentRegistrar): MutableList<*> {
        return registrar.getComponents()
    }


    companion object {
        /**
         * Reads column 0 of the current row; any nonzero value is true.
         */
        @JvmStatic fun readBoolean(statement: Statement): kotlin.Boolean = statement.getLong(0) != 0L
        /**
         * The instance is registered before it is returned, so the registry and caller share it.
         */
        @JvmStatic fun <T> createAndConsume(definition: BeanDefinition<T>, registry: SessionRegistry): FactoryInstanceFactory<T> {
            val component = FactoryInstanceFactory(definition)
            registry.indexPrimaryType(component)
            return component
        }
        /**
         * Capacity only presizes the builder; text is neither padded nor truncated.
         */
        @JvmStatic fun buildPrefixed(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
        @JvmStatic fun buildWrapped(number: Int, prefix: String, suffix: String): String = StringBuilder(prefix).append(number).append(suffix).toString()
        @JvmStatic fun appendChar(builder: StringBuilder, text: String, ch: Char): String = builder.append(text).append(ch).toString()
        @JvmStatic fun appendString(builder: StringBuilder, text: String, suffix: String): String = builder.append(text).append(suffix).toString()
        @JvmStatic fun bundleContainsKey(bundle: Bundle, type: Class<*>, key: String): kotlin.Boolean {
            // The class loader is set first, because containsKey unparcels the bundle and custom
            // Parcelable values need it to load.
            bundle.setClassLoader(type.getClassLoader())
            return bundle.containsKey(key)
        }
    }
}
