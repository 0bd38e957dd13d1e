/*
 * One Function1 whose behaviour is chosen by the kind field, with target and arg holding the two
 * captured values that each kind casts to its own types. Kinds 0, 1 and 5 take a Boolean, 2 and 3
 * a Database, 4 and the default a payload list, and 6 a CharSequence. Kind 3 returns a list of
 * HiceFile rows, and every other kind returns Unit. Any throwable raised inside is rethrown
 * unchanged through throwException.
 */
package app.click;

import app.bank.Code;
import app.bank.PaymentCategories;
import app.bankaccount.AccountDaoImpl;
import app.binding.list.ListBinding;
import app.callbacks.ViewActionHandler;
import app.city.ItemClickListener;
import app.dbutil.DateFormatter;
import app.db.Database;
import app.db.Statement;
import app.dispatch2.ActionDispatcher;
import app.dispatch3.FadeEndAction;
import app.dispatch.RateFragment;
import app.feature.navargs.DispatchAction;
import app.binding.list.InflatedItemListHolder;
import app.net.progress.PairActionLambda;
import app.operations.OperationItemBinding;
import app.rate.RateFragmentBinding;
import app.ui.helpers.AccountUiUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ImageLoader;
import app.ui.helpers.ViewHelper;
import app.ui.items.ImageItem;
import app.ui.store.DelegateViewHolder;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.data.db.entity.file.HiceFileStatus;
import com.qualeto.android.data.network.response.company.BankAccount;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.feature.crypto.limits.LimitsViewUpdater;
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;
import file.dao.FileDaoImpl;
import kotlin.Unit;
import ui.binding.InputFieldHolder;
import android.net.Uri;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ViewAction implements Function1 {
	/**
	 * Selects the branch in invoke; any value outside 0 to 6 runs the operation-row binding in
	 * default.
	 */
	public final int kind;
	public final Object target;
	public final Object arg;

	public ViewAction(int kind, Object target, Object arg) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final Object invoke(Object obj) {
		try {
			String result = null;
			switch (kind) {
				case 0:
					// Selection handler
					ViewActionHandler callback = (ViewActionHandler) target;
					PaymentCategories item = (PaymentCategories) arg;
					// obj is unboxed to a primitive boolean, so a null obj throws here; kinds 1
					// and 5 unbox the same way.
					boolean isSelected = (boolean) obj;

					// Checked passes the kvvo of the first code and unchecked passes null; a null
					// or empty code list also gives null.
					if (isSelected) {
						List<Code> codes = item.codes;
						if (codes != null) {
							Code code = CollectionsKt.firstOrNull(codes);
							if (code != null) {
								result = code.kvvo;
							}
						}
					}
					callback.invoke(result);
					return Unit.INSTANCE;

				case 1:
					RateFragmentBinding binding = (RateFragmentBinding) target;
					RateFragment fragment = (RateFragment) arg;

					boolean isChecked = (boolean) obj;
					ButtonBar buttonBar = binding.buttonBar;

					// The button bar fades in over a 200L duration with a FadeEndAction for the
					// fragment as its end action, and fades out over the same duration with none.
					if (isChecked) {
						ViewHelper.fadeIn(buttonBar, 200L, new FadeEndAction(2, fragment));
					} else {
						ViewHelper.fadeOut(buttonBar, 200L, null, true);
					}
					return Unit.INSTANCE;

				case 2:
					AccountDaoImpl accountDao = (AccountDaoImpl) target;
					BankAccount account = (BankAccount) arg;

					Database db = (Database) obj;
					// Kind 2 hands the account to the DAO's updateAdapter to bind against the
					// given database.
					accountDao.updateAdapter.bind(db, account);
					return Unit.INSTANCE;

				case 3:
					String query = (String) target;
					ArrayList keys = (ArrayList) arg;

					Statement statement = ((Database) obj).compileStatement(query);
					try {
						// Keys are bound in list order to 1-based parameter indexes, so keys [a,
						// b] fill parameters 1 and 2.
						int index = 1;
						for (String key : (ArrayList<String>) keys) {
							statement.bindString(index, key);
							index++;
						}

						// Column indexes are looked up by name once, before the row loop.
						int colId = DateFormatter.getColumnIndex(statement, "id");
						int colFileId = DateFormatter.getColumnIndex(statement, "fileId");
						int colExtension = DateFormatter.getColumnIndex(statement, "extension");
						int colName = DateFormatter.getColumnIndex(statement, "name");
						int colSize = DateFormatter.getColumnIndex(statement, "size");
						int colPath = DateFormatter.getColumnIndex(statement, "path");
						int colUri = DateFormatter.getColumnIndex(statement, "uri");
						int colProgress = DateFormatter.getColumnIndex(statement, "progress");
						int colStatus = DateFormatter.getColumnIndex(statement, "hiceFileStatus");

						ArrayList<HiceFile> list = new ArrayList<>();
						while (statement.moveToNext()) {
							long id = statement.getLong(colId);
							// Every column except id is nullable, and SQL NULL maps to a Java null
							// rather than a default value.
							String fileId = statement.isNull(colFileId) ? null : statement.getString(colFileId);
							String extension = statement.isNull(colExtension) ? null : statement.getString(colExtension);
							String name = statement.isNull(colName) ? null : statement.getString(colName);
							Long size = statement.isNull(colSize) ? null : statement.getLong(colSize);
							String path = statement.isNull(colPath) ? null : statement.getString(colPath);
							String uriStr = statement.isNull(colUri) ? null : statement.getString(colUri);
							Uri uri = uriStr != null ? Uri.parse(uriStr) : null;
							Float progress = statement.isNull(colProgress) ? null : (float) statement.getDouble(colProgress);
							String statusStr = statement.isNull(colStatus) ? null : statement.getString(colStatus);
							// HiceFileStatus.valueOf throws IllegalArgumentException for a name
							// with no matching constant, which ends the read; the finally block
							// still closes the statement.
							HiceFileStatus status = statusStr != null ? HiceFileStatus.valueOf(statusStr) : null;

							list.add(new HiceFile(id, fileId, extension, name, size, path, uri, progress, status));
						}
						return list;
					} finally {
						statement.close();
					}

				case 4:
					DelegateViewHolder holder = (DelegateViewHolder) target;
					ActionDispatcher dispatch = (ActionDispatcher) arg;

					List payloads = (List) obj;
					// Kind 4 binds an ImageItem row; the payload list is not read.
					ItemList itemList = ((InflatedItemListHolder) holder.binding).itemList;
					itemList.setTitle(((ImageItem) holder.getItem()).getTitle());

					String imageUrl = ((ImageItem) holder.getItem()).getImageUrl();
					Integer arrowIcon = 2131231339;
					itemList.setRightImage(imageUrl, arrowIcon);

					itemList.setOnClickListener(new DispatchAction(5, dispatch, holder));

					Integer leftIcon = 2131231336;
					itemList.setLeftIcon(leftIcon);
					itemList.setTintLeftIcon(2131100607);
					return Unit.INSTANCE;

				case 5:
					ListBinding listBinding = (ListBinding) target;
					TransferCryptoFragment fragmentArg = (TransferCryptoFragment) arg;

					boolean hasDetails = (boolean) obj;
					KProperty<Object>[] props = TransferCryptoFragment.presenterProperties;

					// 0 and 8 are View.VISIBLE and View.GONE. With details only the content view
					// shows; without them both the empty and error views show.
					listBinding.contentView.setVisibility(hasDetails ? 0 : 8);
					listBinding.emptyView.setVisibility(!hasDetails ? 0 : 8);
					listBinding.errorView.setVisibility(hasDetails ? 8 : 0);

					// The flag is stored on the fragment, and the limits update is posted to the
					// recycler only while the fragment still holds a binding.
					fragmentArg.wasFocused = hasDetails;
					ListBinding currentBinding = (ListBinding) fragmentArg.binding;
					if (currentBinding != null) {
						currentBinding.recycler.post(new LimitsViewUpdater(hasDetails, currentBinding, 1));
					}
					return Unit.INSTANCE;

				case 6:
					InputFieldHolder holderArg = (InputFieldHolder) target;
					ProductFragment frag = (ProductFragment) arg;

					CharSequence input = (CharSequence) obj;
					KProperty<Object>[] productProps = ProductFragment.delegatedProperties;

					// The input is trimmed and every whitespace character removed before
					// measuring. Example: '1234 5678 9012 3456 7890 1' counts 21 characters and
					// shows the snackbar, while 20 or fewer shows nothing.
					CharSequence trimmed = StringsKt.trim(input);
					Matcher m = Pattern.compile("\\s").matcher(trimmed);
					String replaced = m.replaceAll("");

					if (replaced.length() > 20) {
						HiceToolbar toolbar = holderArg.toolbar;
						FragmentUtilsKt.showSnackbarWithDefaults(
								frag,
								2132019362,
								null,
								2131231530,
								toolbar,
								android.view.Gravity.TOP,
								0,
								true,
								null
						);
					}
					return Unit.INSTANCE;

				default:
					DelegateViewHolder vh = (DelegateViewHolder) target;
					PairActionLambda actionLambda = (PairActionLambda) arg;

					List data = (List) obj;
					// The default kind binds an Operation row; the payload list is not read.
					OperationItemBinding opBinding = (OperationItemBinding) vh.binding;
					View root = opBinding.root;
					MaterialTextView sub = opBinding.subTitle;
					MaterialTextView title = opBinding.title;

					root.setOnClickListener(new ItemClickListener(7, actionLambda, vh));

					String opTitle = ((Operation) vh.getItem()).getMainTitle();
					String opSubTitle;
					// Both texts non-empty gives two single-line views. A title alone hides the
					// subtitle and lets the title wrap to two lines. No title hides the title and
					// lets the subtitle wrap to two lines.
					if (opTitle != null && opTitle.length() != 0
							&& (opSubTitle = ((Operation) vh.getItem()).getSubTitle()) != null && opSubTitle.length() != 0) {
						title.setVisibility(0);
						sub.setVisibility(0);
						title.setSingleLine(true);
						title.setMaxLines(1);
						sub.setSingleLine(true);
						sub.setMaxLines(1);
					} else {
						String mainTitle = ((Operation) vh.getItem()).getMainTitle();
						if (mainTitle != null && mainTitle.length() != 0) {
							String subTitle = ((Operation) vh.getItem()).getSubTitle();
							if (subTitle == null || subTitle.length() == 0) {
								ViewHelper.setGone(sub);
								title.setVisibility(0);
								title.setSingleLine(false);
								title.setMaxLines(2);
							}
						} else {
							ViewHelper.setGone(title);
							sub.setVisibility(0);
							sub.setSingleLine(false);
							sub.setMaxLines(2);
						}
					}

					// Texts are set after the layout choice, including null for absent parts.
					title.setText(((Operation) vh.getItem()).getMainTitle());
					sub.setText(((Operation) vh.getItem()).getSubTitle());
					opBinding.icon.setImageResource(AccountUiUtils.getPaymentTypeIconRes(((Operation) vh.getItem()).getPaymentType()));

					ImageLoader.loadWithDefaults(opBinding.image,
							((Operation) vh.getItem()).getDisplayedIcon(),
							null, 0, 0, null, null, 62);
					return Unit.INSTANCE;
			}
		} catch (Throwable t) {
			// Exceptions, checked ones included, leave unwrapped and keep their original type for
			// callers.
			throw throwException(t);
		}
	}

	// The dao argument is not kept
	public ViewAction(String query, ArrayList keys, FileDaoImpl dao) {
		// Builds a kind 3 query action from the SQL text and its string arguments.
		this.kind = 3;
		this.target = query;
		this.arg = keys;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwException(Throwable t) throws T {
		// The cast to T is erased at runtime, so t itself is thrown. The RuntimeException return
		// type only lets callers write throw throwException(t) to end the path.
		throw (T) t;
	}
}
