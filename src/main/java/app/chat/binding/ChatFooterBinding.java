/*
 * Holds the views of a footer layout: a constraint-layout root plus two primary-style buttons and
 * one text-style button, all set once by the constructor and never reassigned. getRoot hands back
 * that root, so code working only through the ViewBinding interface can attach the footer.
 */
package app.chat.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class ChatFooterBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton primaryButton;
    public final TextButton textButton;
    public final PrimaryButton secondaryButton;

    public ChatFooterBinding(ConstraintLayout root, PrimaryButton primaryButton, TextButton textButton, PrimaryButton secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
