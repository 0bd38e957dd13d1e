package text;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {

    public static Spanned fromHtml(final String source) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY, which separates block-level elements with blank
        // lines.
        return Html.fromHtml(source, 0);
    }
}
