/*
 * Holds typed references to every view of a larger form screen: a ConstraintLayout root, buttons,
 * edit texts, a failure view, groups, mask and plain input layouts, a scroll view and toggle
 * groups. It performs no lookups of its own. A caller must find each view and pass it to the
 * constructor, which stores the arguments into public final fields in the order received, and
 * getRoot returns the root. The constructor takes fifty-one views and many share a type, so a
 * correct binding rests entirely on the caller passing them in the declared order.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {

    /**
     * Returned by getRoot; nothing here ties it to the other views, so the caller must pass the
     * layout that actually contains them.
     */
    public final ConstraintLayout root;

    /**
     * Eleven buttons, in the order the constructor receives them.
     */
    public final MaterialButton periodSelectButton;

    public final MaterialButton documentDateSelectButton;

    /**
     * documentDateSelectButton and documentDateNoneButton are adjacent in argument order, and so
     * are the two fns date buttons after them.
     */
    public final MaterialButton documentDateNoneButton;

    public final MaterialButton fnsDateSelectButton;

    public final MaterialButton fnsDateNoneButton;

    /**
     * The party buttons interleave as other-party selected, customs-party selected, other-party
     * none and customs-party none, so each pair is split across button positions six to nine.
     */
    public final MaterialButton otherPartySelectedButton;

    public final MaterialButton customsPartySelectedButton;

    public final MaterialButton otherPartyNoneButton;

    public final MaterialButton customsPartyNoneButton;

    /**
     * These two period buttons are the last two button arguments, while periodSelectButton is the
     * first, so the three period buttons are not adjacent.
     */
    public final MaterialButton periodDefaultButton;

    public final MaterialButton periodCustomButton;

    /**
     * Fifteen edit texts, in argument order like the buttons.
     */
    public final HiceTextInputEditText otherDocumentInput;

    public final HiceTextInputEditText primaryNumberInput;

    public final HiceTextInputEditText customsNumberInput;

    public final HiceTextInputEditText documentDateInput;

    public final HiceTextInputEditText fnsDateInput;

    public final HiceTextInputEditText otherDateInput;

    public final HiceTextInputEditText customsBasisInput;

    public final HiceTextInputEditText taxBasisInput;

    public final HiceTextInputEditText otherPartyManualInput;

    public final HiceTextInputEditText otherPartyInput;

    public final HiceTextInputEditText partnerCodeInput;

    public final HiceTextInputEditText periodInput;

    public final HiceTextInputEditText customsPartyInput;

    public final HiceTextInputEditText taxNumberInput;

    public final HiceTextInputEditText otherNumberInput;

    public final FailedToLoadPageView failedToLoadView;

    /**
     * The three groups are received in customs, tax, other order.
     */
    public final Group customsGroup;

    public final Group taxGroup;

    public final Group otherGroup;

    /**
     * Mask layouts and plain input layouts. partnerCodeLayout comes later in the argument list
     * than the other three mask layouts.
     */
    public final MaskTextInputLayout payerCodeLayout;

    /**
     * codeLayout is the second mask argument, between payerCodeLayout and customsCodeLayout.
     */
    public final MaskTextInputLayout codeLayout;

    public final MaskTextInputLayout customsCodeLayout;

    /**
     * The ten HiceTextInputLayout fields come in two runs of arguments: seven before
     * partnerCodeLayout, from customsInfoLayout to otherPartyLayout, and three after it, from
     * taxDetailsLayout to taxInfoLayout.
     */
    public final HiceTextInputLayout customsInfoLayout;

    public final HiceTextInputLayout taxExtraLayout;

    public final HiceTextInputLayout otherInfoLayout;

    public final HiceTextInputLayout customsCounterLayout;

    public final HiceTextInputLayout taxCounterLayout;

    public final HiceTextInputLayout otherPartyManualLayout;

    public final HiceTextInputLayout otherPartyLayout;

    public final MaskTextInputLayout partnerCodeLayout;

    public final HiceTextInputLayout taxDetailsLayout;

    public final HiceTextInputLayout customsDetailsLayout;

    public final HiceTextInputLayout taxInfoLayout;

    public final ScrollView scrollView;

    /**
     * Toggle groups are received in document date, other party, fns date, period, customs party
     * order, which differs from the order of their buttons above, so a toggle must be matched to
     * its buttons by field name, not by position.
     */
    public final MaterialButtonToggleGroup documentDateToggle;

    public final MaterialButtonToggleGroup otherPartyToggle;

    public final MaterialButtonToggleGroup fnsDateToggle;

    public final MaterialButtonToggleGroup periodToggle;

    public final MaterialButtonToggleGroup customsPartyToggle;

    /**
     * Parameters are positional and many share a type, so swapping two of the same type compiles
     * but binds the wrong views. The order matches the field order, including partnerCodeLayout
     * placed between otherPartyLayout and taxDetailsLayout.
     */
    public FormBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, MaterialButton materialButton11, HiceTextInputEditText hiceTextInputEditText, HiceTextInputEditText hiceTextInputEditText2, HiceTextInputEditText hiceTextInputEditText3, HiceTextInputEditText hiceTextInputEditText4, HiceTextInputEditText hiceTextInputEditText5, HiceTextInputEditText hiceTextInputEditText6, HiceTextInputEditText hiceTextInputEditText7, HiceTextInputEditText hiceTextInputEditText8, HiceTextInputEditText hiceTextInputEditText9, HiceTextInputEditText hiceTextInputEditText10, HiceTextInputEditText hiceTextInputEditText11, HiceTextInputEditText hiceTextInputEditText12, HiceTextInputEditText hiceTextInputEditText13, HiceTextInputEditText hiceTextInputEditText14, HiceTextInputEditText hiceTextInputEditText15, FailedToLoadPageView failedToLoadPageView, Group group, Group group2, Group group3, MaskTextInputLayout maskTextInputLayout, MaskTextInputLayout maskTextInputLayout2, MaskTextInputLayout maskTextInputLayout3, HiceTextInputLayout hiceTextInputLayout, HiceTextInputLayout hiceTextInputLayout2, HiceTextInputLayout hiceTextInputLayout3, HiceTextInputLayout hiceTextInputLayout4, HiceTextInputLayout hiceTextInputLayout5, HiceTextInputLayout hiceTextInputLayout6, HiceTextInputLayout hiceTextInputLayout7, MaskTextInputLayout maskTextInputLayout4, HiceTextInputLayout hiceTextInputLayout8, HiceTextInputLayout hiceTextInputLayout9, HiceTextInputLayout hiceTextInputLayout10, ScrollView scrollView, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButtonToggleGroup materialButtonToggleGroup2, MaterialButtonToggleGroup materialButtonToggleGroup3, MaterialButtonToggleGroup materialButtonToggleGroup4, MaterialButtonToggleGroup materialButtonToggleGroup5) {
        // Assignments run in exact parameter order, so a new view must go at the same position in
        // the parameter list, the field list and this block, or every later argument of the same
        // type shifts by one.
        this.root = constraintLayout;
        this.periodSelectButton = materialButton;
        this.documentDateSelectButton = materialButton2;
        this.documentDateNoneButton = materialButton3;
        this.fnsDateSelectButton = materialButton4;
        this.fnsDateNoneButton = materialButton5;
        this.otherPartySelectedButton = materialButton6;
        this.customsPartySelectedButton = materialButton7;
        this.otherPartyNoneButton = materialButton8;
        this.customsPartyNoneButton = materialButton9;
        this.periodDefaultButton = materialButton10;
        this.periodCustomButton = materialButton11;
        this.otherDocumentInput = hiceTextInputEditText;
        this.primaryNumberInput = hiceTextInputEditText2;
        this.customsNumberInput = hiceTextInputEditText3;
        this.documentDateInput = hiceTextInputEditText4;
        this.fnsDateInput = hiceTextInputEditText5;
        this.otherDateInput = hiceTextInputEditText6;
        this.customsBasisInput = hiceTextInputEditText7;
        this.taxBasisInput = hiceTextInputEditText8;
        this.otherPartyManualInput = hiceTextInputEditText9;
        this.otherPartyInput = hiceTextInputEditText10;
        this.partnerCodeInput = hiceTextInputEditText11;
        this.periodInput = hiceTextInputEditText12;
        this.customsPartyInput = hiceTextInputEditText13;
        this.taxNumberInput = hiceTextInputEditText14;
        this.otherNumberInput = hiceTextInputEditText15;
        this.failedToLoadView = failedToLoadPageView;
        this.customsGroup = group;
        this.taxGroup = group2;
        this.otherGroup = group3;
        // The first three mask arguments fill payerCodeLayout, codeLayout and customsCodeLayout;
        // maskTextInputLayout4 is not read until partnerCodeLayout below.
        this.payerCodeLayout = maskTextInputLayout;
        this.codeLayout = maskTextInputLayout2;
        this.customsCodeLayout = maskTextInputLayout3;
        this.customsInfoLayout = hiceTextInputLayout;
        this.taxExtraLayout = hiceTextInputLayout2;
        this.otherInfoLayout = hiceTextInputLayout3;
        this.customsCounterLayout = hiceTextInputLayout4;
        this.taxCounterLayout = hiceTextInputLayout5;
        this.otherPartyManualLayout = hiceTextInputLayout6;
        this.otherPartyLayout = hiceTextInputLayout7;
        // maskTextInputLayout4 is read here, between the seventh and eighth HiceTextInputLayout
        // arguments, matching its place in the signature.
        this.partnerCodeLayout = maskTextInputLayout4;
        this.taxDetailsLayout = hiceTextInputLayout8;
        this.customsDetailsLayout = hiceTextInputLayout9;
        this.taxInfoLayout = hiceTextInputLayout10;
        this.scrollView = scrollView;
        this.documentDateToggle = materialButtonToggleGroup;
        this.otherPartyToggle = materialButtonToggleGroup2;
        this.fnsDateToggle = materialButtonToggleGroup3;
        this.periodToggle = materialButtonToggleGroup4;
        this.customsPartyToggle = materialButtonToggleGroup5;
    }

    /**
     * Besides the constructor, this is the only behavior; it returns the stored root without any
     * check.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
