/*
 * Returns Unit for kinds 0 and 1 and the shared EventsProvider instance for any other kind, so
 * callers receive an untyped Object whose type depends on kind.
 */
package app.debt;

import app.provider.EventsProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultUnitInvoker implements Function0 {
    public final int kind;

    public DefaultUnitInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return EventsProvider.INSTANCE;
        }
    }
}
