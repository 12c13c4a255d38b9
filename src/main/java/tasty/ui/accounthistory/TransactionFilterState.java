/*
 * Holds the account history filter as observable properties: account, transaction filter,
 * security, date range, days back and asset type. Choosing a days-back preset rewrites the start
 * and end dates through a listener, while CUSTOM leaves them to the caller. The offered asset-type
 * choices are rebuilt from the session's crypto and futures flags and from the fixed-income
 * permission. This happens once at construction and again whenever the session's loaded property
 * changes.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.model.TransactionType;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.DateHelper;
import com.cylania.util.ImmutableList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.TextCase;

public class TransactionFilterState extends BouleObject {
	/**
	 * Keys that identify each property in change events; transactionType is raised by hand in
	 * setTransactionType.
	 */
	public enum Property implements Key {
		account,
		transactionType,
		transactionFilter,
		security,
		startDate,
		endDate,
		daysBack,
		assetType
	}

	/**
	 * Full list before permission pruning; the leading null means any asset type and is shown as
	 * "Any" by toAssetTypeString.
	 */
	private static final List<AssetType> ASSET_TYPE_FILTER_VALUES = ImmutableList.of(
		null,
		AssetType.STOCK,
		AssetType.FUTURES,
		AssetType.OPTION,
		AssetType.FUTURES_OPTION,
		AssetType.CRYPTO,
		AssetType.FIXED_INCOME);

	private final AppTwSession appTwSession;
	private final PlatformConfigurationManager platformConfigurationManager;
	private final BouleProperty<Account> account = new BouleProperty<>(this, Property.account);
	private final BouleProperty<TransactionFilter> transactionFilter = new BouleProperty<>(this, Property.transactionFilter);
	private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
	private final BouleProperty<Date> startDate = new BouleProperty<>(this, Property.startDate);
	private final BouleProperty<Date> endDate = new BouleProperty<>(this, Property.endDate);
	/**
	 * The only property given an initial value here, TODAY.
	 */
	private final BouleProperty<DaysBack> daysBack = new BouleProperty<>(this, Property.daysBack, DaysBack.TODAY);
	private final BouleProperty<AssetType> assetType = new BouleProperty<>(this, Property.assetType);
	/**
	 * A plain field rather than a BouleProperty, so its setter fires the change event itself.
	 */
	private TransactionType transactionType;
	private List<AssetType> assetTypeFilterValues;

	@Inject
	public TransactionFilterState(AppTwSession appTwSession, PlatformConfigurationManager platformConfigurationManager) {
		this.appTwSession = appTwSession;
		this.platformConfigurationManager = platformConfigurationManager;
		// Registered before any dates are set here, so every later daysBack change recomputes the
		// dates.
		this.daysBack.addSimpleListener(this::updateStartAndEndDates);
		this.appTwSession.isLoadedProperty().addSimpleListener(b -> setAssetTypeFilterValues());
		// Built immediately so getAssetTypeFilterValues has a list before the session finishes
		// loading.
		setAssetTypeFilterValues();
	}

	private void setAssetTypeFilterValues() {
		// Copied into an ArrayList because the constant list is immutable and entries are removed
		// below.
		List<AssetType> values = new ArrayList<>(ASSET_TYPE_FILTER_VALUES);
		if (!appTwSession.isCryptoEnabled()) {
			values.remove(AssetType.CRYPTO);
		}
		if (!appTwSession.isFuturesEnabled()) {
			values.remove(AssetType.FUTURES);
			values.remove(AssetType.FUTURES_OPTION);
		}
		// Fixed income is dropped only once the platform configuration is initialized and reports
		// the view as region restricted; before that it stays in the list.
		if (platformConfigurationManager.isInitialized() && platformConfigurationManager.getTradePermission(TradeFlag.TRADE_FIXED_INCOME).isViewRegionRestricted()) {
			values.remove(AssetType.FIXED_INCOME);
		}
		this.assetTypeFilterValues = values;
	}

	private void updateStartAndEndDates(DaysBack daysBack) {
		if (DaysBack.CUSTOM == daysBack) { // do nothing
			return;
		}

		// The end date is taken from the helper before it is shifted and truncated, so it keeps
		// the current time of day. With getDays() of 7 at 15:00 on a Wednesday, the range runs
		// from the previous Wednesday at 00:00 to now.
		DateHelper endDateHelperToUse = DateHelper.now();
		setEndDate(endDateHelperToUse.toDate());
		setStartDate(endDateHelperToUse.addDay(-daysBack.getDays()).setToStartOfDay().toDate());
	}

	/**
	 * Blank text maps to null, the "Any" entry; any other text is parsed against the nested
	 * security text bundle.
	 */
	public static AssetType toAssetTypeEnum(String assetTypeString) {
		if (TextCase.isBlank(assetTypeString)) {
			return null;
		}
		return TextBundle.SECURITY.parseFromNestedText(AssetType.class, assetTypeString);
	}

	/**
	 * Fixed-income types get a set label instead of the bundle text.
	 */
	public static String toAssetTypeString(AssetType assetType) {
		if (assetType == null) {
			return "Any";
		}
		if (assetType.isFixedIncome()) {
			return "Fixed Income";
		}
		return TextBundle.SECURITY.getNestedText(assetType);
	}

	public BouleProperty<Account> accountProperty() {
		return account;
	}

	public BouleProperty<AssetType> assetTypeProperty() {
		return assetType;
	}

	public BouleProperty<DaysBack> daysBackProperty() {
		return daysBack;
	}

	public BouleProperty<Date> endDateProperty() {
		return endDate;
	}

	public Account getAccount() {
		return account.get();
	}

	public AssetType getAssetType() {
		return assetType.get();
	}

	public List<AssetType> getAssetTypeFilterValues() {
		return assetTypeFilterValues;
	}

	public DaysBack getDaysBack() {
		return daysBack.get();
	}

	public Date getEndDate() {
		return endDate.get();
	}

	public Security getSecurity() {
		return security.get();
	}

	public Date getStartDate() {
		return startDate.get();
	}

	public TransactionFilter getTransactionFilter() {
		return transactionFilter.get();
	}

	@Deprecated
	public TransactionType getTransactionType() {
		return transactionType;
	}

	public BouleProperty<Security> securityProperty() {
		return security;
	}

	public void setAccount(Account account) {
		this.account.set(account);
	}

	public void setAssetType(AssetType assetType) {
		this.assetType.set(assetType);
	}

	public void setDaysBack(DaysBack daysBack) {
		this.daysBack.set(daysBack);
	}

	public void setEndDate(Date endDate) {
		this.endDate.set(endDate);
	}

	public void setSecurity(Security security) {
		this.security.set(security);
	}

	public void setStartDate(Date startDate) {
		this.startDate.set(startDate);
	}

	public void setTransactionFilter(TransactionFilter transactionFilter) {
		this.transactionFilter.set(transactionFilter);
	}

	@Deprecated
	public void setTransactionType(TransactionType transactionType) {
		// The event is built from the old and new values before the field is overwritten and fired
		// afterwards, so listeners already see the new stored value.
		ChangeEvent changeEvent = willTrigger(Property.transactionType, this.transactionType, transactionType);
		this.transactionType = transactionType;
		trigger(changeEvent);
	}

	public BouleProperty<Date> startDateProperty() {
		return startDate;
	}

	public BouleProperty<TransactionFilter> transactionFilterProperty() {
		return transactionFilter;
	}
}
