package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

/**
 * Holds a counterparty checking view, three text inputs, two mask layouts, one plain input layout
 * and a scroll view under a ConstraintLayout root.
 */
public final class CounterPartyFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CounterPartyCheckingView counterPartyView;
    public final HiceTextInputEditText firstInput;
    public final HiceTextInputEditText secondInput;
    public final HiceTextInputEditText thirdInput;
    public final MaskTextInputLayout firstMaskLayout;
    public final MaskTextInputLayout secondMaskLayout;
    public final HiceTextInputLayout inputLayout;
    public final ScrollView scrollView;

    /**
     * The three HiceTextInputEditText and two MaskTextInputLayout parameters follow one another.
     * Their order decides which field each view lands in, and a mix-up still compiles.
     */
    public CounterPartyFormBinding(ConstraintLayout root,
                                    CounterPartyCheckingView counterPartyView,
                                    HiceTextInputEditText firstInput,
                                    HiceTextInputEditText secondInput,
                                    HiceTextInputEditText thirdInput,
                                    MaskTextInputLayout firstMaskLayout,
                                    MaskTextInputLayout secondMaskLayout,
                                    HiceTextInputLayout inputLayout,
                                    ScrollView scrollView) {
        this.root = root;
        this.counterPartyView = counterPartyView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstMaskLayout = firstMaskLayout;
        this.secondMaskLayout = secondMaskLayout;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
    }

    /**
     * Returns root, not scrollView.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
