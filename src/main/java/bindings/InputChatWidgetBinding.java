/*
 * Binds the input_chat_widget layout: a text input, two image buttons and a RecyclerView for
 * attachments inside a ConstraintLayout root. bind looks up the four children by literal ids and
 * builds the binding only when all are present. The root itself doubles as inputContainer.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.R;

public final class InputChatWidgetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by bind; it receives the root view, so inputContainer and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final AppCompatImageView addButton;

    @NonNull
    public final AppCompatImageView sendButton;

    @NonNull
    public final RecyclerView attachmentsList;

    public InputChatWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout inputContainer, @NonNull TextInputEditText input, @NonNull AppCompatImageView addButton, @NonNull AppCompatImageView sendButton, @NonNull RecyclerView attachmentsList) {
        this.rootView = rootView;
        this.inputContainer = inputContainer;
        this.input = input;
        this.addButton = addButton;
        this.sendButton = sendButton;
        this.attachmentsList = attachmentsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputChatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only informs layout parameters while inflating. Attaching is done by addView, so
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static InputChatWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_chat_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputChatWidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The ids here are integer literals rather than R fields, checked in the order input,
        // addButton, sendButton, attachmentsList. The failure path still reports a readable name,
        // because getResourceName resolves whichever id was assigned last.
        missingId: {
            id = 2131362533;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = 2131363001;
            AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = 2131363095;
            AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = 2131363500;
            RecyclerView attachmentsList = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsList == null) {
                break missingId;
            }

            // rootView is cast twice and passed for both rootView and inputContainer, so no
            // separate container lookup can fail here.
            return new InputChatWidgetBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, input, addButton, sendButton, attachmentsList);
        }
        // If, say, sendButton is missing, id holds the third literal and its resource name appears
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
