package app.dispatch;

import android.view.View;

import com.qualeto.android.feature.common.rate.view.ManagerCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout made of one ManagerCardView, which is its root and its managerCard.
 */
public final class ManagerCardViewHolder implements ViewBinding {
    public final ManagerCardView rootView;
    public final ManagerCardView managerCard;

    public ManagerCardViewHolder(ManagerCardView rootView, ManagerCardView managerCard) {
        this.rootView = rootView;
        this.managerCard = managerCard;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
