/*
 * Holds an already-built profile screen: a coordinator layout outermost, an inner constraint
 * layout, a list, image views, text views, a glitch text view and a refresh header. getRoot
 * returns the coordinator, not the field named root. Nothing here inflates or looks up views; the
 * caller supplies every reference.
 */
package app.flow;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {

    public final CoordinatorLayout coordinator;
    /**
     * Inner layout only. Code that attaches the screen must use getRoot, which returns
     * coordinator.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    public final AppCompatImageView image3;
    public final RecyclerView list;
    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialTextView text3;
    public final MaterialTextView text4;
    public final MaterialTextView text5;
    public final GlitchTextView glitchText;
    public final MaterialTextView text6;
    public final MaterialTextView text7;
    public final MaterialTextView text8;
    public final MaterialTextView text9;
    public final MaterialTextView text10;
    public final MaterialTextView text11;
    /**
     * Typed as plain View, so any view class fits here.
     */
    public final View divider;
    public final RefreshHeaderView refreshHeader;

    /**
     * Arguments are positional, and eleven share the MaterialTextView type. A swapped pair
     * compiles and silently binds text to the wrong view, so keep call sites in this exact order.
     */
    public ProfileBinding(
            CoordinatorLayout coordinator,
            ConstraintLayout root,
            AppCompatImageView image1,
            AppCompatImageView image2,
            AppCompatImageView image3,
            RecyclerView list,
            MaterialTextView text1,
            MaterialTextView text2,
            MaterialTextView text3,
            MaterialTextView text4,
            MaterialTextView text5,
            GlitchTextView glitchText,
            MaterialTextView text6,
            MaterialTextView text7,
            MaterialTextView text8,
            MaterialTextView text9,
            MaterialTextView text10,
            MaterialTextView text11,
            View divider,
            RefreshHeaderView refreshHeader
    ) {
        this.coordinator = coordinator;
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.list = list;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.glitchText = glitchText;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.divider = divider;
        this.refreshHeader = refreshHeader;
    }

    @Override
    public View getRoot() {
        return coordinator;
    }

}
