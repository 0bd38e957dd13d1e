/*
 * Holds a root ConstraintLayout with a content layout, a toolbar and an AsyncFileLoaderView. It
 * has no inflate or bind, so whatever builds it must find these views itself and pass them to the
 * public constructor. Nothing here checks that they are non-null or belong to one tree. getRoot
 * gives back the root typed only as View.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.view.AsyncFileLoaderView;
import com.qualeto.core.ui.widget.HiceToolbar;

/**
 * The 1C-file payment screen (layout 0x7f0d0107): FromFile1cPaymentFragment looks its views up
 * itself and builds this binding from the ones it keeps.
 */
public final class FromFile1cBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final AsyncFileLoaderView ltProgress;

    public FromFile1cBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull HiceToolbar toolbar, @NonNull AsyncFileLoaderView ltProgress) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.ltProgress = ltProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
