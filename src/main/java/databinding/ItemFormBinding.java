/*
 * Binds the item_form layout: a ConstraintLayout root with three AppCompatImageView and four
 * MaterialTextView children, all of them required. inflate builds the view tree and hands it to
 * bind. bind looks up the children one by one in a fixed order, stops at the first one missing and
 * throws with that id's resource name. On success every field is non-null, and container is the
 * same object that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView, because bind passes the root view for both; the root gets no
     * separate child lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final MaterialTextView leftCaption;

    @NonNull
    public final MaterialTextView rightCaption;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView text;

    /**
     * Public, so a holder can also be built from views obtained elsewhere; the constructor only
     * stores its arguments and checks none of them.
     */
    public ItemFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView logo, @NonNull MaterialTextView leftCaption, @NonNull MaterialTextView rightCaption, @NonNull MaterialTextView title, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.leftIcon = leftIcon;
        this.logo = logo;
        this.leftCaption = leftCaption;
        this.rightCaption = rightCaption;
        this.title = title;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent, and
        // the optional addView then attaches it. attachToParent true with a null parent ends in a
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.item_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in the order icon, leftIcon, logo, leftCaption, rightCaption, title,
        // text. If leftIcon is absent, the block breaks with id equal to R.id.leftIcon, and the
        // remaining five children are never searched.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.leftCaption;
            MaterialTextView leftCaption = ViewBindings.findChildViewById(rootView, id);
            if (leftCaption == null) {
                break missingId;
            }

            id = R.id.rightCaption;
            MaterialTextView rightCaption = ViewBindings.findChildViewById(rootView, id);
            if (rightCaption == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // rootView is cast twice, once for the private root and once for container. A root
            // that is not a ConstraintLayout throws ClassCastException here, but only after all
            // seven child lookups have passed.
            return new ItemFormBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, icon, leftIcon, logo, leftCaption, rightCaption, title, text);
        }
        // Reached only through a break; the resource name turns the numeric id into readable text
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
