/*
 * Binds a layout with a toolbar, a list, a failed-load page, a secondary button and a text view.
 * inflate builds the list_secondary_button resource and passes its root to bind. bind looks up
 * each child by id and passes them to the constructor, which stores them. getRoot then returns the
 * root layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.android.R;

public final class ListSecondaryButtonBinding implements ViewBinding {

	   public final FailedToLoadPageView failedLoadView;
	   public final RecyclerView recyclerView;
	   public final SecondaryButton secondaryButton;
	   public final ConstraintLayout rootLayout;
	   public final HiceToolbar toolbar;
	   public final MaterialTextView textView;

	   public ListSecondaryButtonBinding(
	       @NonNull final ConstraintLayout rootLayout,
	       @NonNull final SecondaryButton secondaryButton,
	       @NonNull final FailedToLoadPageView failedLoadView,
	       @NonNull final RecyclerView recyclerView,
	       @NonNull final HiceToolbar toolbar,
	       @NonNull final MaterialTextView textView
	   ) {
	     this.rootLayout = rootLayout;
	     this.secondaryButton = secondaryButton;
	     this.failedLoadView = failedLoadView;
	     this.recyclerView = recyclerView;
	     this.toolbar = toolbar;
	     this.textView = textView;
	   }

	   @Override
	   @NonNull
	   public View getRoot() {
	     return rootLayout;
	   }


	   /** The product list screen's layout (list_secondary_button), bound as the other bindings are. */
	   @NonNull
	   public static ListSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	       boolean attachToParent) {
	     // Inflating with attachToRoot false makes the call return the inflated layout itself, not
	     // the parent, while still using the parent to build layout params; the root is then added
	     // by hand.
	     View root = inflater.inflate(R.layout.list_secondary_button, parent, false);
	     if (attachToParent) {
	       // A null parent with attachToParent true reaches this call and throws
	       // NullPointerException.
	       parent.addView(root);
	     }
	     return bind(root);
	   }

	   @NonNull
	   public static ListSecondaryButtonBinding bind(@NonNull View rootView) {
	     // The root must be a ConstraintLayout or the cast throws ClassCastException. findViewById
	     // returns null for any id missing from the tree, and bind stores that null without a
	     // check. The arguments follow the constructor's order: button, failed-load view, list,
	     // toolbar, text.
	     return new ListSecondaryButtonBinding((ConstraintLayout) rootView,
	         rootView.findViewById(R.id.secondaryButton), rootView.findViewById(R.id.failedLoadView),
	         rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.toolbar),
	         rootView.findViewById(R.id.textView));
	   }
}
