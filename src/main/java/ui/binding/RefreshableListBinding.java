/*
 * Holds the views of a list screen with a toolbar, a refresh header and a failed-load page, and
 * returns the root ConstraintLayout from getRoot. The constructor stores each given view and does
 * no lookup.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class RefreshableListBinding implements ViewBinding {
	public final FailedToLoadPageView failedLoadView;
	public final RefreshHeaderView refreshHeader;
	public final RecyclerView recyclerView;
	public final ConstraintLayout rootLayout;
	public final HiceToolbar toolbar;

	   /**
	    * The parameters follow a different order from the fields, with the root first and the
	    * refresh header last, and each one is stored as passed.
	    */
	   public RefreshableListBinding(
	       @NonNull final ConstraintLayout rootLayout,
	       @NonNull final FailedToLoadPageView failedLoadView,
	       @NonNull final RecyclerView recyclerView,
	       @NonNull final HiceToolbar toolbar,
	       @NonNull final RefreshHeaderView refreshHeader
	   ) {
	     this.rootLayout = rootLayout;
	     this.failedLoadView = failedLoadView;
	     this.recyclerView = recyclerView;
	     this.toolbar = toolbar;
	     this.refreshHeader = refreshHeader;
	   }

	   /**
	    * Returns the layout given as the first argument; the other four views are reached only
	    * through their public fields.
	    */
	   @Override
	   @NonNull
	   public View getRoot() {
	     return rootLayout;
	   }

}
