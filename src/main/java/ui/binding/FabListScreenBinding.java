/*
 * Holds the views of a screen with a toolbar, a RecyclerView list, a failed-load page and two
 * floating action buttons, and exposes the root ConstraintLayout through getRoot. The constructor
 * only stores the views it is given and looks up or creates none of them.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class FabListScreenBinding implements ViewBinding {
	
	   public final FloatingActionButton primaryFab;
	   public final FailedToLoadPageView failedLoadView;
	   public final FloatingActionButton secondaryFab;
	   public final RecyclerView recyclerView;
	   public final ConstraintLayout rootLayout;
	   public final HiceToolbar toolbar;

	   public FabListScreenBinding(
	       @NonNull final ConstraintLayout rootLayout,
	       @NonNull final FloatingActionButton primaryFab,
	       @NonNull final FailedToLoadPageView failedLoadView,
	       @NonNull final FloatingActionButton secondaryFab,
	       @NonNull final RecyclerView recyclerView,
	       @NonNull final HiceToolbar toolbar
	   ) {
	     this.rootLayout = rootLayout;
	     this.primaryFab = primaryFab;
	     this.failedLoadView = failedLoadView;
	     this.secondaryFab = secondaryFab;
	     this.recyclerView = recyclerView;
	     this.toolbar = toolbar;
	   }

	   /**
	    * Returns the layout passed as the first constructor argument, so a caller can attach it
	    * with setContentView or return it from onCreateView.
	    */
	   @Override
	   @NonNull
	   public View getRoot() {
	     return rootLayout;
	   }

}
