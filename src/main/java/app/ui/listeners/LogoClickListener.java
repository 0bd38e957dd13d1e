package app.ui.listeners;

import android.view.View;

import com.qualeto.core.ui.widget.doc.HiceCollapsedDocumentsView;
import com.qualeto.core.ui.widget.item.ItemLogo;

/**
 * Runs the callback once per click and ignores the clicked view. Kind 0 reads
 * ItemLogo.DEFAULT_INT; other kinds read HiceCollapsedDocumentsView.ZERO; both are discarded.
 */
public final class LogoClickListener implements View.OnClickListener {
    public final int kind;
    public final In.a_2 callback;

    public LogoClickListener(int kind, In.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        In.a_2 callback = this.callback;

        switch (this.kind) {
            case 0: {
                int defaultInt = ItemLogo.DEFAULT_INT;
                callback.invoke();
                return;
            }

            default: {
                int zero = HiceCollapsedDocumentsView.ZERO;
                callback.invoke();
            }
        }
    }
}
