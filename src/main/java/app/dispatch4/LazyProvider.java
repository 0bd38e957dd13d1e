package app.dispatch4;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

/**
 * The result depends on caseIndex, fixed at construction. Every case except 1, including unknown
 * indexes, returns Unit.INSTANCE.
 */
public final class LazyProvider implements Function0 {

    public final int caseIndex;

    public LazyProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.caseIndex) {
            case 0:
                obj = Unit.INSTANCE;
                break;
            case 1:
                // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
                // on the type returned by the cached reflective method; null when it can't be found
                obj = null;
                // Catching Throwable turns a missing method, a refused lookup or a linkage error
                // into null instead of an exception.
                try {
                    Method method = (Method) ((Lazy) ThreadSessionMethod.method).getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType != null) {
                            // Only methods declared on returnType itself are found, not inherited
                            // ones.
                            obj = returnType.getDeclaredMethod("beginTransaction", int.class,
                                    SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable ignored) {
                }
                break;
            case 2:
                obj = Unit.INSTANCE;
                break;
            case 3:
                obj = Unit.INSTANCE;
                break;
            default:
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
