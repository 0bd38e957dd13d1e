/*
 * Binds the numbers layout: four image views and four text views numbered one to four, two
 * ConstraintLayout Groups and a Lottie animation view, all under a ConstraintLayout root. inflate
 * builds the view tree from R.layout.numbers and passes the root to bind. bind resolves all eleven
 * children by id in a fixed order and wraps them together with the root. The constructor is
 * public, so a caller can also assemble an instance from views it already holds, with no lookup or
 * check.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class NumbersBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * groupDigits and groupDots are ConstraintLayout Group helpers. A Group refers to other views
     * by id, and changing its visibility applies to all of them, so each can show or hide a set of
     * views at once.
     */
    @NonNull
    public final Group groupDigits;

    @NonNull
    public final Group groupDots;

    @NonNull
    public final AppCompatImageView imageFour;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageTwo;

    /**
     * The one Lottie animation view in this layout; the other ten children are plain image, text
     * and group views.
     */
    @NonNull
    public final LottieAnimationView lottieError;

    @NonNull
    public final MaterialTextView textFour;

    @NonNull
    public final MaterialTextView textOne;

    @NonNull
    public final MaterialTextView textThree;

    @NonNull
    public final MaterialTextView textTwo;

    /**
     * Stores every argument as given. Nothing here checks for null or that the views belong to one
     * tree, so a caller using this public constructor directly is responsible for both.
     */
    public NumbersBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDigits, @NonNull Group groupDots, @NonNull AppCompatImageView imageFour, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageTwo, @NonNull LottieAnimationView lottieError, @NonNull MaterialTextView textFour, @NonNull MaterialTextView textOne, @NonNull MaterialTextView textThree, @NonNull MaterialTextView textTwo) {
        this.rootView = rootView;
        this.groupDigits = groupDigits;
        this.groupDots = groupDots;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.lottieError = lottieError;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumbersBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root is inflated detached, and its layout attributes have
        // no parent to produce layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumbersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes layout parameters from parent but is attached only by the following step.
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.numbers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumbersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in the order listed. If several views are missing, only the first in
            // this order is reported; for example, group_digits is reported before group_dots.
            id = R.id.group_digits;
            Group groupDigits = ViewBindings.findChildViewById(rootView, id);
            if (groupDigits == null) {
                break missingId;
            }

            id = R.id.group_dots;
            Group groupDots = ViewBindings.findChildViewById(rootView, id);
            if (groupDots == null) {
                break missingId;
            }

            id = R.id.image_four;
            AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            // The image lookups go four, one, three, two rather than in numeric order, which is
            // also the order in which missing images are reported.
            id = R.id.image_one;
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_three;
            AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.image_two;
            AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.lottie_error;
            LottieAnimationView lottieError = ViewBindings.findChildViewById(rootView, id);
            if (lottieError == null) {
                break missingId;
            }

            id = R.id.text_four;
            MaterialTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.text_one;
            MaterialTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_three;
            MaterialTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.text_two;
            MaterialTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Reached only when all eleven lookups have succeeded. Argument order must match the
            // constructor's parameters, where four images and four texts share a type, so a swap
            // would still compile.
            return new NumbersBinding((ConstraintLayout) rootView, groupDigits, groupDots, imageFour, imageOne, imageThree, imageTwo, lottieError, textFour, textOne, textThree, textTwo);
        }
        // getResourceName turns the numeric id left by the failed lookup into its
        // package:type/entry name for the message. For example, a missing text_two view produces a
        // message ending in that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
