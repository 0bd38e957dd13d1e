/*
 * Packs four unrelated Function1 callbacks into one class, picking the behaviour by kind and
 * reading first and second as that case's captured values. Kind 0 maps a boolean to a code result.
 * Kind 1, and every kind other than 0, 1 and 2, installs a MerchantItemBinder on the incoming view
 * holder. Kind 2 adds key and value elements to a serial descriptor builder. Every case returns
 * Unit, and each cast fails with a ClassCastException if the objects do not match the kind.
 */
package app.click;

import java.util.List;
import java.util.Map;

import app.activation.nav.FragmentActionDispatcher;
import app.bank.Code;
import app.bank.PaymentCategories;
import app.callbacks.DispatchingCallback;
import app.callbacks.ViewActionHandler;
import app.compat.MerchantItemBinder;
import app.ui.store.DelegateViewHolder;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import serial.DescribedSerializer;
import serial.ElementSerializer;
import serial.descriptors.SerialDescriptorBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class MappingHandler implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public MappingHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ViewActionHandler onSelectionResult = (ViewActionHandler) this.first;
                PaymentCategories selections = (PaymentCategories) this.second;
                boolean hasValue = ((Boolean) obj).booleanValue();
                // Not set reports null. Otherwise it reports the kvvo of the code that firstOrNull
                // returns, or null when the list or that code is null.
                if (!hasValue) {
                    onSelectionResult.invoke(null);
                } else {
                    List<Code> codes = selections.codes;
                    String kvvo = null;
                    if (codes != null) {
                        // Unlike the selection handlers, this takes the first code whatever its
                        // selected flag, and an empty list gives null.
                        Code firstCode = CollectionsKt.firstOrNull(codes);
                        if (firstCode != null) {
                            kvvo = firstCode.kvvo;
                        }
                    }
                    onSelectionResult.invoke(kvvo);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Map taskActionsMap = (Map) this.first;
                Function0 taskActionListener = (Function0) this.second;
                DelegateViewHolder viewHolder = (DelegateViewHolder) obj;
                // Stores a new binder as the holder's bind action instead of binding now. The
                // binder receives the actions map, the listener and mode 0.
                viewHolder.setBindAction(new MerchantItemBinder(viewHolder, taskActionsMap, taskActionListener, 0));
                return Unit.INSTANCE;
            }
            case 2: {
                DescribedSerializer keySerializer = (ElementSerializer) this.first;
                DescribedSerializer valueSerializer = (ElementSerializer) this.second;
                SerialDescriptorBuilder builder = (SerialDescriptorBuilder) obj;
                // Adds the key element before the value element, and swapping these lines changes
                // their order in the descriptor.
                SerialDescriptorBuilder.addElement(builder, "key", keySerializer.getDescriptor());
                SerialDescriptorBuilder.addElement(builder, "value", valueSerializer.getDescriptor());
                return Unit.INSTANCE;
            }
            default: {
                FragmentActionDispatcher action = (FragmentActionDispatcher) this.first;
                DispatchingCallback listener = (DispatchingCallback) this.second;
                DelegateViewHolder viewHolder = (DelegateViewHolder) obj;
                // Same binding step as kind 1, but with a dispatcher, a callback and mode 2, for
                // every kind not handled above.
                viewHolder.setBindAction(new MerchantItemBinder(viewHolder, action, listener, 2));
                return Unit.INSTANCE;
            }
        }
    }

}
