/*
 * Binds the item_partner layout: a ConstraintLayout root holding the text views info and rate and
 * a MaterialRadioButton, title. inflate creates the tree and hands it to bind. bind resolves info,
 * title and rate in that order and throws on the first one absent, naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemPartnerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView info;

    /**
     * A radio button rather than a text view; if the view with R.id.title has a different class,
     * the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialRadioButton title;

    @NonNull
    public final MaterialTextView rate;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private ItemPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView info,
            @NonNull MaterialRadioButton title, @NonNull MaterialTextView rate) {
        this.rootView = rootView;
        this.info = info;
        this.title = title;
        this.rate = rate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true, a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_partner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPartnerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the id last looked up; for example, if info is missing, title and rate are
        // never searched, and the message names R.id.info.
        missingId: {
            id = R.id.info;
            MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialRadioButton title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.rate;
            MaterialTextView rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemPartnerBinding((ConstraintLayout) rootView, info, title, rate);
        }
        // Converts the failed numeric id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
