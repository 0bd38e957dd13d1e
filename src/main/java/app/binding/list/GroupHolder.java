/*
 * Pairs a ViewGroup container with two child views and an int kind that selects which container
 * type getRoot casts to.
 */
package app.binding.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupHolder implements ViewBinding {
    public final ViewGroup container;
    public final View first;
    public final View second;
    public final int kind;

    public GroupHolder(ViewGroup container, View first, View second, int i) {
        this.kind = i;
        this.container = container;
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        // kind 0 casts the container to ConstraintLayout and any other value casts it to
        // FrameLayout. The object returned is the same either way, but a mismatch throws
        // ClassCastException, for example kind 1 with a ConstraintLayout container.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.container;
            default:
                return (FrameLayout) this.container;
        }
    }
}
