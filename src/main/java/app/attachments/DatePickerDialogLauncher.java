/*
 * Shows a year-picker dialog once a paged list of years arrives. It finds the year to preselect
 * and submits the list to the year adapter. It then builds an AlertDialog around the host view's
 * binding, wires the confirm button, cancel button and cancel events to the given callbacks, and
 * hands the dialog to the lifecycle owner. An empty list shows nothing.
 */
package app.attachments;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import app.activation.nav.ActionDispatcher;
import app.binding.item.DatePickerDialogBinding;
import app.calendar.model.YearItem;
import app.callbacks.ViewActionHandler;
import app.factory.PagedSelectableAdapter;
import app.list.ListCommitCallback;

import dialogs.AlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.text.StringsKt;

import java.util.Calendar;

// ------------------------------------------------------------------
// DatePickerDialogLauncher — Function1-адаптер
// ------------------------------------------------------------------

public final class DatePickerDialogLauncher implements Function1 {
    public final DatePickerView host;
    public final ViewActionHandler onConfirm;
    public final ActionDispatcher onDismiss;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Read as dot-separated text whose last part is the year. A null value means the current year
     * from calendar is preselected instead.
     */
    public final String selectedDate;
    public final Calendar calendar;

    public DatePickerDialogLauncher(DatePickerView host, ViewActionHandler onConfirm, ActionDispatcher onDismiss,
                                    LifecycleOwner lifecycleOwner, String selectedDate, Calendar calendar) {
        this.host = host;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.lifecycleOwner = lifecycleOwner;
        this.selectedDate = selectedDate;
        this.calendar = calendar;
    }

    @Override
    public final Object invoke(Object input) {
        PagedList years = (PagedList) input;
        if (!years.isEmpty()) {
            // year of the selected date, or the current year when no date is selected
            int targetYear = selectedDate != null
                    ? Integer.parseInt(StringsKt.substringAfter(StringsKt.substringAfter(selectedDate, ".", selectedDate), ".", StringsKt.substringAfter(selectedDate, ".", selectedDate)))
                    : calendar.get(Calendar.YEAR);
            // Stays -1 when the target year is not in the list, and -1 is then passed to
            // selectItem.
            int selectedIndex = -1;
            for (int i = 0; i < years.size(); i++) {
                if (((YearItem) years.get(i)).year == targetYear) {
                    selectedIndex = i;
                    break;
                }
            }

            DatePickerView view = host;
            DatePickerDialogBinding binding = view.binding;

            PagedSelectableAdapter adapter = ((PagedSelectableAdapter) binding.yearList.getAdapter());
            ListCommitCallback commitCallback = new ListCommitCallback(1, selectedDate, view);
            // The commit callback is built with the selected date and the host view. Selection is
            // applied on the same adapter right after submitting.
            adapter.differ.submitList(years, commitCallback);
            PagedSelectableAdapter selAdapter = ((PagedSelectableAdapter) binding.yearList.getAdapter());
            selAdapter.selectItem(selectedIndex);

            Context context = view.getContext();
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
            dialogBuilder.setView(binding.root);
            AlertDialog dialog = dialogBuilder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Window settings are applied only when both the window and its attributes exist.
                // The max width is set on the host view, not on the window parameters.
                if (params != null) {
                    params.gravity = 17;
                    int maxWidth = view.getResources().getDimensionPixelOffset(2131166248);
                    view.setMaxWidth(maxWidth);
                }
            }
            dialog.requestWindowFeature(1);
            // The cancel button runs onDismiss and then dismisses the dialog through
            // CallbackDispatcher branch 0. A cancel from any other source only invokes onDismiss
            // through DialogCancelListener.
            binding.cancelButton.setOnClickListener(new CallbackDispatcher(0, onDismiss, dialog));
            binding.confirmButton.setOnClickListener(new ActionRunner(onConfirm, view, dialog, 0));
            dialog.setOnCancelListener(new DialogCancelListener(onDismiss));
            dialog.show();

            // The dialog is wrapped in a DialogDismissObserver and passed to the lifecycle's a
            // method each time a dialog is shown.
            lifecycleOwner.getLifecycle().a(new DialogDismissObserver(dialog));
        }
        return Unit.INSTANCE;
    }
}
