package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class NewAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View submit;

    @NonNull
    public final View refill;

    @NonNull
    public final View docs;

    @NonNull
    public final View scroll;

    @NonNull
    public final View toolbar;

    @NonNull
    public final View infoText;

    public NewAccountBinding(@NonNull ConstraintLayout rootView, @NonNull View submit, @NonNull View refill, @NonNull View docs, @NonNull View scroll, @NonNull View toolbar, @NonNull View infoText) {
        this.rootView = rootView;
        this.submit = submit;
        this.refill = refill;
        this.docs = docs;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = 2131362073;
            View submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = 2131362438;
            View refill = ViewBindings.findChildViewById(rootView, id);
            if (refill == null) {
                break missingId;
            }

            id = 2131363493;
            View docs = ViewBindings.findChildViewById(rootView, id);
            if (docs == null) {
                break missingId;
            }

            id = 2131363572;
            View scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = 2131364081;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364572;
            View infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            return new NewAccountBinding((ConstraintLayout) rootView, submit, refill, docs, scroll, toolbar, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
