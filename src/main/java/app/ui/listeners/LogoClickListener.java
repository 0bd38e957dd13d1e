/*
 * Turns a no-argument Kotlin callback into a View click listener. Kind 0 first reads
 * ItemLogo.DEFAULT_INT and every other kind reads HiceCollapsedDocumentsView.ZERO. Both values are
 * discarded, so the only visible effect of each click is one callback call.
 */
package app.ui.listeners;

import android.view.View;

import com.qualeto.core.ui.widget.doc.HiceCollapsedDocumentsView;
import com.qualeto.core.ui.widget.item.ItemLogo;
import kotlin.jvm.functions.Function0;

public final class LogoClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public LogoClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Function0 callback = this.callback;

        switch (this.kind) {
            case 0: {
                int defaultInt = ItemLogo.DEFAULT_INT;
                callback.invoke();
                return;
            }

            // Negative kinds land here too; a null callback fails only on click.
            default: {
                int zero = HiceCollapsedDocumentsView.ZERO;
                callback.invoke();
            }
        }
    }
}
