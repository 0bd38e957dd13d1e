/*
 * Holds typed references to the views of a profile screen layout whose root is a NestedScrollView:
 * a content ConstraintLayout and nine ItemList rows. An instance comes either from inflate, which
 * inflates the layout and then delegates to bind, or from bind on a view that is already inflated.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that id. Only when all ten views are found does it
 * construct the binding, and getRoot then hands back the scroll view for use as the screen
 * content.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ItemList aboutAppButton;

    @NonNull
    public final ItemList accountSettingsButton;

    @NonNull
    public final ItemList faqButton;

    @NonNull
    public final ItemList onboardingButton;

    @NonNull
    public final ItemList logoutButton;

    @NonNull
    public final ItemList supportButton;

    @NonNull
    public final ItemList techSupportButton;

    @NonNull
    public final ItemList profileButton;

    @NonNull
    public final ItemList settingsButton;

    public ProfileBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout contentLayout, @NonNull ItemList aboutAppButton, @NonNull ItemList accountSettingsButton, @NonNull ItemList faqButton, @NonNull ItemList onboardingButton, @NonNull ItemList logoutButton, @NonNull ItemList supportButton, @NonNull ItemList techSupportButton, @NonNull ItemList profileButton, @NonNull ItemList settingsButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.aboutAppButton = aboutAppButton;
        this.accountSettingsButton = accountSettingsButton;
        this.faqButton = faqButton;
        this.onboardingButton = onboardingButton;
        this.logoutButton = logoutButton;
        this.supportButton = supportButton;
        this.techSupportButton = techSupportButton;
        this.profileButton = profileButton;
        this.settingsButton = settingsButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. With attachToRoot
        // true, LayoutInflater would return the parent instead of the layout root, and bind needs
        // the layout root.
        View root = inflater.inflate(2131558677, parent, false);
        if (attachToParent) {
            // A caller passing attachToParent as true must also pass a non-null parent, since the
            // parent is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and reach the error
        // path. id always holds the id being looked up, so after a break it names the missing
        // view. Example: if contentLayout is found but aboutAppButton is not, id equals
        // R.id.aboutAppButton at the break, and the message ends with that id's resource name.
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.aboutAppButton;
            ItemList aboutAppButton = ViewBindings.findChildViewById(rootView, id);
            if (aboutAppButton == null) {
                break missingId;
            }

            id = R.id.accountSettingsButton;
            ItemList accountSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (accountSettingsButton == null) {
                break missingId;
            }

            id = R.id.faqButton;
            ItemList faqButton = ViewBindings.findChildViewById(rootView, id);
            if (faqButton == null) {
                break missingId;
            }

            id = R.id.onboardingButton;
            ItemList onboardingButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingButton == null) {
                break missingId;
            }

            id = R.id.logoutButton;
            ItemList logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.supportButton;
            ItemList supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.techSupportButton;
            ItemList techSupportButton = ViewBindings.findChildViewById(rootView, id);
            if (techSupportButton == null) {
                break missingId;
            }

            id = R.id.profileButton;
            ItemList profileButton = ViewBindings.findChildViewById(rootView, id);
            if (profileButton == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            ItemList settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the given root is not a NestedScrollView.
            return new ProfileBinding((NestedScrollView) rootView, contentLayout, aboutAppButton, accountSettingsButton, faqButton, onboardingButton, logoutButton, supportButton, techSupportButton, profileButton, settingsButton);
        }
        // getResourceName turns the numeric id into its "package:type/entry" form for the message;
        // it throws Resources.NotFoundException if the number names no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
