/*
 * Holds a ConstraintLayout root and fourteen views that the caller finds: a PrimaryButton, four
 * ViewCardBan cards split into two sections, an inner ConstraintLayout, a FailedToLoadPageView, a
 * HiceToolbar and six MaterialTextViews. Unlike the other bindings it has no inflate or bind. The
 * caller therefore does the inflation, the lookup and the null checks that the @NonNull
 * annotations only document.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.ViewCardBan;

/**
 * View binding of the digital-currency service description screen (layout 2131558717). The screen
 * (ServiceDescriptionFragment.createBinding) looks its views up itself and passes them here in
 * id order.
 */
public final class CreateInvoiceView implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    /**
     * The four cards are named by section and position; they are independent fields, and nothing
     * groups them.
     */
    @NonNull
    public final ViewCardBan firstSectionFirstBan;

    @NonNull
    public final ViewCardBan firstSectionSecondBan;

    @NonNull
    public final ViewCardBan secondSectionFirstBan;

    @NonNull
    public final ViewCardBan secondSectionSecondBan;

    /**
     * This is a second ConstraintLayout, separate from rootView; getRoot returns rootView, not
     * this one.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final FailedToLoadPageView failedToLoadView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView offerText;

    @NonNull
    public final MaterialTextView offerTitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView firstSectionTitle;

    @NonNull
    public final MaterialTextView secondSectionTitle;

    /**
     * Takes the views positionally and checks none of them. The four ViewCardBan and six
     * MaterialTextView parameters share types, so an argument swapped among them still compiles
     * and only shows up as the wrong view being filled.
     */
    public CreateInvoiceView(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button,
            @NonNull ViewCardBan firstSectionFirstBan, @NonNull ViewCardBan firstSectionSecondBan,
            @NonNull ViewCardBan secondSectionFirstBan, @NonNull ViewCardBan secondSectionSecondBan,
            @NonNull ConstraintLayout layout, @NonNull FailedToLoadPageView failedToLoadView,
            @NonNull HiceToolbar toolbar, @NonNull MaterialTextView description, @NonNull MaterialTextView offerText,
            @NonNull MaterialTextView offerTitle, @NonNull MaterialTextView title,
            @NonNull MaterialTextView firstSectionTitle, @NonNull MaterialTextView secondSectionTitle) {
        this.rootView = rootView;
        this.button = button;
        this.firstSectionFirstBan = firstSectionFirstBan;
        this.firstSectionSecondBan = firstSectionSecondBan;
        this.secondSectionFirstBan = secondSectionFirstBan;
        this.secondSectionSecondBan = secondSectionSecondBan;
        this.layout = layout;
        this.failedToLoadView = failedToLoadView;
        this.toolbar = toolbar;
        this.description = description;
        this.offerText = offerText;
        this.offerTitle = offerTitle;
        this.title = title;
        this.firstSectionTitle = firstSectionTitle;
        this.secondSectionTitle = secondSectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored rootView unchanged; the binding itself never attaches or detaches it.
        return rootView;
    }
}
