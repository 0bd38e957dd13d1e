/*
 * Singleton Function1 that returns x() from the built-ins object it is given.
 */
package kotlin.checks;

import Ho.y_2;
import kotlin.jvm.functions.Function1;

public final class ValueGetter implements Function1 {
    public static final ValueGetter INSTANCE = new ValueGetter();

    @Override
    public final Object invoke(Object obj) {
        Vn.k_2 builtIns = (Vn.k_2) obj;
        y_2.c_2 unused = y_2.c_2.c;
        return builtIns.x();
    }
}
