/*
 * Singleton Function1 that takes the built-ins object and returns its Int primitive type through
 * t(PrimitiveType.INT).
 */
package kotlin.checks;

import Ho.y_2;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.jvm.functions.Function1;

public final class IntTypeProvider implements Function1 {
    public static final IntTypeProvider INSTANCE = new IntTypeProvider();

    @Override
    public final Object invoke(Object obj) {
        Vn.k_2 builtIns = (Vn.k_2) obj;
        y_2.b_2 unused = y_2.b_2.c;
        // A null argument fails here with NullPointerException.
        builtIns.getClass();
        return builtIns.t(PrimitiveType.INT);
    }
}
