package styles;

import com.qualeto.android.R;

/**
 * The styleable array BankCardInputView reads: index 0 hides the expiry and CVC until a valid
 * number is typed.
 */
public final class BankCardAttributes {

    public static final int[] ATTRIBUTES = R.styleable.BankCardInputView;

    private BankCardAttributes() {
    }
}
