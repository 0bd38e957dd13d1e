/*
 * Casts its single argument to b_2, never uses it, and always returns Unit.INSTANCE. An argument
 * of any other type throws ClassCastException.
 */
package deserialization;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NameMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        kotlin.reflect.jvm.internal.impl.name.b_2 name = (kotlin.reflect.jvm.internal.impl.name.b_2) obj;
        return Unit.INSTANCE;
    }
}
