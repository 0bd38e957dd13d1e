package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** A QR payment link row's views, as the link binders (agent.peltaria.ui) draw them. */
public interface HomeView extends ViewBinding {
    TextView getAmountText();

    TextView getExpiryText();

    TextView getMerchantName();

    ImageView getMerchantLogo();

    TextView getQrLinkText();

    View getItemLayout();
}
