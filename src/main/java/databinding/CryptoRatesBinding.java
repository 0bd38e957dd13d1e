package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

/** The crypto wallet's rates page (ExchangeRatesFragment2 finds its views and builds it; it names it ExchangeView, the name the acquiring main screen's binding has). */
public final class CryptoRatesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final HiceToolbar toolbar;

    public CryptoRatesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull FailedToLoadPageView failedView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.failedView = failedView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
