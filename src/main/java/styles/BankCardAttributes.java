package styles;

import com.qualeto.android.R;

/**
 * The styleable array BankCardInputView reads: index 0 keeps the expiry and CVC hidden, for a view
 * that takes another's card number alone.
 */
public final class BankCardAttributes {

    public static final int[] ATTRIBUTES = R.styleable.BankCardInputView;

    private BankCardAttributes() {
    }
}
