package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.PrimaryButton;

/**
 * Holds the screen's root, button, list and four phone-request text views. Every field is final,
 * set once in the constructor. getRoot returns the layout.
 */
public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton button;
    public final RecyclerView recycler;
    public final MaterialTextView phoneRequestSubtitle;
    public final MaterialTextView phoneRequestRules;
    public final MaterialTextView phoneRequestTitle;
    public final MaterialTextView phoneRequestSwitchItem;

    public ListScreenBinding(ConstraintLayout root, PrimaryButton button, RecyclerView recycler, MaterialTextView phoneRequestSubtitle, MaterialTextView phoneRequestRules, MaterialTextView phoneRequestTitle, MaterialTextView phoneRequestSwitchItem) {
        this.root = root;
        this.button = button;
        this.recycler = recycler;
        this.phoneRequestSubtitle = phoneRequestSubtitle;
        this.phoneRequestRules = phoneRequestRules;
        this.phoneRequestTitle = phoneRequestTitle;
        this.phoneRequestSwitchItem = phoneRequestSwitchItem;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
