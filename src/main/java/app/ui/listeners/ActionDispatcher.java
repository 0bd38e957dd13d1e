/*
 * Applies one of nine actions to the single argument of a Kotlin Function1 that yields
 * Unit.INSTANCE; the kind fixed at construction picks the action. Kinds 1, 2 and the default
 * install a bind action on a DelegateViewHolder, built around that same holder. Kind 4 runs a
 * delete statement on a Database. The other kinds only cast the argument and read a static value.
 * Any throwable leaves through rethrow unchanged.
 */
package app.ui.listeners;

import app.arrears.ui.ArrearsBinder;
import app.ui.binding2.ViewBinder;
import app.ui.store.DelegateViewHolder;
import app.db.Database;
import app.db.Statement;

import com.qualeto.android.domain.entity.services.exchange.Rate;
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesFragment2;
import com.qualeto.core.ui.widget.chat.InputChatWidget;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class ActionDispatcher implements Function1 {
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        try {
            switch (this.kind) {
                case 0: {
                    // A null p1 fails unboxing with NullPointerException, and a non-Boolean throws
                    // ClassCastException.
                    boolean checked = ((Boolean) p1).booleanValue();
                    int defaultInt = ItemSelectorView.DEFAULT_INT;
                    return Unit.INSTANCE;
                }

                case 1: {
                    DelegateViewHolder holder = (DelegateViewHolder) p1;
                    holder.setBindAction(new ArrearsBinder(holder, 0));
                    return Unit.INSTANCE;
                }

                case 2: {
                    DelegateViewHolder holder = (DelegateViewHolder) p1;
                    holder.setBindAction(new app.debt.ActionDispatcher(6, holder));
                    return Unit.INSTANCE;
                }

                case 3: {
                    String errorMessage = (String) p1;
                    return Unit.INSTANCE;
                }

                case 4: {
                    Database database = (Database) p1;
                    Statement statement = database.compileStatement("DELETE FROM BankAccount");
                    // The finally closes the statement whether moveToNext returns or throws, and
                    // it runs after the Unit return value is chosen.
                    try {
                        statement.moveToNext();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }

                }

                case 5: {
                    Rate.Currency currency = (Rate.Currency) p1;
                    KProperty<Object>[] delegatedProperties = ExchangeRatesFragment2.delegatedProperties;
                    return Unit.INSTANCE;
                }

                case 6: {
                    List<?> currencies = (List<?>) p1;
                    return Unit.INSTANCE;
                }

                case 7: {
                    List<?> items = (List<?>) p1;
                    int noValue = InputChatWidget.NO_VALUE;
                    return Unit.INSTANCE;
                }

                // Negative kinds and any kind above 7 land here, so they too need a
                // DelegateViewHolder.
                default: {
                    DelegateViewHolder holder = (DelegateViewHolder) p1;
                    holder.setBindAction(new ViewBinder(holder, 1));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            // rethrow always throws, so a ClassCastException from a mismatched p1 or a failure
            // from the database propagates with its own type.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, and the compiler then accepts throwing a
        // checked throwable here.
        throw (T) thrown;
    }
}
