/*
 * Binds the level card layout (view_level_card) to typed fields: a Group, three indicator views
 * and six text views. Inflate creates the views and passes the root to bind. Bind looks each view
 * up by id in a fixed order and builds the binding only when all ten are found. The first missing
 * id stops the lookups, and a NullPointerException names it. The constructor is public, so a
 * binding can also be built from views a caller already holds.
 */
package profilebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class LevelCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the id group_levels; the field name differs from the id.
     */
    @NonNull
    public final Group group;

    /**
     * The three indicator fields come from indicator_first, indicator_second and indicator_third.
     */
    @NonNull
    public final View firstIndicator;

    @NonNull
    public final View secondIndicator;

    @NonNull
    public final View thirdIndicator;

    /**
     * The labels come from label_high, label_low and label_medium, and bind looks them up in that
     * order: high, low, medium.
     */
    @NonNull
    public final MaterialTextView highLabel;

    @NonNull
    public final MaterialTextView lowLabel;

    @NonNull
    public final MaterialTextView mediumLabel;

    @NonNull
    public final MaterialTextView levelTitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView trustLevel;

    /**
     * Stores the views as given and checks none of them against the layout, unlike bind.
     */
    public LevelCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull View firstIndicator, @NonNull View secondIndicator, @NonNull View thirdIndicator, @NonNull MaterialTextView highLabel, @NonNull MaterialTextView lowLabel, @NonNull MaterialTextView mediumLabel, @NonNull MaterialTextView levelTitle, @NonNull MaterialTextView title, @NonNull MaterialTextView trustLevel) {
        this.rootView = rootView;
        this.group = group;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
        this.highLabel = highLabel;
        this.lowLabel = lowLabel;
        this.mediumLabel = mediumLabel;
        this.levelTitle = levelTitle;
        this.title = title;
        this.trustLevel = trustLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The layout's top view, cast to ConstraintLayout in bind.
        return rootView;
    }

    @NonNull
    public static LevelCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only the layout params here; the attach, if asked for, happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_level_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order. Each failure breaks out of the block with id holding the
        // view that was not found.
        missingId: {
            id = R.id.group_levels;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.indicator_first;
            View firstIndicator = ViewBindings.findChildViewById(rootView, id);
            if (firstIndicator == null) {
                break missingId;
            }

            id = R.id.indicator_second;
            View secondIndicator = ViewBindings.findChildViewById(rootView, id);
            if (secondIndicator == null) {
                break missingId;
            }

            id = R.id.indicator_third;
            View thirdIndicator = ViewBindings.findChildViewById(rootView, id);
            if (thirdIndicator == null) {
                break missingId;
            }

            id = R.id.label_high;
            MaterialTextView highLabel = ViewBindings.findChildViewById(rootView, id);
            if (highLabel == null) {
                break missingId;
            }

            // For example, if label_low is absent, the five lookups before it succeed, id becomes
            // label_low, this lookup returns null, and the message names label_low. The views
            // after it are never looked up.
            id = R.id.label_low;
            MaterialTextView lowLabel = ViewBindings.findChildViewById(rootView, id);
            if (lowLabel == null) {
                break missingId;
            }

            id = R.id.label_medium;
            MaterialTextView mediumLabel = ViewBindings.findChildViewById(rootView, id);
            if (mediumLabel == null) {
                break missingId;
            }

            id = R.id.level_title;
            MaterialTextView levelTitle = ViewBindings.findChildViewById(rootView, id);
            if (levelTitle == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trust_level;
            MaterialTextView trustLevel = ViewBindings.findChildViewById(rootView, id);
            if (trustLevel == null) {
                break missingId;
            }

            // Reached only when all ten lookups found their views. The cast fails if the layout's
            // top view is not a ConstraintLayout.
            return new LevelCardBinding((ConstraintLayout) rootView, group, firstIndicator, secondIndicator, thirdIndicator, highLabel, lowLabel, mediumLabel, levelTitle, title, trustLevel);
        }
        // Turns the numeric id of the first missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
