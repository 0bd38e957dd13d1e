/*
 * Binds a Receiver item into a receiver row made of two ItemList views. The name row shows the
 * partner's PAM or phone, and the bank row shows the partner bank's logo, title and country. The
 * payload list it is invoked with is not read, and each row gets its own click callback.
 */
package app.click;

import app.bank.Bank;
import app.bank.Receiver;
import app.dispatch2.ActionInvoker;
import app.dispatch5.DispatchAction;
import app.flow.ReceiverItemBinding;
import app.ui.helpers.TextHelpers;
import app.ui.store.DelegateViewHolder;
import com.qualeto.android.domain.entity.sbp.global.Country;
import com.qualeto.core.ui.widget.item.ItemList;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ItemListBinder implements Function1 {
	public final DelegateViewHolder holder;
	public final ActionInvoker onClick;
	public final DispatchAction onCountryClick;

	public ItemListBinder(DelegateViewHolder holder, ActionInvoker onClick, DispatchAction onCountryClick) {
		this.holder = holder;
		this.onClick = onClick;
		this.onCountryClick = onCountryClick;
	}

	@Override
	public final Object invoke(Object obj) {
		List payloads = (List) obj;

		ReceiverItemBinding binding = (ReceiverItemBinding) holder.binding;
		ItemList nameItem = binding.nameItem;

		String partnerPam = ((Receiver) holder.getItem()).partnerPam;
		// With a non-empty PAM, the PAM becomes the title and the phone becomes the description.
		// Otherwise the phone is the title, and the description is not set in this branch.
		if (partnerPam != null && partnerPam.length() != 0) {
			nameItem.setTitle(((Receiver) holder.getItem()).partnerPam);
			String partnerPhone = ((Receiver) holder.getItem()).partnerPhone;
			// Phones go through TextHelpers.toInternationalPhone, and a null phone yields null
			// text.
			String formattedPhone = partnerPhone != null ? TextHelpers.INSTANCE.toInternationalPhone(partnerPhone) : null;
			nameItem.setMainDescription(formattedPhone);
		} else {
			String partnerPhone = ((Receiver) holder.getItem()).partnerPhone;
			String formattedPhone = partnerPhone != null ? TextHelpers.INSTANCE.toInternationalPhone(partnerPhone) : null;
			nameItem.setTitle(formattedPhone);
		}

		nameItem.setOnClickListener(this.onClick);

		ItemList bankItem = binding.bankItem;
		Bank partnerBank = ((Receiver) holder.getItem()).partnerBank;
		String imageUrl = partnerBank != null ? partnerBank.imageUrl : null;
		// A missing bank passes a null URL to loadLeftImage along with the fixed constant and
		// flag. The bank title and country below also fall back to null.
		ItemList.loadLeftImage(bankItem, imageUrl, 2131231339, 2);

		Bank bank = ((Receiver) holder.getItem()).partnerBank;
		String bankTitle = bank != null ? bank.title : null;
		bankItem.setTitle(bankTitle);

		Country country = ((Receiver) holder.getItem()).partnerCountry;
		String countryName = country != null ? country.getName() : null;
		bankItem.setMainDescription(countryName);

		// The two rows use separate callbacks: onClick on the name row, onCountryClick on the bank
		// row.
		bankItem.setOnClickListener(this.onCountryClick);
		return Unit.INSTANCE;
	}
}
