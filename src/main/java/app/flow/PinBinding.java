/*
 * Inflates the PIN entry screen and checks, in a fixed order, that a guideline, the PIN pad, an
 * included panel, the toolbar and a text view all exist. The included layout is wrapped in its own
 * PanelBinding, so its children are reached through the include field. The first absent id ends
 * the lookups and is reported by resource name in the thrown exception.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.pin.PinCodeWithNumbers;

import app.binding.item.PanelBinding;
import androidx.viewbinding.ViewBindings;

public final class PinBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final PinCodeWithNumbers pin;
    public final PanelBinding include;
    public final HiceToolbar toolbar;
    public final MaterialTextView text;

    public PinBinding(
            ConstraintLayout root,
            PinCodeWithNumbers pin,
            PanelBinding include,
            HiceToolbar toolbar,
            MaterialTextView text
    ) {
        this.root = root;
        this.pin = pin;
        this.include = include;
        this.toolbar = toolbar;
        this.text = text;
    }

    public static PinBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container. attachToRoot
        // false returns the layout's top view, which is later cast to ConstraintLayout.
        final View root = inflater.inflate(2131558553, null, false);
        int id;
        // A missing child view breaks out with its id for the error message
        missingId:
        {
            id = 2131362694;
            // The guideline must exist but is not kept in the binding.
            final Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(root, id);
            if (leftGuide == null) {
                break missingId;
            }

            id = 2131363403;
            final PinCodeWithNumbers pin = (PinCodeWithNumbers) ViewBindings.findChildViewById(root, id);
            if (pin == null) {
                break missingId;
            }

            id = 2131363404;
            final View include = ViewBindings.findChildViewById(root, id);
            if (include == null) {
                break missingId;
            }
            // PanelBinding.bind receives the raw view found under the include id. Anything it
            // throws propagates out of inflate unchanged.
            final PanelBinding includeBinding = PanelBinding.bind(include);

            final ConstraintLayout rootLayout = (ConstraintLayout) root;

            id = 2131364081;
            final HiceToolbar toolbar = (HiceToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364369;
            // Stored as the binding's text field.
            final MaterialTextView fallback = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (fallback == null) {
                break missingId;
            }

            return new PinBinding(
                    rootLayout,
                    pin, includeBinding, toolbar, fallback
            );
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }

}
