/*
 * Binds a screen layout named by an int literal: four ItemList views, a ScrollView and eight text
 * views under a ConstraintLayout root. It imports no R class, so the layout id and every view id
 * are written as int literals. bind resolves the thirteen views in a fixed order and throws on the
 * first one absent. The public constructor takes the views directly without any lookup.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ScreenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemList list1;

    @NonNull
    public final ItemList list2;

    @NonNull
    public final ItemList list3;

    @NonNull
    public final ItemList list4;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialTextView text1;

    @NonNull
    public final MaterialTextView text2;

    @NonNull
    public final MaterialTextView text3;

    @NonNull
    public final MaterialTextView text4;

    @NonNull
    public final MaterialTextView text5;

    @NonNull
    public final MaterialTextView text6;

    @NonNull
    public final MaterialTextView text7;

    @NonNull
    public final MaterialTextView text8;

    /**
     * Public, so a binding can be built from any thirteen views without the lookups. Nothing here
     * checks that they are non-null or lie under rootView.
     */
    public ScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList list1, @NonNull ItemList list2, @NonNull ItemList list3, @NonNull ItemList list4, @NonNull ScrollView scrollView, @NonNull MaterialTextView text1, @NonNull MaterialTextView text2, @NonNull MaterialTextView text3, @NonNull MaterialTextView text4, @NonNull MaterialTextView text5, @NonNull MaterialTextView text6, @NonNull MaterialTextView text7, @NonNull MaterialTextView text8) {
        this.rootView = rootView;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.scrollView = scrollView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate takes a layout resource id, given here as a literal. The value has to be a
        // layout id in this app's resources, otherwise the inflater throws
        // Resources.NotFoundException.
        View root = inflater.inflate(2131558877, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The ids are int literals rather than R fields. Each must still name a view of the
            // class it is assigned to, or the assignment throws ClassCastException instead of
            // reaching the break.
            id = 2131362927;
            ItemList list1 = ViewBindings.findChildViewById(rootView, id);
            if (list1 == null) {
                break missingId;
            }

            id = 2131362970;
            ItemList list2 = ViewBindings.findChildViewById(rootView, id);
            if (list2 == null) {
                break missingId;
            }

            id = 2131362972;
            ItemList list3 = ViewBindings.findChildViewById(rootView, id);
            if (list3 == null) {
                break missingId;
            }

            id = 2131362975;
            ItemList list4 = ViewBindings.findChildViewById(rootView, id);
            if (list4 == null) {
                break missingId;
            }

            id = 2131363572;
            // The lookup searches all descendants of the root, so the text views that follow are
            // found by id wherever they sit, inside or outside the scroll view.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364131;
            MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = 2131364188;
            MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = 2131364189;
            MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = 2131364260;
            MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = 2131364267;
            MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = 2131364273;
            MaterialTextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = 2131364336;
            MaterialTextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = 2131364567;
            MaterialTextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            // Reached after all thirteen lookups succeed; the root cast expects a
            // ConstraintLayout.
            return new ScreenBinding((ConstraintLayout) rootView, list1, list2, list3, list4, scrollView, text1, text2, text3, text4, text5, text6, text7, text8);
        }
        // id still holds the literal of the first lookup that failed. If list1 through list4 are
        // found but scrollView is not, id is 2131363572, and getResourceName turns it into the
        // resource's full name. An id unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
