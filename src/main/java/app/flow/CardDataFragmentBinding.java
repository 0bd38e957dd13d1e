/*
 * Binds the layout R.layout.fragment_card_data: a ConstraintLayout root with a
 * FailedToLoadPageView, a HiceToolbar, three GlitchTextView and MaterialTextView pairs, an
 * AppCompatCheckedTextView and two inner ConstraintLayouts. bind requires these eleven children
 * and looks them up by named R.id constants. It passes the root twice, so root and rootView end up
 * as the same object. Four more fields (anchorView, cardBackground, detailsToggle and valueText)
 * are filled by constructor lookups that bind does not check.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class CardDataFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadPageView failedToLoadPage;

    /**
     * When built by bind, this is the same ConstraintLayout that getRoot returns, because bind
     * casts rootView for both arguments. It gives callers public access to the root, since
     * rootView itself is private.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final GlitchTextView panGlitch;

    @NonNull
    public final MaterialTextView panView;

    @NonNull
    public final AppCompatCheckedTextView showDetailsLabel;

    @NonNull
    public final GlitchTextView expDateGlitch;

    @NonNull
    public final MaterialTextView expDateText;

    @NonNull
    public final GlitchTextView nameGlitch;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final ConstraintLayout showDetailsButton;

    /**
     * anchorView, cardBackground, detailsToggle and valueText are assigned from lookups in the
     * constructor, so a layout without their ids still produces a binding.
     */
    @NonNull
    public final View anchorView;

    @NonNull
    public final MaterialTextView cardBackground;

    @NonNull
    public final TextInputEditText detailsToggle;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * Takes only the eleven views bind found plus the root twice; the constructor searches for the
     * four optional views itself.
     */
    public CardDataFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView failedToLoadPage, @NonNull ConstraintLayout root, @NonNull HiceToolbar toolbar, @NonNull GlitchTextView panGlitch, @NonNull MaterialTextView panView, @NonNull AppCompatCheckedTextView showDetailsLabel, @NonNull GlitchTextView expDateGlitch, @NonNull MaterialTextView expDateText, @NonNull GlitchTextView nameGlitch, @NonNull MaterialTextView nameText, @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout showDetailsButton) {
        this.rootView = rootView;
        this.failedToLoadPage = failedToLoadPage;
        this.root = root;
        this.toolbar = toolbar;
        this.panGlitch = panGlitch;
        this.panView = panView;
        this.showDetailsLabel = showDetailsLabel;
        this.expDateGlitch = expDateGlitch;
        this.expDateText = expDateText;
        this.nameGlitch = nameGlitch;
        this.nameText = nameText;
        this.cardView = cardView;
        this.showDetailsButton = showDetailsButton;
        // These four lookups search the rootView argument. They do not make construction fail when
        // an id is absent.
        this.anchorView = ViewBindings.findChildViewById(rootView, R.id.anchorView);
        this.cardBackground = ViewBindings.findChildViewById(rootView, R.id.cardBackground);
        this.detailsToggle = ViewBindings.findChildViewById(rootView, R.id.detailsToggle);
        this.valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardDataFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Refers to its layout by the named constant R.layout.fragment_card_data. The pattern is
        // unchanged: the parent only supplies layout params, and a null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(R.layout.fragment_card_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDataFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The ids here are named R.id constants, so the failing constant and the message line up.
        // For example, if R.id.tv_show_data is absent after four successful lookups, id holds it
        // at the break and the message ends with id/tv_show_data.
        missingId: {
            id = R.id.failed_to_load_page;
            // findChildViewById returns a generic type that is cast on assignment. A view that has
            // the right id but a different class throws ClassCastException here rather than
            // reaching the missing-id message.
            FailedToLoadPageView failedToLoadPage = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_card_number_glitch;
            GlitchTextView panGlitch = ViewBindings.findChildViewById(rootView, id);
            if (panGlitch == null) {
                break missingId;
            }

            id = R.id.tv_card_number;
            MaterialTextView panView = ViewBindings.findChildViewById(rootView, id);
            if (panView == null) {
                break missingId;
            }

            id = R.id.tv_show_data;
            AppCompatCheckedTextView showDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (showDetailsLabel == null) {
                break missingId;
            }

            id = R.id.tv_exp_date_glitch;
            GlitchTextView expDateGlitch = ViewBindings.findChildViewById(rootView, id);
            if (expDateGlitch == null) {
                break missingId;
            }

            id = R.id.tv_exp_date;
            MaterialTextView expDateText = ViewBindings.findChildViewById(rootView, id);
            if (expDateText == null) {
                break missingId;
            }

            id = R.id.tv_name_glitch;
            GlitchTextView nameGlitch = ViewBindings.findChildViewById(rootView, id);
            if (nameGlitch == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // cardView and showDetailsButton are inner ConstraintLayouts found by id, separate
            // from the root. The root has no lookup of its own and comes only from the rootView
            // argument.
            id = R.id.card_layout;
            ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.show_data_layout;
            ConstraintLayout showDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (showDetailsButton == null) {
                break missingId;
            }

            // Both casts act on the same rootView, so a root that is not a ConstraintLayout throws
            // ClassCastException before construction. The argument order must follow the
            // constructor's parameter list, because several parameters share a type.
            return new CardDataFragmentBinding((ConstraintLayout) rootView, failedToLoadPage, (ConstraintLayout) rootView, toolbar, panGlitch, panView, showDetailsLabel, expDateGlitch, expDateText, nameGlitch, nameText, cardView, showDetailsButton);
        }
        // Resolves the numeric value of the failing R.id constant back to its entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
