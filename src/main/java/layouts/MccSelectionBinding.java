/*
 * Binds the mcc_selection layout: a RecyclerView, a MaterialTextView, a FailedToLoadPageView and a
 * toolbar under a ConstraintLayout root. inflate builds the tree from the layout, and bind checks
 * the four children in the order qrv, txt, btn_try_again, toolbar. The first absent child stops
 * the check, and its resource name goes into the thrown NullPointerException. The binding keeps no
 * state beyond these final references.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class MccSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView qrv;

    @NonNull
    public final MaterialTextView txt;

    /**
     * Found under R.id.btn_try_again, but its type is FailedToLoadPageView, not a button class.
     */
    @NonNull
    public final FailedToLoadPageView btnTryAgain;

    @NonNull
    public final HiceToolbar toolbar;

    public MccSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView qrv, @NonNull MaterialTextView txt, @NonNull FailedToLoadPageView btnTryAgain, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.qrv = qrv;
        this.txt = txt;
        this.btnTryAgain = btnTryAgain;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MccSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MccSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mcc_selection, parent, false);
        // With attachToParent true, a null parent gives a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MccSelectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.qrv;
            RecyclerView qrv = ViewBindings.findChildViewById(rootView, id);
            if (qrv == null) {
                break missingId;
            }

            id = R.id.txt;
            MaterialTextView txt = ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }

            id = R.id.btn_try_again;
            FailedToLoadPageView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new MccSelectionBinding((ConstraintLayout) rootView, qrv, txt, btnTryAgain, toolbar);
        }
        // getResourceName gives the full "package:type/entry" name, so the message names the exact
        // view. If the ID is unknown to the resources, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
