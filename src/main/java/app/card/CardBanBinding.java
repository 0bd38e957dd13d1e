/*
 * Binds a layout whose root is itself a ViewCardBan, so there are no child lookups: root and ban
 * are the same view object.
 */
package app.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.widget.ViewCardBan;

public final class CardBanBinding implements ViewBinding {

    @NonNull
    private final ViewCardBan rootView;

    @NonNull
    public final ViewCardBan ban;

    /**
     * Public; bind passes the same view twice, and nothing here checks that the two arguments
     * match.
     */
    public CardBanBinding(@NonNull ViewCardBan rootView, @NonNull ViewCardBan ban) {
        this.rootView = rootView;
        this.ban = ban;
    }

    @Override
    @NonNull
    public ViewCardBan getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558774, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBanBinding bind(@NonNull View rootView) {
        // With no child to look up, this null test is the only check, and its message names the
        // parameter. A root that is not a ViewCardBan fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CardBanBinding((ViewCardBan) rootView, (ViewCardBan) rootView);
    }
}
