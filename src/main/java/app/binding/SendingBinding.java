/*
 * Binds the sending layout to typed views. The tree contains a failed-to-load page view, a scroll
 * view, an account item, six item forms, five item lists and nine text views. Both inflate
 * overloads funnel into bind, which fetches the 23 children one by one in a fixed order. bind
 * stops at the first missing view and throws with that view's resource name. The resulting
 * instance only hands out these final references and the root; it keeps no other state and does
 * nothing on its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.item.AccountListItem;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.item.ItemList;

/**
 * Every field is filled once in the constructor and never reassigned, so the references stay tied
 * to the tree given to bind.
 */
public final class SendingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up first, so a layout lacking it fails before any other child is checked.
     */
    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final ItemList list;

    /**
     * form through form5 share the type ItemForm and differ only in the id used to find them. Code
     * that uses them depends on each field being matched to the right id in bind.
     */
    @NonNull
    public final ItemForm form;

    @NonNull
    public final ItemForm form1;

    @NonNull
    public final ItemForm form2;

    @NonNull
    public final ItemForm form3;

    @NonNull
    public final ItemForm form4;

    @NonNull
    public final ItemForm form5;

    /**
     * list and list1 to list4 are five ItemList views told apart only by id, like the forms.
     */
    @NonNull
    public final ItemList list1;

    @NonNull
    public final ItemList list2;

    @NonNull
    public final ItemList list3;

    @NonNull
    public final ItemList list4;

    /**
     * A ScrollView from the platform widgets, found by id like the others, so it must sit
     * somewhere under the root rather than be the root.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AccountListItem account;

    /**
     * text1 to text9 are nine MaterialTextView children resolved in numeric order at the end of
     * bind.
     */
    @NonNull
    public final MaterialTextView text1;

    @NonNull
    public final MaterialTextView text2;

    @NonNull
    public final MaterialTextView text3;

    @NonNull
    public final MaterialTextView text4;

    @NonNull
    public final MaterialTextView text5;

    @NonNull
    public final MaterialTextView text6;

    @NonNull
    public final MaterialTextView text7;

    @NonNull
    public final MaterialTextView text8;

    @NonNull
    public final MaterialTextView text9;

    /**
     * The 24 parameters are positional, and many share a type. Swapping two forms, lists or texts
     * in a direct call compiles but mislabels the views, so bind is the usual way to build this.
     */
    public SendingBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView failedView, @NonNull ItemList list, @NonNull ItemForm form, @NonNull ItemForm form1, @NonNull ItemForm form2, @NonNull ItemForm form3, @NonNull ItemForm form4, @NonNull ItemForm form5, @NonNull ItemList list1, @NonNull ItemList list2, @NonNull ItemList list3, @NonNull ItemList list4, @NonNull ScrollView scrollView, @NonNull AccountListItem account, @NonNull MaterialTextView text1, @NonNull MaterialTextView text2, @NonNull MaterialTextView text3, @NonNull MaterialTextView text4, @NonNull MaterialTextView text5, @NonNull MaterialTextView text6, @NonNull MaterialTextView text7, @NonNull MaterialTextView text8, @NonNull MaterialTextView text9) {
        this.rootView = rootView;
        this.failedView = failedView;
        this.list = list;
        this.form = form;
        this.form1 = form1;
        this.form2 = form2;
        this.form3 = form3;
        this.form4 = form4;
        this.form5 = form5;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.scrollView = scrollView;
        this.account = account;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree: there is no parent for layout params and nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root that bind expects. It
        // is then added by hand when attachToParent is true, which needs a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.sending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, and every null check breaks to the same exit. After
        // the block, id is the first absent view's id. For example, with text3 and text7 both
        // missing, the first 17 lookups succeed, the break comes at text3, and the message names
        // text3.
        missingId: {
            id = R.id.failedView;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = R.id.list;
            ItemList list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.form;
            ItemForm form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.form1;
            ItemForm form1 = ViewBindings.findChildViewById(rootView, id);
            if (form1 == null) {
                break missingId;
            }

            id = R.id.form2;
            ItemForm form2 = ViewBindings.findChildViewById(rootView, id);
            if (form2 == null) {
                break missingId;
            }

            id = R.id.form3;
            ItemForm form3 = ViewBindings.findChildViewById(rootView, id);
            if (form3 == null) {
                break missingId;
            }

            id = R.id.form4;
            ItemForm form4 = ViewBindings.findChildViewById(rootView, id);
            if (form4 == null) {
                break missingId;
            }

            id = R.id.form5;
            ItemForm form5 = ViewBindings.findChildViewById(rootView, id);
            if (form5 == null) {
                break missingId;
            }

            id = R.id.list1;
            ItemList list1 = ViewBindings.findChildViewById(rootView, id);
            if (list1 == null) {
                break missingId;
            }

            id = R.id.list2;
            ItemList list2 = ViewBindings.findChildViewById(rootView, id);
            if (list2 == null) {
                break missingId;
            }

            id = R.id.list3;
            ItemList list3 = ViewBindings.findChildViewById(rootView, id);
            if (list3 == null) {
                break missingId;
            }

            id = R.id.list4;
            ItemList list4 = ViewBindings.findChildViewById(rootView, id);
            if (list4 == null) {
                break missingId;
            }

            // The scroll view is looked up with the same recursive child search as the other
            // views, so it may be any descendant of the root.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.account;
            AccountListItem account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.text1;
            MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text5;
            MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.text6;
            MaterialTextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.text7;
            MaterialTextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.text8;
            MaterialTextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = R.id.text9;
            MaterialTextView text9 = ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new SendingBinding((ConstraintLayout) rootView, failedView, list, form, form1, form2, form3, form4, form5, list1, list2, list3, list4, scrollView, account, text1, text2, text3, text4, text5, text6, text7, text8, text9);
        }
        // Resolves the numeric id to its resource name so the failure message is readable. This
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
