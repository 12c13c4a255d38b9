/*
 * Gathers the account state the UI shows for the selected underlying security. It holds that
 * security's position entries, valid position entries and order statuses, and feeds the order
 * statuses through a working-state filter into flattened legs. The selected security and selected
 * accounts managers both trigger updateProperties, which re-reads everything for the current
 * underlying. It mirrors the session's current account and crypto-enabled accounts through
 * bindings. It also keeps every session account's position and order statuses registered as
 * brokerage alert targets. start must be called once to fill the properties for a security
 * selected before construction, and tearDown detaches the session observers.
 */
package tasty.ui.account;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsEvent;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.model.FlattenedOrderStatusLegsAdapter;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.Optional;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusComparator;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Under Dagger's Reusable scope an instance may be cached and shared, but one instance per graph
 * is not guaranteed.
 */
@Reusable
public class UnifiedAccountsManager extends BouleObject implements TearDownable {

	public static enum Property implements Key {
		currentAccount,
		positionEntries,
		validPositionEntries,
		orderStatuses,
		currentCryptoAccount
	}

	// state for the selected security
	private BouleArray<OrderStatus> orderStatuses;
	private BouleArray<PositionEntry> positionEntries;
	private final FlattenedOrderStatusLegsAdapter workingOrderStatusLegsAdapter = new FlattenedOrderStatusLegsAdapter();

	// alert manager and security observers
	private final Observer<ChangeEvent> removeTargetsFromAlertManager;
	/**
	 * The lambdas are stored in strong fields next to their WeakObserver wrappers, so they stay
	 * reachable as long as this manager does.
	 */
	private final WeakObserver<ChangeEvent> weakRemoveTargetsFromAlertManager;
	private final Observer<ChangeEvent> addTargetsFromAlertManager;
	private final WeakObserver<ChangeEvent> weakAddTargetsFromAlertManager;
	private final Observer<ChangeEvent> selectedSecurityChanged;

	private final BouleArray<Account> cryptoEnabledAccounts = new ArrayProxy<>();
	private final BouleProperty<Account> currentCryptoAccount = new BouleProperty<>(this, Property.currentCryptoAccount);
	private final BouleReadOnlyWrapperProperty<Account> currentAccount = new BouleReadOnlyWrapperProperty<>(this, Property.currentAccount);
	private final BouleReadOnlyWrapperProperty<BouleArray<PositionEntry>> validPositionEntries = new BouleReadOnlyWrapperProperty<>(
		this,
		Property.validPositionEntries
	);
	private final SelectedAccountsManager selectedAccountsManager;
	private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;
	private final UnderlyingOrderStatusesManager orderStatusesManager;
	private final BrokerageAlertManager brokerageAlertManager;
	private final SelectedSecurityManager selectedSecurityManager;
	private final AppSession appSession;
	private final AppTwSession appTwSession;
	private final Observer<SelectedAccountsEvent> selectedAccountsEventObserver;
	private final UnifiedOrderStatusStateFilter workingOrderStatuses;
	private final BouleArray<OrderStatusLeg> workingOrderStatusLegs;

	private final Observer<ChangeEvent> currentAccountBinding;
	private final Observer<ChangeEvent> cryptoAccountsBinding;

	@Inject
	public UnifiedAccountsManager(
		SelectedAccountsManager selectedAccountsManager,
		SelectedSecurityManager selectedSecurityManager,
		UnderlyingPositionEntriesMapManager positionEntriesMapManager,
		UnderlyingOrderStatusesManager orderStatusesManager,
		BrokerageAlertManager brokerageAlertManager,
		AppSession appSession,
		AppTwSession appTwSession,
		RunLoop loop
	) {
		// Runs as a before-observer of the accounts list, so it removes targets for the list still
		// in place; the paired regular observer then adds targets for the new list.
		removeTargetsFromAlertManager = event -> removeTargetsFromAlertManager(event);
		weakRemoveTargetsFromAlertManager = new WeakObserver<>(removeTargetsFromAlertManager);

		addTargetsFromAlertManager = event -> addTargetsToAlertManager(event);
		weakAddTargetsFromAlertManager = new WeakObserver<>(addTargetsFromAlertManager);

		selectedSecurityChanged = event -> this.updateProperties(selectedSecurityManager.getSelectedUnderlyingSecurity());

		this.selectedAccountsManager = selectedAccountsManager;
		this.positionEntriesMapManager = positionEntriesMapManager;
		this.orderStatusesManager = orderStatusesManager;
		this.brokerageAlertManager = brokerageAlertManager;
		this.selectedSecurityManager = selectedSecurityManager;
		this.appSession = appSession;
		this.appTwSession = appTwSession;

		selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, new WeakObserver<>(selectedSecurityChanged));

		// Any selected-accounts event is treated like a security change: the event is ignored and
		// everything is reloaded for the current underlying.
		selectedAccountsEventObserver = (ev) -> updateProperties(selectedSecurityManager.getSelectedUnderlyingSecurity());
		selectedAccountsManager.addObserver(new WeakObserver<>(selectedAccountsEventObserver));

		workingOrderStatuses = new UnifiedOrderStatusStateFilter(loop);
		// The legs adapter reads the filter's output, so swapping the filter's source in
		// updateProperties updates workingOrderStatusLegs with no further wiring.
		workingOrderStatusLegsAdapter.setSource(workingOrderStatuses.getFilteredOrderStatuses());
		workingOrderStatusLegs = workingOrderStatusLegsAdapter.getOrderStatusLegs();

		brokerageAlertManager.addFormatter(Position.class, BrokerageAlertManager::positionsErrorFormatter);
		brokerageAlertManager.addFormatter(OrderStatuses.class, BrokerageAlertManager::orderStatusesFormatter);
		appTwSession.addBeforeObserver(TradeSession.Property.accounts, weakRemoveTargetsFromAlertManager);
		appTwSession.addObserver(TradeSession.Property.accounts, weakAddTargetsFromAlertManager);
		// Seeds alert targets for accounts already present, since the observer only reacts to
		// later changes; the event argument is unused, so null is fine.
		addTargetsToAlertManager(null);

		currentAccountBinding = BouleUtil.bind(
			appTwSession,
			TradeSession.Property.currentAccount,
			TradeSession::getCurrentAccount,
			this::setCurrentAccount
		);

		// Every change to the crypto-enabled list resets the current crypto account to the new
		// list's first entry, replacing any choice made through setCurrentCryptoAccount.
		cryptoAccountsBinding = BouleUtil.bind(
			appTwSession,
			AppTwSession.Property.cryptoEnabledAccounts,
			AppTwSession::getCryptoEnabledAccounts,
			accounts -> {
				cryptoEnabledAccounts.setAll(accounts);
				setCurrentCryptoAccount(CollectionUtil.first(accounts));
			}
		);

		// Valid entries are recomputed for the selected security through this callback, and the
		// returned handle is registered for teardown.
		registerForTearDown(
			positionEntriesMapManager.addNewValidEntriesObserver(
				() -> selectedSecurityManager.getSelectedSecurity(),
				this::setValidPositionEntries
			)
		);
	}

	private void addTargetsToAlertManager(final ChangeEvent ev) {
		if (appTwSession == null || appTwSession.getAccounts() == null) {
			return;
		}

		for (Account account : appTwSession.getAccounts()) {
			brokerageAlertManager.addTarget(account.getPosition());
			brokerageAlertManager.addTarget(account.getOrderStatuses());
		}
	}

	private void removeTargetsFromAlertManager(final ChangeEvent ev) {
		if (appTwSession == null || appTwSession.getAccounts() == null) {
			return;
		}

		for (Account account : appTwSession.getAccounts()) {
			brokerageAlertManager.removeTarget(account.getPosition());
			brokerageAlertManager.removeTarget(account.getOrderStatuses());
		}
	}

	private void setCurrentAccount(Account currentAccount) {
		this.currentAccount.set(currentAccount);
	}

	private void setOrderStatuses(BouleArray<OrderStatus> orderStatuses) {
		// willTrigger runs before the field is assigned so the event captures the old value;
		// trigger fires it once the new value is in place.
		ChangeEvent cv = willTrigger(Property.orderStatuses, this.orderStatuses, orderStatuses);
		this.orderStatuses = orderStatuses;
		trigger(cv);
	}

	private void setPositionEntries(BouleArray<PositionEntry> entries) {
		ChangeEvent cv = willTrigger(Property.positionEntries, this.positionEntries, entries);
		this.positionEntries = entries;
		trigger(cv);
	}

	private void setValidPositionEntries(BouleArray<PositionEntry> validPositionEntries) {
		this.validPositionEntries.set(validPositionEntries);
	}

	public ReadOnlyProperty<Account> currentAccountProperty() {
		return currentAccount.getReadOnlyProperty();
	}

	public BouleProperty<Account> currentCryptoAccountProperty() {
		return currentCryptoAccount;
	}

	/**
	 * Delegates to the shared color rules using the session's full account list, so the index
	 * fallback follows the session's account order.
	 */
	public BouleColor getAccountBouleColor(Account account) {
		if (account == null) {
			return BouleColor.TRANSPARENT;
		} else {
			return SequencedAccountShapeUtil.mapAccountToColor(account, appTwSession.getAccounts());
		}
	}

	public BrokerageAlertManager getBrokerageAlertManager() {
		return brokerageAlertManager;
	}

	/**
	 * A null account gives the name of TRANSPARENT.
	 */
	public String getColorName(Account account) {
		return getAccountBouleColor(account).getName();
	}

	public BouleArray<Account> getCryptoEnabledAccounts() {
		return cryptoEnabledAccounts;
	}

	public Account getCurrentAccount() {
		return currentAccount.get();
	}

	public Account getCurrentCryptoAccount() {
		return currentCryptoAccount.get();
	}

	public BouleArray<Account> getIncludedAccounts() {
		return selectedAccountsManager.getIncludedAccounts();
	}

	/**
	 * @return
	 * 		orderStatuses for the selected security, or null if no security is selected.
	 */
	public BouleArray<OrderStatus> getOrderStatuses() {
		return orderStatuses;
	}

	public BouleArray<PositionEntry> getPositionEntries() {
		return positionEntries;
	}

	public Optional<OrderStatus> getRecentOrderStatus() {
		// Sorts by update time, newest first, and takes the first element; an empty order status
		// array gives an empty Optional.
		return getOrderStatuses().stream().sorted(OrderStatusComparator.BY_UPDATED_AT_DESC).findFirst();
	}

	public BouleArray<PositionEntry> getValidPositionEntries() {
		return validPositionEntries.get();
	}

	public BouleArray<OrderStatusLeg> getWorkingOrderStatusLegs() {
		return workingOrderStatusLegs;
	}

	/**
	 * True for zero or one accounts.
	 */
	public boolean isSingleAccount() {
		return appTwSession.getAccounts().size() < 2;
	}

	public void setCurrentCryptoAccount(final Account account) {
		currentCryptoAccount.set(account);
	}

	/**
	 * The constructor only wires observers, so without this call the properties stay null until
	 * the first security or account selection event.
	 */
	public void start() {
		updateProperties(selectedSecurityManager.getSelectedUnderlyingSecurity());
	}

	@Override
	public void tearDown() {
		// Removes the two session bindings and both accounts observers.
		appTwSession.removeObserver(TradeSession.Property.currentAccount, currentAccountBinding);
		appTwSession.removeObserver(AppTwSession.Property.cryptoEnabledAccounts, cryptoAccountsBinding);
		appTwSession.removeBeforeObserver(TradeSession.Property.accounts, weakRemoveTargetsFromAlertManager);
		appTwSession.removeObserver(TradeSession.Property.accounts, weakAddTargetsFromAlertManager);
	}

	protected void updateProperties(final Security underlying) {
		BouleArray<OrderStatus> oss;

		// With no underlying, all three properties and the filter source are cleared, so the
		// working legs empty out too.
		if (underlying == null) {
			setPositionEntries(null);
			setOrderStatuses(null);
			setValidPositionEntries(null);
			workingOrderStatuses.setSource(null);
		} else {
			setPositionEntries(positionEntriesMapManager.get(underlying));
			setValidPositionEntries(positionEntriesMapManager.getValidEntries(underlying));
			// The same order status array backs both the public property and the working filter,
			// keeping the two views in step.
			oss = orderStatusesManager.get(underlying);
			setOrderStatuses(oss);
			workingOrderStatuses.setSource(oss);
		}
	}

	public ReadOnlyProperty<BouleArray<PositionEntry>> validPositionEntriesProperty() {
		return validPositionEntries.getReadOnlyProperty();
	}

	public UnifiedOrderStatusStateFilter getWorkingOrderStatuses() {
		return workingOrderStatuses;
	}

}
