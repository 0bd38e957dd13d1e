/*
 * Inflates item_questionnaire and binds its question views, then passes five of them to
 * CardLayoutHolder through super. Each instance is therefore both a ViewBinding and that holder.
 * bind resolves eight ids in order and throws on the first one absent. The constructor is private,
 * so instances come only from bind.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.flow.CardLayoutHolder;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.select_suggest.SuggestView;

/**
 * One question of the bookkeeping questionnaire (questionnaire.QuestionnaireAdapter): the folding
 * card (qlInnerGroup) with its title, arrow and message, the yes/no answers and the divider.
 */
public final class ItemQuestionnaireBinding extends CardLayoutHolder implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout qlInnerGroup;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout answers;

    @NonNull
    public final SuggestView yesAnswer;

    @NonNull
    public final SuggestView noAnswer;

    @NonNull
    public final View divider;

    private ItemQuestionnaireBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout qlInnerGroup,
            @NonNull TextView title, @NonNull ImageView arrow, @NonNull TextView message,
            @NonNull LinearLayout answers, @NonNull SuggestView yesAnswer, @NonNull SuggestView noAnswer,
            @NonNull View divider) {
        // Only qlInnerGroup, title, message, divider and answers reach the superclass, in that
        // order; arrow and the two answer views are kept as fields only. Java runs this call
        // before the assignments below, so the fields are still unset while the superclass
        // constructor runs.
        super(qlInnerGroup, title, message, divider, answers);
        this.rootView = rootView;
        this.qlInnerGroup = qlInnerGroup;
        this.title = title;
        this.arrow = arrow;
        this.message = message;
        this.answers = answers;
        this.yesAnswer = yesAnswer;
        this.noAnswer = noAnswer;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets the parent give layout params while root stays the inflated row.
        // The row is attached by hand only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionnaireBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.qlInnerGroup;
            ConstraintLayout qlInnerGroup = ViewBindings.findChildViewById(rootView, id);
            if (qlInnerGroup == null) break missingId;
            // Field names drop the question prefix of the ids: title comes from questionTitle, and
            // likewise arrow, message, answers and divider. qlInnerGroup, yesAnswer and noAnswer
            // keep their id names.
            id = R.id.questionTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.questionArrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) break missingId;
            id = R.id.questionMessage;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) break missingId;
            id = R.id.questionAnswers;
            LinearLayout answers = ViewBindings.findChildViewById(rootView, id);
            if (answers == null) break missingId;
            id = R.id.yesAnswer;
            SuggestView yesAnswer = ViewBindings.findChildViewById(rootView, id);
            if (yesAnswer == null) break missingId;
            id = R.id.noAnswer;
            SuggestView noAnswer = ViewBindings.findChildViewById(rootView, id);
            if (noAnswer == null) break missingId;
            id = R.id.questionDivider;
            // divider is typed as plain View, so any view class under questionDivider is accepted.
            // The typed lookups above throw ClassCastException if the view under their id has
            // another class.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            return new ItemQuestionnaireBinding((ConstraintLayout) rootView, qlInnerGroup, title, arrow, message,
                    answers, yesAnswer, noAnswer, divider);
        }
        // With questionArrow missing, for example, the first two lookups pass, id is left at
        // R.id.questionArrow, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
