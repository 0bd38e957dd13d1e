/*
 * Constraint layout helper that can push its own visibility and elevation onto views in its parent
 * ConstraintLayout. j reads two flags from the layout attributes. When the helper is attached,
 * onAttachedToWindow applies whichever flags are set to each child found by an id in a.
 * onChildrenChanged is an empty hook that subclasses may override.
 */
package app.ui.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.core.widgets.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LinkedVisibilityHelper extends androidx.constraintlayout.widget.a_2 {
    public boolean applyVisibility;
    public boolean applyElevation;

    public LinkedVisibilityHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void j(AttributeSet attrs) {
        super.j(attrs);
        // Without attributes both flags stay false. They are only ever set and never cleared, so
        // onAttachedToWindow then does nothing.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, LayoutStyleable.attrs);
            int count = typedArray.getIndexCount();
            for (int index = 0; index < count; ++index) {
                int attr = typedArray.getIndex(index);
                // 6: visibility attribute, 22: elevation attribute
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            typedArray.recycle();
        }
    }

    @Override
    public final void g(ConstraintLayout container) {
        f(container);
    }

    public void onChildrenChanged(i_2 state, int offsetX, int offsetY) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children are looked up by the first b ids in a; ids with no matching view in the parent
        // are skipped.
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int currentVisibility = getVisibility();
                float currentElevation = getElevation();
                for (int i = 0; i < b; ++i) {
                    View child = container.getViewById(a[i]);
                    if (child != null) {
                        if (applyVisibility) {
                            child.setVisibility(currentVisibility);
                        }
                        // Only a positive elevation is added to the child's current translationZ;
                        // for example, elevation 4 on a child at translationZ 2 gives 6.
                        if (applyElevation && currentElevation > 0.0f) {
                            child.setTranslationZ(child.getTranslationZ() + currentElevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        e();
    }

    /**
     * The new value is stored before e runs. onAttachedToWindow reads getVisibility and
     * getElevation, so values set before attach are the ones copied to children.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        e();
    }
}
