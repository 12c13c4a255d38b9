/*
 * Recomputes the long cryptocurrency value of accounts whenever the account statistics manager
 * fires an event. Each time, it walks every account in the trade session, and for each
 * crypto-enabled account it sums the current value of that account's valid crypto stock positions.
 * The updater is registered wrapped in a WeakObserver, while the lambda itself is held in a field.
 * tearDown removes that same wrapper from the statistics manager.
 */
package tasty.ui.orderentry;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class CryptoPositionsManager implements TearDownable {

	private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
	private final Observer<Event> cryptoNetLiqUpdater;
	private final WeakObserver<Event> weakCryptoNetLiqUpdater;

	@Inject
	public CryptoPositionsManager(AccountStatisticsUpdateManager accountStatisticsUpdateManager, TradeSession tradeSession) {
		this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;

		cryptoNetLiqUpdater = event -> tradeSession.getAccounts().stream()
				.filter(Account::isCryptoEnabled)
				.forEach(this::sumCryptoNetLiqFromPositions);

		// The wrapper is kept in a field because tearDown must pass the identical instance to
		// removeObserver.
		weakCryptoNetLiqUpdater = new WeakObserver<>(cryptoNetLiqUpdater);
		accountStatisticsUpdateManager.addObserver(weakCryptoNetLiqUpdater);
	}

	private void sumCryptoNetLiqFromPositions(Account account) {
		// The sum starts from an empty CostBuilder, and each position's current value is folded in
		// with adjust. With no valid crypto positions, the account is set to the value of that
		// empty builder.
		account.setLongCryptocurrencyValue(account.getPosition().getStocks().stream()
				.filter(e -> e.isValid() && e.getAssetType().isCrypto())
				.map(PositionEntry::getCurrentValue)
				.reduce(
						new CostBuilder(),
						CostBuilder::adjust,
						CostBuilder::adjust
				)
				.toCost()
				.getValue()
		);
	}

	@Override
	public void tearDown() {
		accountStatisticsUpdateManager.removeObserver(weakCryptoNetLiqUpdater);
	}

}
