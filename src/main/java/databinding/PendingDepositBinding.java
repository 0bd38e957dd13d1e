package databinding;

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
import com.qualeto.core.ui.widget.account.AccountItem;

public final class PendingDepositBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final FailedToLoadPageView failedToLoad;

    @NonNull
    public final RecyclerView operationsList;

    @NonNull
    public final MaterialTextView titleView;

    private PendingDepositBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull FailedToLoadPageView failedToLoad, @NonNull RecyclerView operationsList, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.failedToLoad = failedToLoad;
        this.operationsList = operationsList;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PendingDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pending_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PendingDepositBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.accountItem;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.failedToLoad;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = R.id.operationsList;
            RecyclerView operationsList = ViewBindings.findChildViewById(rootView, id);
            if (operationsList == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new PendingDepositBinding((ConstraintLayout) rootView, accountItem, failedToLoad, operationsList, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
