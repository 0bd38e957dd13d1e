/*
 * Binds the events layout: a header, a Group, an ExpandableLayout, a chevron image, a Lottie
 * animation, a RecyclerView and a title text. inflate loads R.layout.events and passes the tree to
 * bind, which requires all seven children. Unlike the neighbouring bindings, bind searches by
 * literal integer ids. These do not follow changes to the layout's ids the way R.id references
 * would.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;

public final class EventsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final Group group;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Public constructor: a caller can assemble the binding from views it found itself, with no
     * presence check.
     */
    public EventsBinding(@NonNull ConstraintLayout rootView, @NonNull View header, @NonNull Group group, @NonNull ExpandableLayout expandableLayout, @NonNull ImageView chevron, @NonNull LottieAnimationView animation, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.header = header;
        this.group = group;
        this.expandableLayout = expandableLayout;
        this.chevron = chevron;
        this.animation = animation;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If a parent is given, it only supplies layout params here; attaching happens in the next
        // step.
        View root = inflater.inflate(R.layout.events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup assigns id before calling findChildViewById, so on a break id holds the
        // value that was not found, and the throw reports its resource name.
        missingId: {
            // If a literal id here matches no resource, getResourceName below throws
            // Resources.NotFoundException instead of producing the missing-view message.
            id = 2131362033;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131362504;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = 2131362631;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = 2131362999;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = 2131363158;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = 2131363524;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so the events layout's root must be one; the
            // seven found views are passed in lookup order.
            return new EventsBinding((ConstraintLayout) rootView, header, group, expandableLayout, chevron, animation, recyclerView, titleView);
        }
        // Reached only through a break; the int id is resolved to a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
