package app.binding3;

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

/**
 * View binding for a form layout. Every field is final and set once by the constructor, and
 * getRoot returns the top ConstraintLayout.
 */
public final class FormBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Eleven buttons, numbered in the order the constructor receives them. The number reflects
     * argument position only.
     */
    public final MaterialButton button1;

    public final MaterialButton button2;

    public final MaterialButton button3;

    public final MaterialButton button4;

    public final MaterialButton button5;

    public final MaterialButton button6;

    public final MaterialButton button7;

    public final MaterialButton button8;

    public final MaterialButton button9;

    public final MaterialButton button10;

    public final MaterialButton button11;

    /**
     * Fifteen edit texts, numbered by argument position like the buttons.
     */
    public final HiceTextInputEditText editText1;

    public final HiceTextInputEditText editText2;

    public final HiceTextInputEditText editText3;

    public final HiceTextInputEditText editText4;

    public final HiceTextInputEditText editText5;

    public final HiceTextInputEditText editText6;

    public final HiceTextInputEditText editText7;

    public final HiceTextInputEditText editText8;

    public final HiceTextInputEditText editText9;

    public final HiceTextInputEditText editText10;

    public final HiceTextInputEditText editText11;

    public final HiceTextInputEditText editText12;

    public final HiceTextInputEditText editText13;

    public final HiceTextInputEditText editText14;

    public final HiceTextInputEditText editText15;

    public final FailedToLoadPageView failedToLoadPageView;

    /**
     * Groups hold references to other views in the ConstraintLayout, and setting a group's
     * visibility applies to all of them.
     */
    public final Group group1;

    public final Group group2;

    public final Group group3;

    /**
     * Mask layouts and plain input layouts are numbered separately. maskInputLayout4 comes later
     * in the argument list than the other three.
     */
    public final MaskTextInputLayout maskInputLayout1;

    public final MaskTextInputLayout maskInputLayout2;

    public final MaskTextInputLayout maskInputLayout3;

    public final HiceTextInputLayout inputLayout1;

    public final HiceTextInputLayout inputLayout2;

    public final HiceTextInputLayout inputLayout3;

    public final HiceTextInputLayout inputLayout4;

    public final HiceTextInputLayout inputLayout5;

    public final HiceTextInputLayout inputLayout6;

    public final HiceTextInputLayout inputLayout7;

    public final MaskTextInputLayout maskInputLayout4;

    public final HiceTextInputLayout inputLayout8;

    public final HiceTextInputLayout inputLayout9;

    public final HiceTextInputLayout inputLayout10;

    public final ScrollView scrollView;

    /**
     * Five toggle groups, passed as the last constructor arguments.
     */
    public final MaterialButtonToggleGroup toggleGroup1;

    public final MaterialButtonToggleGroup toggleGroup2;

    public final MaterialButtonToggleGroup toggleGroup3;

    public final MaterialButtonToggleGroup toggleGroup4;

    public final MaterialButtonToggleGroup toggleGroup5;

    /**
     * Parameters are positional and many share a type, so swapping two of the same type compiles
     * but binds the wrong views. The order matches the field order, including maskInputLayout4
     * placed between inputLayout7 and inputLayout8.
     */
    public FormBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, MaterialButton materialButton11, HiceTextInputEditText hiceTextInputEditText, HiceTextInputEditText hiceTextInputEditText2, HiceTextInputEditText hiceTextInputEditText3, HiceTextInputEditText hiceTextInputEditText4, HiceTextInputEditText hiceTextInputEditText5, HiceTextInputEditText hiceTextInputEditText6, HiceTextInputEditText hiceTextInputEditText7, HiceTextInputEditText hiceTextInputEditText8, HiceTextInputEditText hiceTextInputEditText9, HiceTextInputEditText hiceTextInputEditText10, HiceTextInputEditText hiceTextInputEditText11, HiceTextInputEditText hiceTextInputEditText12, HiceTextInputEditText hiceTextInputEditText13, HiceTextInputEditText hiceTextInputEditText14, HiceTextInputEditText hiceTextInputEditText15, FailedToLoadPageView failedToLoadPageView, Group group, Group group2, Group group3, MaskTextInputLayout maskTextInputLayout, MaskTextInputLayout maskTextInputLayout2, MaskTextInputLayout maskTextInputLayout3, HiceTextInputLayout hiceTextInputLayout, HiceTextInputLayout hiceTextInputLayout2, HiceTextInputLayout hiceTextInputLayout3, HiceTextInputLayout hiceTextInputLayout4, HiceTextInputLayout hiceTextInputLayout5, HiceTextInputLayout hiceTextInputLayout6, HiceTextInputLayout hiceTextInputLayout7, MaskTextInputLayout maskTextInputLayout4, HiceTextInputLayout hiceTextInputLayout8, HiceTextInputLayout hiceTextInputLayout9, HiceTextInputLayout hiceTextInputLayout10, ScrollView scrollView, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButtonToggleGroup materialButtonToggleGroup2, MaterialButtonToggleGroup materialButtonToggleGroup3, MaterialButtonToggleGroup materialButtonToggleGroup4, MaterialButtonToggleGroup materialButtonToggleGroup5) {
        this.root = constraintLayout;
        this.button1 = materialButton;
        this.button2 = materialButton2;
        this.button3 = materialButton3;
        this.button4 = materialButton4;
        this.button5 = materialButton5;
        this.button6 = materialButton6;
        this.button7 = materialButton7;
        this.button8 = materialButton8;
        this.button9 = materialButton9;
        this.button10 = materialButton10;
        this.button11 = materialButton11;
        this.editText1 = hiceTextInputEditText;
        this.editText2 = hiceTextInputEditText2;
        this.editText3 = hiceTextInputEditText3;
        this.editText4 = hiceTextInputEditText4;
        this.editText5 = hiceTextInputEditText5;
        this.editText6 = hiceTextInputEditText6;
        this.editText7 = hiceTextInputEditText7;
        this.editText8 = hiceTextInputEditText8;
        this.editText9 = hiceTextInputEditText9;
        this.editText10 = hiceTextInputEditText10;
        this.editText11 = hiceTextInputEditText11;
        this.editText12 = hiceTextInputEditText12;
        this.editText13 = hiceTextInputEditText13;
        this.editText14 = hiceTextInputEditText14;
        this.editText15 = hiceTextInputEditText15;
        this.failedToLoadPageView = failedToLoadPageView;
        this.group1 = group;
        this.group2 = group2;
        this.group3 = group3;
        this.maskInputLayout1 = maskTextInputLayout;
        this.maskInputLayout2 = maskTextInputLayout2;
        this.maskInputLayout3 = maskTextInputLayout3;
        this.inputLayout1 = hiceTextInputLayout;
        this.inputLayout2 = hiceTextInputLayout2;
        this.inputLayout3 = hiceTextInputLayout3;
        this.inputLayout4 = hiceTextInputLayout4;
        this.inputLayout5 = hiceTextInputLayout5;
        this.inputLayout6 = hiceTextInputLayout6;
        this.inputLayout7 = hiceTextInputLayout7;
        this.maskInputLayout4 = maskTextInputLayout4;
        this.inputLayout8 = hiceTextInputLayout8;
        this.inputLayout9 = hiceTextInputLayout9;
        this.inputLayout10 = hiceTextInputLayout10;
        this.scrollView = scrollView;
        this.toggleGroup1 = materialButtonToggleGroup;
        this.toggleGroup2 = materialButtonToggleGroup2;
        this.toggleGroup3 = materialButtonToggleGroup3;
        this.toggleGroup4 = materialButtonToggleGroup4;
        this.toggleGroup5 = materialButtonToggleGroup5;
    }

    /**
     * Returns the layout root, which is the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
