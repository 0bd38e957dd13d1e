/*
 * Gathers thirteen views of one form screen into a single ViewBinding: a toolbar, a scroll
 * container, a selector, three inputs, an expandable section, a logo, a list and two buttons, all
 * inside a root ConstraintLayout. Each view arrives already created and nothing is inflated or
 * looked up here, so the caller must find every view and pass it in the constructor's order.
 * getRoot returns the outer layout.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemLogo;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class ExpandableFormBinding implements ViewBinding {
    /**
     * root is a separate ConstraintLayout from contentLayout, and only root is what getRoot
     * returns.
     */
    public final ConstraintLayout root;
    public final PrimaryButton primaryButton;
    public final TextButton linkButton;
    public final ItemSelectorView selector;
    public final ConstraintLayout contentLayout;
    public final HiceTextInputEditText firstInput;
    /**
     * secondInput is a plain TextInputEditText, unlike the two HiceTextInputEditText fields on
     * either side of it.
     */
    public final TextInputEditText secondInput;
    public final HiceTextInputEditText thirdInput;
    public final ExpandableLayout expandable;
    public final ItemLogo logo;
    public final RecyclerView list;
    public final NestedScrollView scroll;
    public final HiceToolbar toolbar;

    /**
     * The arguments are matched by position, and some share a type: firstInput and thirdInput are
     * both HiceTextInputEditText, and root and contentLayout are both ConstraintLayout. Swapping
     * either pair still compiles but binds the wrong views.
     */
    public ExpandableFormBinding(ConstraintLayout root, PrimaryButton primaryButton, TextButton linkButton,
                                 ItemSelectorView selector, ConstraintLayout contentLayout,
                                 HiceTextInputEditText firstInput, TextInputEditText secondInput,
                                 HiceTextInputEditText thirdInput, ExpandableLayout expandable,
                                 ItemLogo logo, RecyclerView list,
                                 NestedScrollView scroll, HiceToolbar toolbar) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.linkButton = linkButton;
        this.selector = selector;
        this.contentLayout = contentLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.expandable = expandable;
        this.logo = logo;
        this.list = list;
        this.scroll = scroll;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
