/*
 * Holds the views of a refreshable list screen: a toolbar with title text, a list, a refresh
 * header, a failed-load page, an empty-list group, a primary button and an icon button. The
 * constructor stores the nine views as given, and getRoot returns the root layout; nothing is
 * looked up or inflated here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class RefreshableListActionsBinding implements ViewBinding {

	   public final PrimaryButton primaryButton;
	   /**
	    * A ConstraintLayout Group sets the visibility of all the views it references at once, so
	    * changing this one field shows or hides the whole empty-list set.
	    */
	   public final Group emptyListGroup;
	   public final IconButton iconButton;
	   public final RecyclerView recyclerView;
	   public final ConstraintLayout rootLayout;
	   public final HiceToolbar toolbar;
	   public final MaterialTextView titleText;
	   
	public final FailedToLoadPageView failedLoadView;
	public final RefreshHeaderView refreshHeader;
	
	   /**
	    * The parameter order differs from the field order, so callers must pass the views by
	    * parameter position: the root comes first and the refresh header last.
	    */
	   public RefreshableListActionsBinding(
	       @NonNull final ConstraintLayout rootLayout,
	       @NonNull final PrimaryButton primaryButton,
	       @NonNull final FailedToLoadPageView failedLoadView,
	       @NonNull final Group emptyListGroup,
	       @NonNull final IconButton iconButton,
	       @NonNull final RecyclerView recyclerView,
	       @NonNull final HiceToolbar toolbar,
	       @NonNull final MaterialTextView titleText,
	       @NonNull final RefreshHeaderView refreshHeader
	   ) {
	     this.rootLayout = rootLayout;
	     this.primaryButton = primaryButton;
	     this.failedLoadView = failedLoadView;
	     this.emptyListGroup = emptyListGroup;
	     this.iconButton = iconButton;
	     this.recyclerView = recyclerView;
	     this.toolbar = toolbar;
	     this.titleText = titleText;
	     this.refreshHeader = refreshHeader;
	   }

	   /**
	    * Returns the ConstraintLayout given first to the constructor. The other views are reached
	    * only through their fields.
	    */
	   @Override
	   @NonNull
	   public View getRoot() {
	     return rootLayout;
	   }

}
