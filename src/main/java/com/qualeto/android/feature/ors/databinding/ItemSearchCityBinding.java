/*
 * Binds a city search result row: inflate builds item_search_city, and bind resolves the name and
 * region labels. If either is absent, bind fails at once with a NullPointerException that names
 * the first id it could not find, so a layout that loses either view breaks at binding rather than
 * on first use.
 */
package com.qualeto.android.feature.ors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class ItemSearchCityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cityName;

    @NonNull
    public final TextView cityRegion;

    private ItemSearchCityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
            @NonNull TextView cityRegion) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.cityRegion = cityRegion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached here; addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.item_search_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchCityBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so on failure it names the missing view: if cityName is
        // found but cityRegion is not, id ends as R.id.cityRegion.
        int id = R.id.cityName;
        TextView cityName = ViewBindings.findChildViewById(rootView, id);
        if (cityName != null) {
            id = R.id.cityRegion;
            TextView cityRegion = ViewBindings.findChildViewById(rootView, id);
            if (cityRegion != null) {
                return new ItemSearchCityBinding((ConstraintLayout) rootView, cityName, cityRegion);
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
