/*
 * Gathers thirteen view references for a screen under a ConstraintLayout root: a toolbar, title
 * and subtitle texts, balance, fee and total texts, a SumWidget, a RecyclerView, a text tab
 * button, primary and round buttons, and a failed-to-load page view. The constructor only assigns
 * fields, and getRoot returns root.
 */
package app.binding.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.feature.crypto.widget.SumWidget;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.RoundButton;
import com.qualeto.core.ui.widget.TextButton;

import androidx.viewbinding.ViewBinding;

public final class SumScreenHolder implements ViewBinding {
    public final MaterialTextView balanceText;
    public final MaterialTextView feeText;
    public final MaterialTextView subtitleText;
    public final TextButton tabButton;
    public final FailedToLoadPageView errorView;
    public final PrimaryButton primaryButton;
    public final RoundButton roundButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final SumWidget sumWidget;
    public final HiceToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView totalText;

    /**
     * Five MaterialTextView parameters sit in a row as title, subtitle, balance, fee and total.
     * Because they share one type, passing them in another order compiles but puts each text in
     * the wrong view.
     */
    public SumScreenHolder(ConstraintLayout root, TextButton tabButton, PrimaryButton primaryButton, RoundButton roundButton, FailedToLoadPageView errorView, RecyclerView recyclerView, HiceToolbar toolbar, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView balanceText, MaterialTextView feeText, MaterialTextView totalText, SumWidget sumWidget) {
        this.root = root;
        this.tabButton = tabButton;
        this.primaryButton = primaryButton;
        this.roundButton = roundButton;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.sumWidget = sumWidget;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
