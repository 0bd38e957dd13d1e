/*
 * Makes one Slot the only booked slot in the shared list: it clears every booked slot, marks the
 * chosen one, refreshes the RecyclerView's adapter and passes the slot to the adapter's slot
 * callback.
 */
package appointment.list;

import booking.Slot;

import dayslots.DaySlot;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class SelectExclusiveAction implements Function1 {
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public final AppointmentDateAdapter adapter;
    public final DaySlot stickyDate;

    public SelectExclusiveAction(ArrayList arrayList, RecyclerView recyclerView, AppointmentDateAdapter appointmentDateAdapter, DaySlot daySlot) {
        this.items = arrayList;
        this.recyclerView = recyclerView;
        this.adapter = appointmentDateAdapter;
        this.stickyDate = daySlot;
    }

    @Override
    public final Object invoke(Object obj) {
        Slot slot = (Slot) obj;
        SelectExclusiveAction action = this;

        ArrayList<Slot> arrayList = new ArrayList<>();
        for (Object obj2 : action.items) {
            if (((Slot) obj2).getBooked()) {
                arrayList.add((Slot) obj2);
            }
        }

        for (Slot previouslySelected : arrayList) {
            previouslySelected.setBooked(false);
        }

        // Marking after clearing keeps the chosen slot booked even if it was booked before; with A
        // booked and C chosen, A ends unbooked and C booked.
        slot.setBooked(true);

        RecyclerView recyclerView = action.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter attached, the refresh is skipped but the booked flags still change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        action.adapter.getOnSlotSelected().invoke(slot);
        return Unit.INSTANCE;
    }
}
