/*
 * Keeps two funding flags for the UI: whether any loaded account is funded, and whether the
 * current trading account is funded. The constructor attaches run-loop updaters to the session's
 * account list and loaded state, and to the trade session's current account. Each updater works
 * out its flag through isAccountFunded and writes it into a boolean property that views read only
 * through read-only wrappers. Both updaters are scheduled once at construction, so the flags are
 * computed without waiting for a change, and both are torn down with this object.
 */
package tasty.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class CallToActionManager extends BouleObject {
	public static enum Property implements Key {
		isAnyAccountFunded, isCurrentAccountFunded
	}

	/**
	 * Starts as true, so the UI counts some account as funded until the account map has completed;
	 * isCurrentAccountFunded starts as false instead.
	 */
	private final BouleBooleanProperty isAnyAccountFunded = new BouleBooleanProperty(this, Property.isAnyAccountFunded, true);
	private final BouleBooleanProperty isCurrentAccountFunded = new BouleBooleanProperty(this, Property.isCurrentAccountFunded, false);

	private final TwSessionService sessionService;
	private final AppTwSession appTwSession;
	private final TradeSession tradeSession;

	@Inject
	public CallToActionManager(TwSessionService sessionService, AppTwSession appTwSession, RunLoop runLoop, TradeSession tradeSession) {
		this.sessionService = sessionService;
		this.appTwSession = appTwSession;
		this.tradeSession = tradeSession;

		// Debounced 250 ms so bursts of load and balance changes cause one check.
		final RunLoopUpdater accountsLoadedUpdater = RunLoopUpdater.wrap(runLoop.debounce(250, (RunLoop.Callback) this::checkAnyAccountFundedStatus))
			.on(appTwSession, TradeSession.Property.accounts)
			.on(appTwSession, AppTwSession.Property.isLoaded);
		accountsLoadedUpdater.schedule();

		// Unlike the accounts check this one is not debounced; it reacts only to changes of the
		// current account.
		final RunLoopUpdater currentAccountUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::checkCurrentAccountFundedStatus))
			.on(tradeSession, TradeSession.Property.currentAccount);
		currentAccountUpdater.schedule();

		registerForTearDown(accountsLoadedUpdater, currentAccountUpdater);
	}
	
	/**
	 * A null account is never funded. Otherwise it needs a funding date and must not have both a
	 * zero current value and a NaN account value. Example: a zero current value with account value
	 * 500 and a funding date counts as funded, but a zero current value with a NaN account value
	 * does not, even with a funding date.
	 */
	private boolean isAccountFunded(Account account) {
		if(account==null) {
			return false;
		}
		return !(account.getCurrentValue().isZero() && Double.isNaN(account.getAccountValue())) && account.getFundingDate() != null;
	}
	
	protected void checkAnyAccountFundedStatus() {
		final ArrayProxyMap accounts = appTwSession.getAccounts();
		// Until the map has completed the flag keeps its previous value, which at first is the
		// initial true.
		if(accounts.isCompleted()) {
			// Each map value is cast to Account; one funded account is enough, and an empty
			// completed map gives false.
			setIsAnyAccountFunded(accounts.values().stream().anyMatch(account -> isAccountFunded((Account) account)));
		}
	}

	protected void checkCurrentAccountFundedStatus() {
		setIsCurrentAccountFunded(isAccountFunded(tradeSession.getCurrentAccount()));
	}

	public WrappedRequestState<Boolean> fetchIsW8BenRecertificationRequired() {
		return sessionService.fetchIsW8BenRecertificationRequired();
	}	

	public boolean isAnyAccountFunded() {
		return isAnyAccountFunded.getValue();
	}
	
	public BouleBooleanReadOnlyProperty isAnyAccountFundedProperty() {
		return isAnyAccountFunded.getReadOnlyProperty();
	}
	
	public boolean isCurrentAccountFunded() {
		return isCurrentAccountFunded.getValue();
	}
	
	public BouleBooleanReadOnlyProperty isCurrentAccountFundedProperty() {
		return isCurrentAccountFunded.getReadOnlyProperty();
	}
	
	public void setIsAnyAccountFunded(boolean isAnyAccountFunded) {
		this.isAnyAccountFunded.setValue(isAnyAccountFunded);
	}
	
	public void setIsCurrentAccountFunded(boolean isCurrentAccountFunded) {
		this.isCurrentAccountFunded.setValue(isCurrentAccountFunded);
	}
}
