/*
 * Collects the R.styleable attribute arrays of the app's custom views into one class of static
 * fields. Each field holds a reference to the array in R, not a copy, so it has the same contents
 * and order as R's array, and code may pass either one.
 */
package styles;

import com.qualeto.android.R;

/**
 * The styleable arrays the custom widgets pass to obtainStyledAttributes. Each widget reads its
 * array by position, so every array lists its attributes in the index order that widget reads.
 */
public final class AttachmentStyles {

    /**
     * Field names follow no single pattern: some are upper-case and some match the view class.
     * Each field is bound to exactly the styleable named on its right, so rely on that, not on the
     * field name.
     */
    public static final int[] toolbarAttrs = R.styleable.HiceToolbar;

    public static final int[] BUTTON_BAR = R.styleable.ButtonBar;

    public static final int[] STATUS_PAGE = R.styleable.StatusPageView;

    public static final int[] errorRetryLayout = R.styleable.ErrorRetryLayout;

    public static final int[] failedToLoadPageView = R.styleable.FailedToLoadPageView;

    public static final int[] iconButtonAttrs = R.styleable.IconButton;

    public static final int[] searchView = R.styleable.HiceSearchView;

    public static final int[] pinView = R.styleable.HicePinView;

    public static final int[] glitchTextView = R.styleable.GlitchTextView;

    public static final int[] hiceBottomNavigationView = R.styleable.HiceBottomNavigationView;

    public static final int[] attachmentView = R.styleable.AttachmentView;

    public static final int[] asyncFileLoaderView = R.styleable.AsyncFileLoaderView;

    public static final int[] refreshHeader = R.styleable.RefreshHeaderView;

    public static final int[] animationMargin = R.styleable.RefreshAnimationMargin;

    public static final int[] ZoomableImageView = R.styleable.ZoomableImageView;

    public static final int[] SUGGEST_VIEW = R.styleable.SuggestView;

    public static final int[] SELECT_SUGGEST_VIEW = R.styleable.SelectSuggestView;

    public static final int[] ServiceItemView = R.styleable.ServiceItemView;

    public static final int[] ItemSwitch = R.styleable.ItemSwitch;

    public static final int[] MaskTextInputLayout = R.styleable.MaskTextInputLayout;

    public static final int[] GROUP_DOCUMENT_VIEW = R.styleable.HiceGroupDocumentView;

    /**
     * Private and empty, so the class is only a holder of static fields and cannot be
     * instantiated.
     */
    private AttachmentStyles() {
    }
}
