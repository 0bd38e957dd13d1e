/*
 * Singleton check on a function descriptor that returns null when it passes and an error message
 * when it fails.
 */
package kotlin.checks;

import Ho.v_2;

import Wn.Z_2;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class LastParameterDefaultChecker implements Function1 {
    public static final LastParameterDefaultChecker INSTANCE = new LastParameterDefaultChecker();

    @Override
    public final Object invoke(Object obj) {
        kotlin.reflect.jvm.internal.impl.descriptors.a_2 fd = (kotlin.reflect.jvm.internal.impl.descriptors.e_2) obj;
        v_2 unused = v_2.a;
        final Z_2 lastParameter = CollectionsKt.lastOrNull(fd.h());
        // Passes only when a last parameter exists, uo.c_2.a is false for it, and u0() is null. A
        // function with no parameters gets the message.
        if (lastParameter != null && !uo.c_2.a(lastParameter) && lastParameter.u0() == null) {
            return null;
        }
        return "last parameter should not have a default value or be a vararg";
    }
}
