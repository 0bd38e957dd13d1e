/*
 * Routes a click to one of two list callbacks, chosen by variant: a questionnaire item action or
 * an appointment time slot choice. The constructor takes variant last, after first, second and
 * third.
 */
package questionnaire;

import android.view.View;

import appointmentitems.ItemAppointmentTimeBinding;
import appointment.list.AppointmentTimeAdapter;
import booking.Slot;

public final class ClickDispatcher implements View.OnClickListener {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickDispatcher(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                QuestionnaireAdapter questionnaireAdapter = (QuestionnaireAdapter) this.first;
                QuestionnaireItem questionnaireItem = (QuestionnaireItem) this.second;
                QuestionnaireAdapter.QuestionnaireViewHolder questionnaireViewHolder = (QuestionnaireAdapter.QuestionnaireViewHolder) this.third;
                // The position is read at click time, so moves since binding are reflected; it can
                // be RecyclerView.NO_POSITION if the holder has left the adapter.
                questionnaireAdapter.onAction.invoke(questionnaireItem, Integer.valueOf(questionnaireViewHolder.getAbsoluteAdapterPosition()));
                return;
            default:
                ItemAppointmentTimeBinding itemAppointmentTimeBinding = (ItemAppointmentTimeBinding) this.first;
                AppointmentTimeAdapter appointmentTimeAdapter = (AppointmentTimeAdapter) this.second;
                Slot slot = (Slot) this.third;
                // The time view is marked selected before the adapter's slot callback runs with
                // the clicked slot.
                itemAppointmentTimeBinding.timeView.setSelected(true);
                appointmentTimeAdapter.slotAdapter.invoke(slot);
                return;
        }
    }
}
