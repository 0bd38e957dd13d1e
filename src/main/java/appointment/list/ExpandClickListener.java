/*
 * Handles a tap on an appointment date row: it flips the row's expandable section, rotates the
 * arrow to match, reports the row's position to the adapter's date callback when the row opens,
 * and mirrors the new state on the bound DaySlot before redrawing its time and day text.
 */
package appointment.list;

import android.view.View;

import app.ui.helpers.ViewHelper;

import com.qualeto.core.data.entity.ui.enums.decoration.StickyDateDecorationStatus;
import com.qualeto.core.ui.view.ExpandableLayout;

import dayslots.DaySlot;

import com.qualeto.android.feature.ors.databinding.ItemAppointmentDateBinding;

public final class ExpandClickListener implements View.OnClickListener {
    public final ItemAppointmentDateBinding binding;
    public final AppointmentDateAdapter adapter;
    public final AppointmentDateAdapter.DateViewHolder holder;
    public final DaySlot stickyDate;

    public ExpandClickListener(
            ItemAppointmentDateBinding binding,
            AppointmentDateAdapter adapter,
            AppointmentDateAdapter.DateViewHolder holder,
            DaySlot stickyDate) {
        this.binding = binding;
        this.adapter = adapter;
        this.holder = holder;
        this.stickyDate = stickyDate;
    }

    @Override
    public final void onClick(View v) {
        ItemAppointmentDateBinding localBinding = this.binding;
        ExpandableLayout localLayout = localBinding.expandable;

        // isExpanded() is read only after this toggle, so every check below sees the new state.
        localLayout.toggleExpansion(true);
        ViewHelper.toggleRotation(localBinding.arrow, localLayout.isExpanded(), true);
        if (localLayout.isExpanded()) {
            // The position is taken at click time, so it reflects where the row currently sits in
            // the adapter; collapsing a row reports nothing.
            this.adapter.getOnDateSelected().invoke(this.holder.getAbsoluteAdapterPosition());
        }
        boolean expanded = localLayout.isExpanded();
        DaySlot daySlot = this.stickyDate;
        daySlot.setSelected(expanded);
        daySlot.setStatus(expanded ? StickyDateDecorationStatus.SELECTED : StickyDateDecorationStatus.NORMAL);
        AppointmentDateAdapter.Companion.bindTimeRange(daySlot,
                localBinding.timeText, localBinding.dayLabel);
    }
}
