/*
 * Binds one day row of the slot picker. inflate builds item_appointment_date, adds it to a parent
 * only when asked, and hands the root to bind. bind resolves every child view by id once. The
 * adapter keeps the returned object, so later updates reach the views through its fields instead
 * of fresh lookups.
 */
package com.qualeto.android.feature.ors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;

/** A day of the meeting's day-slot picker (AppointmentDateAdapter): its card, its label and times, its slots' list. */
public final class ItemAppointmentDateBinding implements ViewBinding {

    /**
     * The inflated layout's top view, which bind's cast requires to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView dayLabel;

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final ExpandableLayout expandable;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Only stores the views; all lookups happen in bind.
     */
    private ItemAppointmentDateBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
            @NonNull MaterialTextView dayLabel, @NonNull MaterialTextView timeText, @NonNull AppCompatImageView arrow,
            @NonNull ExpandableLayout expandable, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.container = container;
        this.dayLabel = dayLabel;
        this.timeText = timeText;
        this.arrow = arrow;
        this.expandable = expandable;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppointmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent but is never told to attach, so the root takes the parent's
        // layout parameters; the row is then attached by addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_appointment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppointmentDateBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants by id; the root itself must be a
        // LinearLayout, or the cast throws ClassCastException.
        return new ItemAppointmentDateBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.dayLabel),
                ViewBindings.findChildViewById(rootView, R.id.timeText),
                ViewBindings.findChildViewById(rootView, R.id.arrow),
                ViewBindings.findChildViewById(rootView, R.id.expandable),
                ViewBindings.findChildViewById(rootView, R.id.recycler));
    }
}
