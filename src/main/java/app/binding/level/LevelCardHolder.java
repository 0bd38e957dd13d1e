package app.binding.level;

import android.view.View;

import com.qualeto.android.feature.profile.widget.LevelCard;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout made of one LevelCard, which is also its root.
 */
public final class LevelCardHolder implements ViewBinding {
    public final LevelCard levelCard;

    public LevelCardHolder(LevelCard levelCard) {
        this.levelCard = levelCard;
    }

    @Override
    public final View getRoot() {
        return this.levelCard;
    }
}
