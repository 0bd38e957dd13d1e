/*
 * Binds the item_calendar_day layout, whose root is a ConstraintLayout holding the dayText view.
 * inflate builds the view and hands it to bind, which casts the root; the constructor then looks
 * dayText up by its id.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemCalendarDayBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView dayText;

    private ItemCalendarDayBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.dayText = rootView.findViewById(R.id.dayText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated without attaching, so parent only supplies layout params; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarDayBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemCalendarDayBinding((ConstraintLayout) rootView);
    }
}
