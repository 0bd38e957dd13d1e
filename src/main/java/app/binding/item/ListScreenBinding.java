/*
 * Binds a screen with a primary button, a RecyclerView and text views. The constructor takes four
 * phone request texts, while inflate fills four other, mutable text fields after construction.
 * inflate builds the file selector sheet layout, finds each view by id and passes null for every
 * phone request text. So on a binding from inflate those four final fields are null and only the
 * mutable texts are set.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton button;
    public final RecyclerView recycler;
    public final MaterialTextView phoneRequestSubtitle;
    public final MaterialTextView phoneRequestRules;
    public final MaterialTextView phoneRequestTitle;
    public final MaterialTextView phoneRequestSwitchItem;
    // The file selector sheet's texts (FileSelectorSheet), set by inflate.
    public MaterialTextView titleText;
    public MaterialTextView subtitleText;
    public MaterialTextView amountText;
    public MaterialTextView hintText;

    public ListScreenBinding(ConstraintLayout root, PrimaryButton button, RecyclerView recycler, MaterialTextView phoneRequestSubtitle, MaterialTextView phoneRequestRules, MaterialTextView phoneRequestTitle, MaterialTextView phoneRequestSwitchItem) {
        this.root = root;
        this.button = button;
        this.recycler = recycler;
        this.phoneRequestSubtitle = phoneRequestSubtitle;
        this.phoneRequestRules = phoneRequestRules;
        this.phoneRequestTitle = phoneRequestTitle;
        this.phoneRequestSwitchItem = phoneRequestSwitchItem;
    }

    /** The file selector sheet's layout: its list, button and four texts. */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives the root no layout params from a parent; the
        // caller must attach it.
        View root = inflater.inflate(com.qualeto.android.R.layout.file_selector_sheet, null, false);
        // findViewById returns null for an absent id instead of throwing, so a missing button or
        // list shows up later as a null field rather than here.
        ListScreenBinding binding = new ListScreenBinding((ConstraintLayout) root, root.findViewById(com.qualeto.android.R.id.button),
                root.findViewById(com.qualeto.android.R.id.recycler), null, null, null, null);
        // These fields are not final because they are set after construction; a binding made only
        // with the constructor leaves them null.
        binding.titleText = root.findViewById(com.qualeto.android.R.id.titleText);
        binding.subtitleText = root.findViewById(com.qualeto.android.R.id.subtitleText);
        binding.amountText = root.findViewById(com.qualeto.android.R.id.amountText);
        binding.hintText = root.findViewById(com.qualeto.android.R.id.hintText);
        return binding;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
