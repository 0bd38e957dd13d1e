/*
 * Gives typed access to the nine required children of the details_layout layout: four buttons, two
 * text views, an expandable container, a divider item and a list. inflate builds the layout and
 * hands its root to bind. bind searches for the children in the alphabetical order of their field
 * names and builds the holder only when every search succeeds. Any missing child aborts with a
 * NullPointerException naming its resource ID. The layout file and this class must therefore
 * declare the same IDs with compatible view types.
 */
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
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemDivider;

public final class DetailsLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * chatButton, phoneButton, telegramButton and whatsappButton all share the PrimaryButton type,
     * so click handling is attached to each one separately by whoever holds this binding.
     */
    @NonNull
    public final PrimaryButton chatButton;

    @NonNull
    public final MaterialTextView daysText;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final ItemDivider managersItem;

    @NonNull
    public final RecyclerView managersList;

    @NonNull
    public final PrimaryButton phoneButton;

    @NonNull
    public final PrimaryButton telegramButton;

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final PrimaryButton whatsappButton;

    /**
     * Private; the constructor only stores references, and bind guarantees that none of them is
     * null.
     */
    private DetailsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton chatButton, @NonNull MaterialTextView daysText, @NonNull ExpandableLayout expandableLayout, @NonNull ItemDivider managersItem, @NonNull RecyclerView managersList, @NonNull PrimaryButton phoneButton, @NonNull PrimaryButton telegramButton, @NonNull MaterialTextView timeText, @NonNull PrimaryButton whatsappButton) {
        this.rootView = rootView;
        this.chatButton = chatButton;
        this.daysText = daysText;
        this.expandableLayout = expandableLayout;
        this.managersItem = managersItem;
        this.managersList = managersList;
        this.phoneButton = phoneButton;
        this.telegramButton = telegramButton;
        this.timeText = timeText;
        this.whatsappButton = whatsappButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment. The caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, the root is added
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so on a break it names the failing view. If
        // whatsappButton is absent, the eight earlier lookups have already succeeded and id holds
        // R.id.whatsappButton.
        missingId: {
            id = R.id.chatButton;
            PrimaryButton chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.daysText;
            MaterialTextView daysText = ViewBindings.findChildViewById(rootView, id);
            if (daysText == null) {
                break missingId;
            }

            id = R.id.expandableLayout;
            // The generic findChildViewById returns the type of the assigned variable. A view
            // whose ID matches but whose class differs fails with ClassCastException here, not
            // with the missing-ID exception.
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.managersItem;
            ItemDivider managersItem = ViewBindings.findChildViewById(rootView, id);
            if (managersItem == null) {
                break missingId;
            }

            id = R.id.managersList;
            RecyclerView managersList = ViewBindings.findChildViewById(rootView, id);
            if (managersList == null) {
                break missingId;
            }

            id = R.id.phoneButton;
            PrimaryButton phoneButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneButton == null) {
                break missingId;
            }

            id = R.id.telegramButton;
            PrimaryButton telegramButton = ViewBindings.findChildViewById(rootView, id);
            if (telegramButton == null) {
                break missingId;
            }

            id = R.id.timeText;
            MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.whatsappButton;
            PrimaryButton whatsappButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsappButton == null) {
                break missingId;
            }

            // Casting the root requires the layout's top-level element to be a ConstraintLayout.
            return new DetailsLayoutBinding((ConstraintLayout) rootView, chatButton, daysText, expandableLayout, managersItem, managersList, phoneButton, telegramButton, timeText, whatsappButton);
        }
        // Only reached via break; the resource name makes the message readable instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
