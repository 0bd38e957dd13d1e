/*
 * When invoked, returns a value picked by bind: Unit for 0, 1, 3, 5 and 6, the result of
 * CharDirectionality.a() for 2, a factory built from one initializer for 4, and true for any other
 * value.
 */
package app.ui.listeners

import kotlin.text.CharDirectionality

class WidgetInitializer(val bind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (bind) {
            0 -> return Unit
            1 -> return Unit
            2 -> return CharDirectionality.a()
            3 -> return Unit
            4 -> {
                // Builds a factory from a single registered initializer
                val initializers = LinkedHashMap<Any, d1.d_2<*>>()
                val initializer = T8.b_2(6)
                val clazz = k1.b_2.a_2::class
                // The map is new and empty at this point, so with one initializer this duplicate
                // check never throws.
                if (initializers.containsKey(clazz)) {
                    throw IllegalArgumentException(
                        "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
                    )
                }
                initializers[clazz] = d1.d_2(clazz, initializer)
                return d1.b_2(*initializers.values.toTypedArray())
            }
            5 -> return Unit
            6 -> return Unit
        }
        return true
    }
}
