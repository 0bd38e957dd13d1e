/*
 * Binds a layout with a toolbar and two buttons under a ConstraintLayout root. The inflate
 * overloads create it from an integer layout resource and pass the root to bind, which resolves
 * the three children by id and fails on the first one missing.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class MeetingStartScreenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final PrimaryButton btnStartMeeting;

    @NonNull
    public final TextButton btnToMain;

    /**
     * Public, so callers may build an instance from views they already hold, without the id checks
     * bind performs.
     */
    public MeetingStartScreenBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar, @NonNull PrimaryButton btnStartMeeting, @NonNull TextButton btnToMain) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnStartMeeting = btnStartMeeting;
        this.btnToMain = btnToMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingStartScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; addView below attaches only when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(2131558639, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingStartScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups follow field order, not id order: the toolbar's 2131364081 is checked before
        // 2131362053 and 2131362071, so a layout missing all three reports the toolbar.
        missingId: {
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362053;
            PrimaryButton btnStartMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnStartMeeting == null) {
                break missingId;
            }

            id = 2131362071;
            // Typed as TextButton while the other button is a PrimaryButton; a found view of
            // another class throws ClassCastException at this assignment.
            TextButton btnToMain = ViewBindings.findChildViewById(rootView, id);
            if (btnToMain == null) {
                break missingId;
            }

            return new MeetingStartScreenBinding((ConstraintLayout) rootView, toolbar, btnStartMeeting, btnToMain);
        }
        // Names the first missing id, e.g. the toolbar's resource name when the toolbar is absent;
        // an unknown id makes getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
