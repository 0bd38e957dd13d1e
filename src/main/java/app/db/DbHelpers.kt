/*
 * Stateless static helpers grouped in one companion: shortcuts that move or read a Statement, a
 * step that registers a Koin factory definition in a module, a few string concatenations over
 * StringBuilder, and a Bundle key check. None of them keeps state between calls.
 */
package app.db

import android.os.Bundle
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

class DbHelpers {
    companion object {
        /**
         * Reads column 0 as a Long: any nonzero value, such as 1 or -1, gives true, and only 0
         * gives false.
         */
        @JvmStatic fun readBoolean(statement: Statement): kotlin.Boolean = statement.getLong(0) != 0L
        /**
         * Goes back before the first row and steps onto it; false when there are no rows.
         */
        @JvmStatic fun moveToFirst(statement: Statement): kotlin.Boolean {
            statement.reset()
            return statement.moveToNext()
        }
        /**
         * Wraps the definition in a FactoryInstanceFactory, which makes a new instance on each
         * lookup. It indexes that factory in the module under its primary type and returns it.
         */
        @JvmStatic fun <T> createAndConsume(definition: BeanDefinition<T>, registry: Module): FactoryInstanceFactory<T> {
            val component = FactoryInstanceFactory(definition)
            registry.indexPrimaryType(component)
            return component
        }
        /**
         * capacity only presizes the builder, so the result is text unchanged.
         */
        @JvmStatic fun buildPrefixed(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
        /**
         * For example, number 3 with prefix "[" and suffix "]" gives "[3]".
         */
        @JvmStatic fun buildWrapped(number: Int, prefix: String, suffix: String): String = StringBuilder(prefix).append(number).append(suffix).toString()
        /**
         * The builder is changed in place, so it still holds text and ch after the call.
         */
        @JvmStatic fun appendChar(builder: StringBuilder, text: String, ch: Char): String = builder.append(text).append(ch).toString()
        @JvmStatic fun appendString(builder: StringBuilder, text: String, suffix: String): String = builder.append(text).append(suffix).toString()
        @JvmStatic fun bundleContainsKey(bundle: Bundle, type: Class<*>, key: String): kotlin.Boolean {
            // The class loader is taken from type and set before containsKey, so the Bundle can
            // unparcel values whose classes that loader finds. The loader stays set on the bundle
            // afterwards.
            bundle.setClassLoader(type.getClassLoader())
            return bundle.containsKey(key)
        }
    }
}
