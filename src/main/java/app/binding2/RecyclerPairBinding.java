/*
 * Holds two RecyclerViews supplied by the caller in one ViewBinding, with no parent view stored.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public RecyclerPairBinding(RecyclerView firstList, RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public View getRoot() {
        // getRoot reports firstList. secondList is never returned here and is reached only through
        // its field.
        return this.firstList;
    }
}
