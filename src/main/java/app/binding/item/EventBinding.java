/*
 * Pairs a left and a right event view with no separate container; getRoot returns the left view,
 * so whatever adds this binding's root to a parent adds only the left view.
 */
package app.binding.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.events.EventView;

public final class EventBinding implements ViewBinding {

    @NonNull
    public final EventView leftEventView;

    @NonNull
    public final EventView rightEventView;

    public EventBinding(@NonNull EventView eventView, @NonNull EventView eventView2) {
        this.leftEventView = eventView;
        this.rightEventView = eventView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.leftEventView;
    }
}
