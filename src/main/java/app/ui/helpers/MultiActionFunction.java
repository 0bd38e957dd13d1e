/*
 * Function1 whose kind picks one of several unrelated actions on its argument. It can ignore a
 * view or a list, delete all rows of the Organization table over a SQLite connection, unwrap a
 * Context to its base context, read a scenario's value, or mark a dependency definition to be
 * created at start. Every throwable from these branches is rethrown unchecked through sneakyThrow.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.qualeto.android.core.analytics.SuccessStepsScenarion;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiActionFunction implements Function1 {
    public final int kind;

    public MultiActionFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        try {
            switch (this.kind) {
                case 0:
                    View view = (View) obj;
                    return unit;
                case 1:
                    androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) obj).prepare("DELETE FROM Organization");
                    try {
                        // One step runs the DELETE to completion; it produces no result rows.
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even when step throws.
                        statement.close();
                    }
                    return unit;
                case 2:
                    Context context = (Context) obj;
                    // A Context that is not a ContextWrapper yields null instead of throwing.
                    ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                    return contextWrapper != null ? contextWrapper.getBaseContext() : null;
                case 3:
                    List list = (List) obj;
                    return unit;
                case 4:
                    return ((SuccessStepsScenarion) obj).getValue();
                default:
                    // Any kind above 4 takes this branch, so the argument must be a bean
                    // definition.
                    org.koin.core.module.dsl.OptionDSLKt.createdAtStart((org.koin.core.definition.BeanDefinition<?>) obj);
                    return unit;
            }
        } catch (Throwable th) {
            // sneakyThrow always throws, so this outer throw never runs; it only lets the method
            // end without a return value.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged,
        // checked or not.
        throw (T) thrown;
    }
}
