/*
 * Acts as a one-argument callback whose behaviour is chosen by caseId at construction, with target
 * as the object the chosen branch acts on. invoke casts both its argument and target to the types
 * that branch expects, so a wrong pairing fails with ClassCastException only when called. Every
 * branch returns Unit.INSTANCE.
 */
package adapters;

import app.internal.DispatchRunnable;

import kotlin.jvm.functions.Function1;

import android.os.Handler;
import android.os.Looper;

import com.qualeto.android.domain.entity.state.DataSourceState;
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter;
import com.qualeto.android.presentation.presenter.home.search.SearchPresenter;

import java.util.Date;

import app.invoice.list.ViewBinder;
import app.ui.store.DelegateViewHolder;
import items.ItemHandler;
import kotlin.Unit;

public final class CallbackAdapter implements Function1 {
    public final int caseId;
    public final Object target;

    public CallbackAdapter(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        Object obj2 = this.target;
        // Case 0 installs a bind action on a view holder, case 1 stores a date in the presenter
        // state, and every other caseId takes the default branch.
        switch (caseId) {
            case 0:
                DelegateViewHolder vh = (DelegateViewHolder) obj;
                vh.setBindAction(new ViewBinder(6, vh, (ItemHandler) obj2));
                return Unit.INSTANCE;
            case 1:
                Date date = (Date) obj;
                CalendarPresenter calendarPresenter = (CalendarPresenter) obj2;
                CalendarPresenter presenter = calendarPresenter;
                presenter.state.data.selectedDate = date;
                return Unit.INSTANCE;
            default:
                DataSourceState state = (DataSourceState) obj;
                SearchPresenter searchPresenter = (SearchPresenter) obj2;
                SearchPresenter presenter2 = searchPresenter;
                // The update is posted to the main looper instead of running inline, so it runs
                // later on the main thread even when invoke is already called there.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(8, state, presenter2));
                return Unit.INSTANCE;
        }
    }
}
