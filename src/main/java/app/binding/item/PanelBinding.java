/*
 * Binds the panel layout to typed fields. inflate creates the view without attaching it and passes
 * it to bind, which walks a fixed chain of sixteen child ids and builds the binding only if every
 * one resolves. Two Guidelines and ten GlitchTextViews in that chain are checked for presence but
 * not kept. The root view fills both root and content, so those two fields are the same
 * ConstraintLayout. A failed lookup ends in a NullPointerException naming the missing resource.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.GlitchTextView;

import app.paging.ViewFinder;
import com.qualeto.android.R;

public final class PanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatImageView action;
    public final Group upSticker;
    public final ConstraintLayout content;
    public final MaterialTextView title;

    public PanelBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatImageView action, Group upSticker, ConstraintLayout content, MaterialTextView title) {
        this.root = root;
        this.icon = icon;
        this.action = action;
        this.upSticker = upSticker;
        this.content = content;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** Inflates include_panel (not attached to the parent) and binds it. */
    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params because attachToRoot is false; the caller adds the
        // returned root to a hierarchy itself.
        return bind(inflater.inflate(R.layout.include_panel, parent, false));
    }

    /**
     * Each step writes its id into i before looking it up. When any lookup returns null, i still
     * holds that id, and control falls through the nested ifs to the throw below with the first
     * missing view's id.
     */
    public static PanelBinding bind(View view) {
        int i = 2131362559;
        // Casting a null result succeeds, so a missing view reaches the throw, while a view of the
        // wrong class throws ClassCastException at the cast instead.
        if (((Guideline) ViewFinder.findView(view, 2131362559)) != null) {
            i = 2131363040;
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(view, 2131363040);
            if (icon != null) {
                i = 2131363086;
                AppCompatImageView action = (AppCompatImageView) ViewFinder.findView(view, 2131363086);
                if (action != null) {
                    i = 2131363280;
                    Group upSticker = (Group) ViewFinder.findView(view, 2131363280);
                    if (upSticker != null) {
                        // The root itself must be a ConstraintLayout; it is cast only after the
                        // first four lookups succeed.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = 2131363709;
                        if (((Guideline) ViewFinder.findView(view, 2131363709)) != null) {
                            i = 2131364104;
                            // These ten GlitchTextView lookups must each succeed, in this order,
                            // before the title is looked up.
                            if (((GlitchTextView) ViewFinder.findView(view, 2131364104)) != null) {
                                i = 2131364105;
                                if (((GlitchTextView) ViewFinder.findView(view, 2131364105)) != null) {
                                    i = 2131364106;
                                    if (((GlitchTextView) ViewFinder.findView(view, 2131364106)) != null) {
                                        i = 2131364107;
                                        if (((GlitchTextView) ViewFinder.findView(view, 2131364107)) != null) {
                                            i = 2131364108;
                                            if (((GlitchTextView) ViewFinder.findView(view, 2131364108)) != null) {
                                                i = 2131364109;
                                                if (((GlitchTextView) ViewFinder.findView(view, 2131364109)) != null) {
                                                    i = 2131364110;
                                                    if (((GlitchTextView) ViewFinder.findView(view, 2131364110)) != null) {
                                                        i = 2131364111;
                                                        if (((GlitchTextView) ViewFinder.findView(view, 2131364111)) != null) {
                                                            i = 2131364112;
                                                            if (((GlitchTextView) ViewFinder.findView(view, 2131364112)) != null) {
                                                                i = 2131364113;
                                                                if (((GlitchTextView) ViewFinder.findView(view, 2131364113)) != null) {
                                                                    i = 2131364358;
                                                                    MaterialTextView title = (MaterialTextView) ViewFinder.findView(view, 2131364358);
                                                                    if (title != null) {
                                                                        return new PanelBinding(constraintLayout, icon, action, upSticker, constraintLayout, title);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id that has no name in these
        // resources, and that exception would replace the NullPointerException.
        String resourceName = view.getResources().getResourceName(i);
        // Example: if the guideline, icon and action are found but the Group lookup returns null,
        // i was last set to the Group's id, so the message ends with the Group's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
