/*
 * Holds final references to a toolbar, a title text, a masked input layout with its edit text,
 * confirm and cancel buttons with a ButtonBar, a progress Group and a content layout, all under
 * one ConstraintLayout root. It defines no inflate or bind. The caller must already have found
 * every view and pass each to the constructor, which stores them exactly as given without any
 * checks.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

/** The views of the company search by INN (SearchCompanyByInnFragment.inflateBinding looks them up). */
public final class InnLookupHolder implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ButtonBar buttonBar;
    @NonNull public final SecondaryButton confirmButton;
    @NonNull public final TextButton cancelButton;
    @NonNull public final HiceTextInputEditText inputEditText;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Toggling this
     * one field therefore shows or hides that whole set together.
     */
    @NonNull public final Group progressGroup;
    @NonNull public final MaskTextInputLayout inputLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final HiceToolbar toolbar;
    @NonNull public final MaterialTextView titleView;

    /**
     * The parameters are positional and include two ConstraintLayouts and several button types, so
     * the argument order must match the parameter order exactly.
     */
    public InnLookupHolder(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar,
            @NonNull SecondaryButton confirmButton, @NonNull TextButton cancelButton,
            @NonNull HiceTextInputEditText inputEditText, @NonNull Group progressGroup,
            @NonNull MaskTextInputLayout inputLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputEditText = inputEditText;
        this.progressGroup = progressGroup;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
