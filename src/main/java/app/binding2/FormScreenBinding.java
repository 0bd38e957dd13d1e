/*
 * Binds twelve views of a form screen: a toolbar, a scroll container, a selector, three inputs, a
 * list, two texts and a submit button under a root ConstraintLayout. The views either come from
 * the caller or are built by inflate, which creates the view tree, attaches it if asked, then
 * looks up each child by id and passes the results to the constructor in order. getRoot returns
 * the outer layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class FormScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton submitButton;
    public final ItemSelectorView selector;
    public final ConstraintLayout contentLayout;
    public final HiceTextInputEditText nameInput;
    public final TextInputEditText notesInput;
    public final HiceTextInputEditText amountInput;
    public final RecyclerView list;
    public final NestedScrollView scroll;
    public final HiceToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    /**
     * The arguments are matched by position. nameInput and amountInput share a type, as do
     * titleText and subtitleText and also root and contentLayout, so swapping any of these pairs
     * compiles silently.
     */
    public FormScreenBinding(ConstraintLayout root, PrimaryButton submitButton, ItemSelectorView selector, ConstraintLayout contentLayout,
                             HiceTextInputEditText nameInput, TextInputEditText notesInput, HiceTextInputEditText amountInput,
                             RecyclerView list, NestedScrollView scroll, HiceToolbar toolbar,
                             MaterialTextView titleText, MaterialTextView subtitleText) {
        this.root = root;
        this.submitButton = submitButton;
        this.selector = selector;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.notesInput = notesInput;
        this.amountInput = amountInput;
        this.list = list;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The adding-cashier form (AddingEmployeeFragment). */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the new layout root itself
        // rather than the parent, which the ConstraintLayout cast below depends on. Attaching is
        // done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_adding_employee, parent, false);
        // The view is attached only when the caller asks and a parent exists. With a null parent
        // it is returned detached, and no layout params from a parent were applied during
        // inflation.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // findViewById returns null for an id that is not in the tree, so such a field ends up
        // null instead of failing here. A view of the wrong type throws ClassCastException when
        // converted to its parameter type, and so does a root that is not a ConstraintLayout.
        return new FormScreenBinding((ConstraintLayout) root, root.findViewById(R.id.submitButton), root.findViewById(R.id.selector),
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.nameInput), root.findViewById(R.id.notesInput),
                root.findViewById(R.id.amountInput), root.findViewById(R.id.list), root.findViewById(R.id.scroll),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
