/*
 * Chooses once, when the class is initialised, how interface default methods are called
 * reflectively. If java.util.Optional loads, INSTANCE is a Java8Invoker. Otherwise it is a
 * FallbackInvoker, whose isDefault always returns false and whose invoke throws
 * UnsupportedOperationException. On that fallback, checking isDefault before invoke avoids the
 * exception.
 */
package defaultmethod.invoke

import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Invokes default interface methods where the runtime supports it.
 */
abstract class DefaultMethodInvoker {
    open fun isDefault(method: Method) = false

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open operator fun invoke(method: Method, c: Class<*>, o: Any?, vararg os: Array<out Any?>): Any? {
        throw UnsupportedOperationException()
    }

    class Java8Invoker : DefaultMethodInvoker() {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        override fun invoke(method: Method, c: Class<*>, o: Any?, vararg os: Array<out Any?>): Any? {
            // The private Lookup(Class, int) constructor is made accessible so that a lookup for c
            // can be built with -1 as its mode mask, which sets every bit. unreflectSpecial then
            // runs the interface's own method body on o instead of dispatching to an override.
            val constructor = MethodHandles.Lookup::class.java.getDeclaredConstructor(
                Class::class.java,
                Integer.TYPE
            )
            constructor.isAccessible = true
            // The argument arrays are joined into one argument list
            return constructor.newInstance(c, -1)
                .unreflectSpecial(method, c)
                .bindTo(o)
                .invokeWithArguments(os.flatMap { it.asList() })
        }

        override fun isDefault(method: Method): Boolean {
            return method.isDefault
        }
    }

    class FallbackInvoker() : DefaultMethodInvoker()

    companion object {
        @JvmField
        val INSTANCE: DefaultMethodInvoker = try {
            // Optional serves only to detect the runtime. On runtimes without it,
            // ClassNotFoundException selects the fallback.
            Class.forName("java.util.Optional")
            Java8Invoker()
        } catch (e: ClassNotFoundException) {
            FallbackInvoker()
        }
    }
}
