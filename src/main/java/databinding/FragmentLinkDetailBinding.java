/*
 * Wraps the fragment_link_detail layout. inflate creates the view tree, and bind collects the
 * toolbar, content, linkItem and refresh views into final fields beside the ConstraintLayout root.
 * bind here calls findViewById once per field and passes the results straight to the constructor,
 * instead of using a labeled lookup block.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView;

/** The link details screen (LinkDetailFragment): the toolbar, the content with the link's tile, pull-to-refresh. */
public final class FragmentLinkDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final View content;

    @NonNull
    public final PeltariaLinkItemView linkItem;

    @NonNull
    public final RefreshHeaderView refresh;

    private FragmentLinkDetailBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar,
            @NonNull View content, @NonNull PeltariaLinkItemView linkItem, @NonNull RefreshHeaderView refresh) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
        this.linkItem = linkItem;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only shapes the layout params. parent must be
        // non-null whenever attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_link_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkDetailBinding bind(@NonNull View rootView) {
        // The cast means bind needs a ConstraintLayout root. Each findViewById searches rootView
        // and its descendants, and its generic result is cast to the matching constructor
        // parameter type.
        return new FragmentLinkDetailBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.content),
                rootView.findViewById(R.id.linkItem),
                rootView.findViewById(R.id.refresh));
    }
}
