/*
 * Binds one time-slot row: inflate builds item_appointment_time and passes its root to bind, which
 * looks up only the time label. The card needs no lookup because the root view itself is the card.
 */
package com.qualeto.android.feature.ors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

/** A slot of a day in the meeting's day-slot picker (AppointmentTimeAdapter): its card and its time. */
public final class ItemAppointmentTimeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView timeText;

    private ItemAppointmentTimeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView timeText) {
        this.rootView = rootView;
        // container and rootView are the same ConstraintLayout, so a click listener or style set
        // on container applies to the whole row.
        this.container = rootView;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against the parent to get its layout parameters, but attached only through the
        // explicit addView below.
        View root = inflater.inflate(R.layout.item_appointment_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppointmentTimeBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws.
        return new ItemAppointmentTimeBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.timeText));
    }
}
