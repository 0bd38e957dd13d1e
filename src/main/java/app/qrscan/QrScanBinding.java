/*
 * Holds the views of the qr_scan layout found by id: the root ConstraintLayout and flashButton,
 * typed as a plain View so any view class under that id fits. inflate creates the tree unattached,
 * attaches it only on request and passes the root to bind, which throws with the missing id's name
 * if the button is not there.
 */
package app.qrscan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class QrScanBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View flashButton;

    private QrScanBinding(@NonNull ConstraintLayout rootView, @NonNull View flashButton) {
        this.rootView = rootView;
        this.flashButton = flashButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here so that bind receives the inflated root; the parent is used only
        // when attachToParent is true and then must not be null.
        View root = inflater.inflate(R.layout.qr_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrScanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.flashButton;
            View flashButton = ViewBindings.findChildViewById(rootView, id);
            // A missing button leaves the block with id set to flashButton, which the message
            // after the block reports.
            if (flashButton == null) {
                break missingId;
            }

            // Requires the layout's root to be a ConstraintLayout, or the cast throws.
            return new QrScanBinding((ConstraintLayout) rootView, flashButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
