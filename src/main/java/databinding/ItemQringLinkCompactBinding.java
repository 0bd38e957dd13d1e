/*
 * Wraps item_qring_link_compact and implements HomeView with the same five view ids as the full
 * link item, so code written against HomeView can fill either layout. Views are found in the
 * constructor; bind only rejects a null root and casts it to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;
import app.binding2.HomeView;
import com.qualeto.android.R;

public final class ItemQringLinkCompactBinding implements ViewBinding, HomeView {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView expiryText;

    @NonNull
    public final TextView merchantName;

    @NonNull
    public final ImageView merchantLogo;

    @NonNull
    public final TextView qrLinkText;

    @NonNull
    public final View itemLayout;

    /**
     * The ids are looked up once, here, with findViewById over the root and its descendants;
     * results are kept as returned, so an id absent from the layout leaves that field null.
     */
    private ItemQringLinkCompactBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.amountText = rootView.findViewById(R.id.amountText);
        this.expiryText = rootView.findViewById(R.id.expiryText);
        this.merchantName = rootView.findViewById(R.id.merchantName);
        this.merchantLogo = rootView.findViewById(R.id.merchantLogo);
        this.qrLinkText = rootView.findViewById(R.id.qrLinkText);
        // The item layout is the root view itself rather than a child.
        this.itemLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQringLinkCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQringLinkCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent gives the root its layout params; attaching waits for addView
        // below, which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_qring_link_compact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQringLinkCompactBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // ClassCastException results if the root is not a ConstraintLayout.
        return new ItemQringLinkCompactBinding((ConstraintLayout) rootView);
    }

    @Override
    public TextView getAmountText() {
        return amountText;
    }

    @Override
    public TextView getExpiryText() {
        return expiryText;
    }

    @Override
    public TextView getMerchantName() {
        return merchantName;
    }

    @Override
    public ImageView getMerchantLogo() {
        return merchantLogo;
    }

    @Override
    public TextView getQrLinkText() {
        return qrLinkText;
    }

    @Override
    public View getItemLayout() {
        return itemLayout;
    }
}
