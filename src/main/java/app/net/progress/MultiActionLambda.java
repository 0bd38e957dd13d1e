/*
 * Packs six one-argument callbacks into one class, chosen by the kind field. Each branch casts two
 * captured objects and the callback argument to the types it needs. Branches refresh the chat
 * list's pending-message row and may schedule a delayed fragment action, forward shown messages
 * and progress values to listeners, bind document and meeting rows in a delegate list, and check
 * typed wallet-address text one character at a time. Meeting rows choose between an action button
 * and a detail item from the mapped meeting status, and format the slot time. Each branch returns
 * Unit.INSTANCE.
 */
package app.net.progress;

import actions.FragmentAction;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.paging.PagedList;

import app.attachments.CallbackDispatcher;
import app.binding.list.WalletAddressBinding;
import app.chat.ChatListAdapter;
import app.chat.ChatMessagesAdapter;
import app.click.UiEventHandler;
import app.dispatch5.CallbackAdapter;
import app.filters.LatinIdentifierFilter;
import app.flow.PresenterEmitAction;
import app.ui.clicks.ClickDispatcher;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;
import app.ui.store.DelegateViewHolder;

import bindings.ConstraintTextBinding;
import bindings.ConstraintTextBinding2;

import chat.message.ChatMessage;

import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.domain.entity.ors.OpeningDetails;
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment;
import com.qualeto.android.ui.common.adapter.differ.Key;
import com.qualeto.android.ui.fragment.chat.ChatPageFragment;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ExtendedItemForm;

import compat.ResourceCache;

import dates.DateFormatter;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import journal.JournalViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import ui.adapter.opening.MeetingStatusMappings;

import androidx.viewbinding.ViewBinding;

public final class MultiActionLambda implements Function1 {
    /**
     * Picks the branch: 0 to 4 are listed, and every other value falls to the progress-forwarding
     * default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    ChatPageFragment fragment = (ChatPageFragment) this.first;
                    PresenterEmitAction binding = (PresenterEmitAction) this.second;
                    boolean booleanValue = (Boolean) obj;
                    ChatListAdapter adapter = fragment.chatAdapter;
                    // With no chat adapter nothing happens, not even the delayed action. A missing
                    // current list only skips the row refresh.
                    if (adapter != null) {
                        PagedList currentList = adapter.differ.getCurrentList();
                        if (currentList != null) {
                            // Refresh the last message that still has pending text
                            ListIterator iterator = currentList.listIterator(currentList.d.g());
                            while (true) {
                                int nextIndex;
                                if (iterator.hasPrevious()) {
                                    String pendingText = ((ChatMessage) iterator.previous()).pendingText;
                                    // Null or whitespace-only pendingText is skipped and the walk
                                    // goes on. The loop ends only through the break below, after
                                    // either a match or the front of the list.
                                    if (pendingText == null || StringsKt.isBlank(pendingText)) {
                                        continue;
                                    }
                                    nextIndex = iterator.nextIndex();
                                } else {
                                    // Running off the front of the list yields -1, and the check
                                    // below turns that into no notification.
                                    nextIndex = -1;
                                }
                                if (nextIndex >= 0) {
                                    // WAITING_MESSAGE is passed as a payload, which RecyclerView
                                    // hands to the partial bind of that one row.
                                    adapter.notifyItemChanged(nextIndex, Collections.singletonList(Key.WAITING_MESSAGE));
                                }
                                break;
                            }
                        }
                        // Only a false argument schedules FragmentAction(2, fragment), posted on
                        // the binding root with a 100 ms delay. A true argument leaves the row
                        // refresh as the only effect.
                        if (!booleanValue) {
                            ViewHelper.runDelayed(binding.root, 100L, new FragmentAction(2, fragment));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ChatMessagesAdapter adapter = (ChatMessagesAdapter) this.first;
                    ChatMessage message = (ChatMessage) this.second;
                    Integer position = (Integer) obj;
                    // Hands the captured message, together with the position received as the
                    // argument, to the adapter's onMessageShown callback.
                    adapter.onMessageShown.invoke(message, position);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    DelegateViewHolder holder = (DelegateViewHolder) this.first;
                    CallbackAdapter callback = (CallbackAdapter) this.second;
                    List list = (List) obj;
                    ConstraintTextBinding binding = (ConstraintTextBinding) holder.binding;
                    // This runs on every bind. The current item's document name fills the text,
                    // and a new ClickDispatcher carrying the callback and holder replaces any
                    // earlier listener on the root.
                    binding.text.setText(((Event.SignDocumentsDigitalSignature.Document) holder.getItem()).getName());
                    binding.root.setOnClickListener(new ClickDispatcher(3, callback, holder));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    DelegateViewHolder holder = (DelegateViewHolder) this.first;
                    UiEventHandler handler = (UiEventHandler) this.second;
                    List list = (List) obj;
                    ViewBinding binding = holder.binding;
                    Context context = holder.context;
                    ConstraintTextBinding2 meetingBinding = (ConstraintTextBinding2) binding;
                    View root = meetingBinding.root;
                    IconButton actionButton = meetingBinding.actionButton;
                    ExtendedItemForm meetingItem = meetingBinding.meetingItem;
                    Resources resources = root.getResources();
                    ThreadLocal<TypedValue> typedValueCache = ResourceCache.typedValue;
                    String text = null;
                    // One drawable is loaded up front. Depending on status, it becomes either the
                    // trailing icon of the action button's title or the detail item's left icon.
                    Drawable drawable = resources.getDrawable(2131231352, null);
                    OpeningDetails.Meeting.Status status = ((OpeningDetails.Meeting) holder.getItem()).status;
                    int[] statusMap = MeetingStatusMappings.$SwitchMap$com$qualeto$android$domain$entity$ors$OpeningDetails$Meeting$Status;
                    // Statuses are mapped through statusMap before the switch, so the cases are
                    // mapped numbers, not enum ordinals. Mapped value 4 shows only the action
                    // button, and every other value shows only the detail item.
                    switch (statusMap[status.ordinal()]) {
                        case 4:
                            ViewHelper.hide(meetingItem);
                            actionButton.setVisibility(0);
                            actionButton.setOnClickListener(new ClickDispatcher(5, handler, holder));
                            // The button's enabled state follows the item's actionEnabled flag,
                            // and a click goes to ClickDispatcher(5, handler, holder).
                            actionButton.setEnabled(((OpeningDetails.Meeting) holder.getItem()).actionEnabled);
                            actionButton.setTitle(context.getString(2132019402));
                            if (drawable != null) {
                                actionButton.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            }
                            break;
                        default:
                            {
                                ViewHelper.hide(actionButton);
                                meetingItem.setVisibility(0);
                                meetingItem.setOnClickListener(new CallbackDispatcher(1, handler, holder));
                                meetingItem.setLeftIcon(drawable);
                                meetingItem.setTitle(context.getString(2132019400));
                                OpeningDetails.Meeting.Location location = ((OpeningDetails.Meeting) holder.getItem()).location;
                                // A missing location or office becomes an empty string, so the
                                // description is still formatted with both arguments.
                                String locationName = location != null ? location.name : "";
                                OpeningDetails.Meeting.Office office = ((OpeningDetails.Meeting) holder.getItem()).office;
                                meetingItem.setDescription(holder.getString(2132019398, locationName, office != null ? office.name : ""));
                                // The same mapping is read again for the time line. Mapped value 1
                                // shows the slot time, 2 and 3 show one fixed string, and any
                                // other value leaves the item's text as it was.
                                switch (statusMap[((OpeningDetails.Meeting) holder.getItem()).status.ordinal()]) {
                                    case 1:
                                        {
                                            OpeningDetails.Meeting.TimeSlot slot = ((OpeningDetails.Meeting) holder.getItem()).slot;
                                            // With no slot or no end time, only the start is
                                            // shown, as day, month name, short weekday and time.
                                            // With no start either, text stays null.
                                            if ((slot != null ? slot.end : null) == null) {
                                                OpeningDetails.Meeting.TimeSlot startSlot = ((OpeningDetails.Meeting) holder.getItem()).slot;
                                                if (startSlot != null) {
                                                    Date start = startSlot.start;
                                                    if (start != null) {
                                                        text = DateFormatter.format(start, "d MMMM, EE, HH:mm");
                                                    }
                                                }
                                            } else {
                                                OpeningDetails.Meeting.TimeSlot startSlot = ((OpeningDetails.Meeting) holder.getItem()).slot;
                                                Date start;
                                                String startText;
                                                // When an end exists, start and end are combined
                                                // through a two-argument string. A 14:00 start and a
                                                // 15:00 end give the start in the long pattern and
                                                // "15:00" for the end.
                                                if (startSlot != null && (start = startSlot.start) != null) {
                                                    startText = DateFormatter.format(start, "d MMMM, EE, HH:mm");
                                                } else {
                                                    startText = null;
                                                }
                                                String startValue = String.valueOf(startText);
                                                OpeningDetails.Meeting.TimeSlot endSlot = ((OpeningDetails.Meeting) holder.getItem()).slot;
                                                if (endSlot != null) {
                                                    Date end = endSlot.end;
                                                    if (end != null) {
                                                        text = DateFormatter.format(end, "HH:mm");
                                                    }
                                                }
                                                text = holder.getString(2132018396, startValue, String.valueOf(text));
                                            }
                                            meetingItem.setText(text);
                                            return Unit.INSTANCE;
                                        }
                                    case 2:
                                    case 3:
                                        meetingItem.setText(context.getString(2132019399));
                                        return Unit.INSTANCE;
                                    default:
                                        return Unit.INSTANCE;
                                }
                            }
                    }
                    // Reached only after the action-button branch, because the detail-item branch
                    // returns from inside the inner switch.
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    WalletAddressBinding binding = (WalletAddressBinding) this.first;
                    WalletAddressFragment fragment = (WalletAddressFragment) this.second;
                    CharSequence sequence = (CharSequence) obj;
                    KProperty<Object>[] properties = WalletAddressFragment.delegatedProperties;
                    // Each character is tested alone as a one-character string. The first one that
                    // fails PATTERN shows a single snackbar at the top, anchored to the toolbar,
                    // and the loop stops; if the third character fails, the fourth is never
                    // checked. Empty text shows nothing.
                    for (int index = 0; index < sequence.length(); index++) {
                        char charAt = sequence.charAt(index);
                        if (!LatinIdentifierFilter.PATTERN.matches(String.valueOf(charAt))) {
                            HiceToolbar toolbar = binding.toolbar;
                            FragmentUtilsKt.showSnackbar(fragment, 2132019363, null, 2131231530, toolbar, android.view.Gravity.TOP, 0, false, null);
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    JournalViewHolder holder = (JournalViewHolder) this.first;
                    String key = (String) this.second;
                    float floatValue = (Float) obj;
                    // Relays the captured key and the progress value to the holder's
                    // progressListener, so the listener receives the key alongside each value.
                    holder.progressListener.onProgress(key, floatValue);
                    return Unit.INSTANCE;
                }
        }
    }
}
