/*
 * Models one trading account as an observable object: plain fields and property objects hold
 * balances, buying power, flags and position values, and most setters wrap each write in a
 * willTrigger/trigger pair so listeners keyed by the Property enum or by
 * MutableAccountStatistics.Property hear about it. Derived values (current value, buying power
 * usage percent, total crypto value, day gain and day gain change) are tied to named trigger keys
 * and recompute when those keys fire. The account also owns its position tree, a position
 * watchlist, order status holders and a transaction map, each created once and bound to this
 * instance. Identity rests on the account id alone, which the constructor requires to hold text.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.ComputedDouble;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.model.Watchlist;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.trade.util.PositionUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;
import java.util.Objects;
import java.util.function.Function;

import tasty.common.Percent;
import tasty.common.util.TextCase;

public class Account extends RequestState implements MutableBouleableAccountStatistics {
	/**
	 * Lets keyed collections look accounts up by account id; set throws because the id is final
	 * and fixed at construction.
	 */
	public static final StringKeyAccessor<Account> KEY_ACCESSOR = new StringKeyAccessor<Account>() {
		@Override public String get(Account account) { return account.getAccountId(); }
		@Override public void set(Account account, String accountId) { throw new UnsupportedOperationException(); }
	};
	/**
	 * Builds an account from its id alone; it goes through the constructor, so an id without text
	 * throws IllegalArgumentException.
	 */
	public static final Function<String, Account> CREATOR = Account::new;

	/**
	 * Keys for the change events this class fires and for the triggers its computed properties
	 * listen to. Some name computed values rather than fields (buyingPowerUsagePercent,
	 * totalCryptoValue, dayGain), and netLiqBalances is fired only by triggerBalancesUpdated. Cash
	 * value, current value, account value and the buying power figures use
	 * MutableAccountStatistics.Property keys instead.
	 */
	public enum Property implements Key {
		dayTrader, roundTrips, netLiqBalances, frozen, closingOnly, inMarginCall, closed, buyingPowerUsage,
		buyingPowerUsagePercent, maintenanceExcessValue, marginValue, moneyMarketValue, mutualFundValue, bondValue,
		shortValue, longEquityValue, shortEquityValue, longEquityDerivativeValue, shortEquityDerivativeValue,
		longFuturesValue, shortFuturesValue, longFuturesDerivativeValue, shortFuturesDerivativeValue,
		longCryptocurrencyValue, shortCryptocurrencyValue, isCryptoEnabled, pendingMarginInterest,
		unsettledCryptocurrencyFiatValue, effectiveCryptocurrencyBuyingPower, cashAvailableToWithdraw,
		isPortfolioMarginEnabled, closedLoopAvailableBalance, marginAggregatedAtClearing, settledCashBalance, sma,
		beginningOfDayValue, dayGain, liquidityPoolRebate, iconColor, totalCryptoValue
	}
	/**
	 * Shared stateless computer for the buyingPowerUsagePercent property; it hands the whole
	 * account to PositionUtil.calcMarginUsagePercent.
	 */
	private static final Computer<Percent, Account> buyingPowerUsagePercentComputer = PositionUtil::calcMarginUsagePercent;
	/**
	 * Turns cash and bond value into Costs and adjusts by the positions' current value. toCost
	 * maps NaN to Cost.ZERO, so a cash or bond value that was never set contributes nothing
	 * instead of making the total NaN. Example: cash 1000 and bonds NaN give credit 1000 adjusted
	 * by Cost.ZERO, which is then adjusted by the positions' value when there is one.
	 */
	public static final Computer<Cost, Account> currentValueComputer = account -> {
		final Cost cost = toCost(account.getCashValue()).adjust(toCost(account.getBondValue()));
		final Cost positionsValue = account.getPositionStatistics().getCurrentValue();
		// positions without a value leave cash and bonds alone
		if(positionsValue == null) return cost;
		return cost.adjust(positionsValue);
	};
	/**
	 * Declaration order matters here: Java runs field initializers top to bottom, so position must
	 * exist before the map that receives it, and both before the watchlist. Moving one of these
	 * lines above another would pass null to the constructor that needs it.
	 */
	private final Position position = new Position(this);
	private final UnderlyingPositionEntriesMap underlyingPositionsMap = new UnderlyingPositionEntriesMap(this, position);
	private final Watchlist positionWatchlist = new PositionWatchlist(underlyingPositionsMap, position);
	/**
	 * Both order status holders are bound to this account when it is built and are never replaced,
	 * since the fields are final.
	 */
	private final OrderStatuses orderStatuses = new OrderStatuses(this);
	private final ComplexOrderStatuses complexOrderStatuses = new ComplexOrderStatuses(this);
	/**
	 * Transactions are keyed by transaction id read off each transaction; the accessor refuses
	 * set, and the map gets ArrayProxyMap.noCreator() rather than a factory like CREATOR.
	 */
	private final ArrayProxyMap<String, Transaction> transactions = new ArrayProxyMap<>(Transaction.class, new KeyAccessor<String, Transaction>() {
		@Override public String get(Transaction transaction) { return transaction.getTransactionId(); }
		@Override public void set(Transaction transaction, String transactionId) { throw new UnsupportedOperationException(); }
	}, ArrayProxyMap.noCreator());
	/**
	 * Counters start at zero; setRoundTrips and setCompletedTradesCount return early on an
	 * unchanged value, so no event fires.
	 */
	private int roundTrips;
	private int completedTradesCount;
	private boolean dayTrader;
	private double optionBuyingPower;
	private double stockBuyingPower;
	private double dayTradingBuyingPower;
	/**
	 * Cost fields start at Cost.ZERO, so their getters return a usable value before the first
	 * update unless a caller later stores null.
	 */
	private Cost buyingPowerUsage = Cost.ZERO;
	/**
	 * Double balances start at NaN, which is distinct from a real zero. currentValueComputer
	 * treats a NaN cash or bond value as zero, while the total crypto value stays NaN until both
	 * crypto values are set.
	 */
	private double maintenanceExcess = Double.NaN;
	private double marginValue = Double.NaN;
	private double moneyMarketValue = Double.NaN;
	private double mutualFundValue = Double.NaN;
	private double bondValue = Double.NaN;
	private double shortValue = Double.NaN;
	private double longEquityValue = Double.NaN;
	private double shortEquityValue = Double.NaN;
	private double longEquityDerivativeValue = Double.NaN;
	private double shortEquityDerivativeValue = Double.NaN;
	private double longFuturesValue = Double.NaN;
	private double shortFuturesValue = Double.NaN;
	private double longFuturesDerivativeValue = Double.NaN;
	private double shortFuturesDerivativeValue = Double.NaN;
	/**
	 * Flags start false; the frozen, closingOnly, inMarginCall and dayTrader setters skip the
	 * event on an unchanged value, and the other flag setters that fire events always call
	 * willTrigger.
	 */
	private boolean frozen;
	private boolean closingOnly;
	private boolean inMarginCall;
	private boolean closed;
	/**
	 * isFuturesEnabled and autoTradeEnabled have plain setters that fire no change event, so
	 * listeners never see them change.
	 */
	private boolean isFuturesEnabled;
	private boolean isCryptoEnabled;
	private boolean autoTradeEnabled;
	private double longCryptocurrencyValue = Double.NaN;
	private double shortCryptocurrencyValue = Double.NaN;
	private double pendingMarginInterest = Double.NaN;
	private Cost unsettledCryptocurrencyFiatValue = Cost.ZERO;
	private Cost effectiveCryptocurrencyBuyingPower = Cost.ZERO;
	private Cost cashAvailableToWithdraw = Cost.ZERO;
	private boolean isPortfolioMarginEnabled;
	private Cost closedLoopAvailableBalance = Cost.ZERO;
	private Cost settledCashBalance = Cost.ZERO;
	private Cost sma = Cost.ZERO;
	/**
	 * These descriptive fields and lastStateTimestamp are written by plain setters with no event;
	 * displayName is the one exception and announces each change.
	 */
	private Date openedAt;
	private String description;
	private String displayName;
	private String regulatoryDomain;
	private String externalId;
	private Date fundingDate;
	private long lastStateTimestamp;
	/**
	 * Account value and beginning-of-day value live in property objects that fire their own
	 * changes under the keys given here. That is how a new beginning-of-day value reaches
	 * dayGainChange, which lists Property.beginningOfDayValue as a trigger.
	 */
	private final BouleDoubleProperty accountValue = new BouleDoubleProperty(this, MutableAccountStatistics.Property.accountValue, Double.NaN);
	private final BouleDoubleProperty beginningOfDayValue = new BouleDoubleProperty(this, Property.beginningOfDayValue, Double.NaN);
	/**
	 * One of currentValue's triggers: setCashValue fires
	 * MutableAccountStatistics.Property.cashValue, which makes the computed current value run
	 * currentValueComputer again.
	 */
	private double cashValue = Double.NaN;
	private String extAccountId;
	private Cost pendingCash = Cost.ZERO;
	private double dayTradeExcess = Double.NaN;
	private Cost liquidityPoolRebate = Cost.ZERO;
	/**
	 * Held in property objects that carry their own keys; their setters delegate to the property
	 * instead of calling willTrigger here.
	 */
	private final BouleBooleanProperty marginAggregatedAtClearing = new BouleBooleanProperty(this, Property.marginAggregatedAtClearing);
	private final BouleProperty<String> iconColor = new BouleProperty<>(this, Property.iconColor);
	/**
	 * Sum of the long and short crypto values, recomputed when either key fires. Both fields start
	 * at NaN, so by double arithmetic the sum is NaN until both are set; e.g. 500 and -120 give
	 * 380.
	 */
	private final ComputedDouble<Account> totalCryptoValueComputer = ComputedDouble.build(this, Property.totalCryptoValue)
																				   .triggers(Property.longCryptocurrencyValue, Property.shortCryptocurrencyValue)
																				   .computer(acc -> acc.getLongCryptocurrencyValue() + acc.getShortCryptocurrencyValue());
	/**
	 * Recomputes through buyingPowerUsagePercentComputer when buying power usage or the current
	 * value key fires, and starts at Percent.NAN. The current value key it listens to is the same
	 * key the currentValue property below is registered under.
	 */
	private final ComputedProperty<Percent, Account> buyingPowerUsagePercent = ComputedProperty.build(Percent.NAN, this)
																			   .property(Property.buyingPowerUsagePercent)
																			   .triggers(Property.buyingPowerUsage, MutableAccountStatistics.Property.currentValue)
																			   .computer(buyingPowerUsagePercentComputer);
	/**
	 * Recomputes through currentValueComputer when cash value, bond value or the positions'
	 * current value fires, starting at Cost.ZERO. These computed fields are built during field
	 * initialization, before the constructor body has assigned accountId.
	 */
	private final ComputedProperty<Cost, Account> currentValue = ComputedProperty.build(Cost.ZERO, this)
																						 .property(MutableAccountStatistics.Property.currentValue)
																						 .triggers(MutableAccountStatistics.Property.cashValue, PositionStatistics.Property.currentValue, Property.bondValue)
																						 .computer(currentValueComputer);
	private final String accountId;
	private final ReadOnlyProperty<Cost> dayGainProperty;
	private final ReadOnlyProperty<Percent> dayGainChange;

	public Account(String accountId) {
		// Rejects a missing or textless id; by this point the field initializers above have
		// already run with this instance.
		if(!TextCase.hasText(accountId)) throw new IllegalArgumentException("accountId must be present");

		this.accountId = accountId;
		// Day gain is derived on the positions map rather than on the account. It recomputes
		// through UnderlyingPositionEntriesMap::getDayGain when that map fires
		// PositionStatistics.Property.dayGain, is exposed under this class's dayGain key, and
		// holds Cost.ZERO until first computed.
		this.dayGainProperty = new DerivedProperty<>(getPositionStatistics(), Property.dayGain, Cost.ZERO, UnderlyingPositionEntriesMap::getDayGain, PositionStatistics.Property.dayGain);
		// Day gain change is computed from day gain and beginning-of-day value and recomputes when
		// either key fires. It is assigned after dayGainProperty because its function reads day
		// gain through getDayGain(), which dereferences that field.
		this.dayGainChange = new DerivedProperty<>(this, MutableAccountStatistics.Property.dayGainChange, Percent.NAN, account -> PositionStatisticsAdapter.calculateDayGainChange(account.getDayGain(), account.getBeginningOfDayValue()), Property.dayGain, Property.beginningOfDayValue);
	}
	/**
	 * Returns the same object as getUnderlyingPositionsMap(), typed as the statistics interface,
	 * so the account's position figures come from its positions map.
	 */
	@Override
	public UnderlyingPositionEntriesMap getPositionStatistics() { return underlyingPositionsMap; }

	/**
	 * Converts a signed double to a Cost: NaN gives Cost.ZERO, a negative value gives a debit of
	 * its magnitude, and anything else gives a credit. Example: -250 becomes Cost.debit(250), and
	 * 0 becomes Cost.credit(0).
	 */
	private static Cost toCost(double value) {
		return Double.isNaN(value) ? Cost.ZERO : (value < 0) ? Cost.debit(-value) : Cost.credit(value);
	}

	public ReadOnlyProperty<Cost> currentValueProperty() { return currentValue; }

	/**
	 * Equality rests on the account id alone, so two instances built from the same id are equal
	 * whatever their balances. The instanceof test also lets a subclass instance equal a plain
	 * account with the same id.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof Account)) return false;
		final Account account = (Account) o;
		return getAccountId().equals(account.getAccountId());
	}

	/**
	 * The account serves as its own statistics record, so it returns itself.
	 */
	@Override public Account getAccount() { return this; }
	@Override public String getAccountId() { return accountId; }
	@Override public double getAccountValue() { return accountValue.getValue(); }

	public BouleDoubleProperty getAccountValueProperty() { return accountValue; }
	public double getBeginningOfDayValue() { return beginningOfDayValue.getValue(); }
	public BouleDoubleProperty getBeginningOfDayValueProperty() { return beginningOfDayValue; }
	public double getBondValue() { return bondValue; }
	public Cost getBuyingPowerUsage() { return buyingPowerUsage; }
	public Percent getBuyingPowerUsagePercent() { return buyingPowerUsagePercent.get(); }
	public Cost getCashAvailableToWithdraw() { return cashAvailableToWithdraw; }

	@Override public double getCashValue() { return cashValue; }

	public Cost getClosedLoopAvailableBalance() { return closedLoopAvailableBalance; }

	@Override public int getCompletedTradesCount() { return completedTradesCount; }

	public ComplexOrderStatuses getComplexOrderStatuses() { return complexOrderStatuses; }

	@Override public Cost getCurrentValue() { return currentValue.get(); }
	/**
	 * Reads through the derived property kept on the positions map, so the result follows the
	 * positions rather than any field of this class.
	 */
	public Cost getDayGain() { return dayGainProperty.get(); }
	public Percent getDayGainChange() { return dayGainChange.get(); }
	/**
	 * Package-private, so only code in this package can reach the property object; everything else
	 * reads the value through getDayGainChange().
	 */
	ReadOnlyProperty<Percent> getDayGainChangeProperty() { return dayGainChange; }

	@Override public double getDayTradeExcessValue() { return dayTradeExcess; }
	@Override public double getDayTradingBuyingPower() { return dayTradingBuyingPower; }

	public String getDescription() { return description; }

	@Override
	public String getDisplayName() { return displayName; }

	public Cost getEffectiveCryptocurrencyBuyingPower() { return effectiveCryptocurrencyBuyingPower; }
	public String getExtAccountId() { return extAccountId; }
	public String getExternalId() { return externalId; }
	public Date getFundingDate() { return fundingDate; }
	public String getIconColor() { return iconColor.get(); }
	public long getLastStateTimestamp() { return lastStateTimestamp; }
	public Cost getLiquidityPoolRebate() { return liquidityPoolRebate; }
	public double getLongCryptocurrencyValue() { return longCryptocurrencyValue; }
	public double getLongEquityDerivativeValue() { return longEquityDerivativeValue; }
	public double getLongEquityValue() { return longEquityValue; }
	public double getLongFuturesDerivativeValue() { return longFuturesDerivativeValue; }
	public double getLongFuturesValue() { return longFuturesValue; }
	public double getMaintenanceExcessValue() { return maintenanceExcess; }
	public double getMarginValue() { return marginValue; }
	public double getMoneyMarketValue() { return moneyMarketValue; }
	public double getMutualFundValue() { return mutualFundValue; }
	public Date getOpenedAt() { return openedAt; }

	@Override public double getOptionBuyingPower() { return optionBuyingPower; }

	public OrderStatuses getOrderStatuses() { return orderStatuses; }
	@Override public Cost getPendingCash() { return pendingCash; }
	public double getPendingMarginInterest() { return pendingMarginInterest; }
	public Position getPosition() { return position; }
	public Watchlist getPositionWatchlist() { return positionWatchlist; }
	public String getRegulatoryDomain() { return regulatoryDomain; }
	public int getRoundTrips() { return roundTrips; }
	public Cost getSettledCashBalance() { return settledCashBalance; }
	public double getShortCryptocurrencyValue() { return shortCryptocurrencyValue; }
	public double getShortEquityDerivativeValue() { return shortEquityDerivativeValue; }
	public double getShortEquityValue() { return shortEquityValue; }
	public double getShortFuturesDerivativeValue() { return shortFuturesDerivativeValue; }
	public double getShortFuturesValue() { return shortFuturesValue; }
	public double getShortValue() { return shortValue; }
	public Cost getSma() { return sma; }

	@Override public double getStockBuyingPower() { return stockBuyingPower; }

	public ComputedDouble<Account> getTotalCryptoValueComputer() { return totalCryptoValueComputer; }
	public ArrayProxyMap<String, Transaction> getTransactions() { return transactions; }

	public UnderlyingPositionEntriesMap getUnderlyingPositionsMap() { return underlyingPositionsMap; }
	public Cost getUnsettledCryptocurrencyFiatValue() { return unsettledCryptocurrencyFiatValue; }

	/**
	 * Hashes the same id that equals compares, so equal accounts always share a hash; e.g. an id
	 * whose hashCode is 1 gives 37 + 49 = 86.
	 */
	@Override
	public int hashCode() { return 37 + (49 * getAccountId().hashCode()); }

	public BouleProperty<String> iconColorProperty() { return iconColor; }

	public boolean isAutoTradeEnabled() { return autoTradeEnabled; }
	public boolean isClosed() { return closed; }
	public boolean isClosingOnly() { return closingOnly; }
	public boolean isCryptoEnabled() { return isCryptoEnabled; }
	public boolean isDayTrader() { return dayTrader; }
	public boolean isFrozen() { return frozen; }
	public boolean isFuturesEnabled() { return isFuturesEnabled; }
	public boolean isInMarginCall() { return inMarginCall; }
	public boolean isMarginAggregatedAtClearing() { return marginAggregatedAtClearing.getValue(); }
	public boolean isPortfolioMarginEnabled() { return isPortfolioMarginEnabled; }
	public BouleBooleanProperty marginAggregatedAtClearingProperty() { return marginAggregatedAtClearing; }

	@Override public void setAccountValue(double value) { this.accountValue.setValue(value); }
	public void setAutoTradeEnabled(boolean autoTradeEnabled) { this.autoTradeEnabled = autoTradeEnabled; }
	/**
	 * The property fires Property.beginningOfDayValue itself, which makes dayGainChange recompute.
	 */
	public void setBeginningOfDayValue(double value) { this.beginningOfDayValue.setValue(value); }

	public void setBondValue(double bondValue) {
		// Setters here follow one order: willTrigger captures the old and new value before the
		// field is overwritten, the assignment follows, and trigger fires last so listeners read
		// the new state. Calling willTrigger after the assignment would report the new value as
		// the old one, and triggering first would notify before the state changed.
		final ChangeEvent e = willTrigger(Property.bondValue, this.bondValue, bondValue);
		this.bondValue = bondValue;
		trigger(e);
	}

	public void setBuyingPowerUsage(Cost buyingPowerUsage) {
		// Returns early on equal Costs, so an unchanged usage fires no event and
		// buyingPowerUsagePercent does not recompute; Objects.equals also handles null on either
		// side.
		if(Objects.equals(this.buyingPowerUsage, buyingPowerUsage)) return;
		final ChangeEvent event = willTrigger(Property.buyingPowerUsage, this.buyingPowerUsage, buyingPowerUsage);
		this.buyingPowerUsage = buyingPowerUsage;
		trigger(event);
	}

	public void setCashAvailableToWithdraw(Cost cashAvailableToWithdraw) {
		final ChangeEvent e = willTrigger(Property.cashAvailableToWithdraw, this.cashAvailableToWithdraw, cashAvailableToWithdraw);
		this.cashAvailableToWithdraw = cashAvailableToWithdraw;
		trigger(e);
	}

	@Override public void setCashValue(double cashValue) {
		// Fires under the MutableAccountStatistics key, the one currentValue lists as a trigger;
		// firing a Property key here would leave the current value stale.
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.cashValue, this.cashValue, cashValue);
		this.cashValue = cashValue;
		trigger(e);
	}

	public void setClosed(boolean closed) {
		final ChangeEvent e = willTrigger(Property.closed, this.closed, closed);
		this.closed = closed;
		trigger(e);
	}

	public void setClosedLoopAvailableBalance(Cost closedLoopAvailableBalance) {
		final ChangeEvent e = willTrigger(Property.closedLoopAvailableBalance, this.closedLoopAvailableBalance, closedLoopAvailableBalance);
		this.closedLoopAvailableBalance = closedLoopAvailableBalance;
		trigger(e);
	}

	public void setClosingOnly(boolean closingOnly) {
		// Drops unchanged writes before building an event, as the dayTrader, frozen, inMarginCall
		// and roundTrips setters do.
		if(closingOnly == this.closingOnly) return;
		final ChangeEvent e = willTrigger(Property.closingOnly, this.closingOnly, closingOnly);
		this.closingOnly = closingOnly;
		trigger(e);
	}

	@Override public void setCompletedTradesCount(int completedTradesCount) {
		if(completedTradesCount == this.completedTradesCount) return;
		final ChangeEvent event = willTrigger(MutableAccountStatistics.Property.completedTradesCount, this.completedTradesCount, completedTradesCount);
		this.completedTradesCount = completedTradesCount;
		trigger(event);
	}

	public void setCryptoEnabled(boolean cryptoEnabled) {
		final ChangeEvent e = willTrigger(Property.isCryptoEnabled, this.isCryptoEnabled, cryptoEnabled);
		this.isCryptoEnabled = cryptoEnabled;
		trigger(e);
	}

	@Override public void setDayTradeExcessValue(double dayTradeExcess) {
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.dayTradeExcessValue, this.dayTradeExcess, dayTradeExcess);
		this.dayTradeExcess = dayTradeExcess;
		trigger(e);
	}

	public void setDayTrader(boolean dayTrader) {
		if(dayTrader == this.dayTrader) return;
		final ChangeEvent event = willTrigger(Property.dayTrader, this.dayTrader, dayTrader);
		this.dayTrader = dayTrader;
		trigger(event);
	}

	@Override public void setDayTradingBuyingPower(double dayTradingBuyingPower) {
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.dayTradingBuyingPower, this.dayTradingBuyingPower, dayTradingBuyingPower);
		this.dayTradingBuyingPower = dayTradingBuyingPower;
		trigger(e);
	}

	public void setDescription(String description) { this.description = description; }

	public void setDisplayName(String displayName) {
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.displayName, this.displayName, displayName);
		this.displayName = displayName;
		trigger(e);
	}

	public void setEffectiveCryptocurrencyBuyingPower(Cost effectiveCryptocurrencyBuyingPower) {
		final ChangeEvent e = willTrigger(Property.effectiveCryptocurrencyBuyingPower, this.effectiveCryptocurrencyBuyingPower, effectiveCryptocurrencyBuyingPower);
		this.effectiveCryptocurrencyBuyingPower = effectiveCryptocurrencyBuyingPower;
		trigger(e);
	}

	public void setExtAccountId(String extAccountId) { this.extAccountId = extAccountId; }
	public void setExternalId(String externalId) { this.externalId = externalId; }

	public void setFrozen(boolean frozen) {
		if(frozen == this.frozen) return;
		final ChangeEvent e = willTrigger(Property.frozen, this.frozen, frozen);
		this.frozen = frozen;
		trigger(e);
	}

	public void setFundingDate(Date fundingDate) { this.fundingDate = fundingDate; }
	public void setFuturesEnabled(boolean futuresEnabled) { this.isFuturesEnabled = futuresEnabled; }
	/**
	 * Delegates to the property object, which fires under Property.iconColor.
	 */
	public void setIconColor(String color) { this.iconColor.set(color); }

	public void setInMarginCall(boolean inMarginCall) {
		if(inMarginCall == this.inMarginCall) return;
		final ChangeEvent e = willTrigger(Property.inMarginCall, this.inMarginCall, inMarginCall);
		this.inMarginCall = inMarginCall;
		trigger(e);
	}

	public void setLastStateTimestamp(long lastStateTimestamp) { this.lastStateTimestamp = lastStateTimestamp; }

	public void setLiquidityPoolRebate(Cost liquidityPoolRebate) {
		final ChangeEvent e = willTrigger(Property.liquidityPoolRebate, this.liquidityPoolRebate, liquidityPoolRebate);
		this.liquidityPoolRebate = liquidityPoolRebate;
		trigger(e);
	}

	public void setLongCryptocurrencyValue(double longCryptocurrencyValue) {
		// This setter and setShortCryptocurrencyValue feed totalCryptoValueComputer through their
		// keys; the sum stays NaN until both have been called.
		final ChangeEvent e = willTrigger(Property.longCryptocurrencyValue, this.longCryptocurrencyValue, longCryptocurrencyValue);
		this.longCryptocurrencyValue = longCryptocurrencyValue;
		trigger(e);
	}

	public void setLongEquityDerivativeValue(double longEquityDerivativeValue) {
		final ChangeEvent e = willTrigger(Property.longEquityDerivativeValue, this.longEquityDerivativeValue, longEquityDerivativeValue);
		this.longEquityDerivativeValue = longEquityDerivativeValue;
		trigger(e);
	}

	public void setLongEquityValue(double longEquityValue) {
		final ChangeEvent e = willTrigger(Property.longEquityValue, this.longEquityValue, longEquityValue);
		this.longEquityValue = longEquityValue;
		trigger(e);
	}

	public void setLongFuturesDerivativeValue(double longFuturesDerivativeValue) {
		final ChangeEvent e = willTrigger(Property.longFuturesDerivativeValue, this.longFuturesDerivativeValue, longFuturesDerivativeValue);
		this.longFuturesDerivativeValue = longFuturesDerivativeValue;
		trigger(e);
	}

	public void setLongFuturesValue(double longFuturesValue) {
		final ChangeEvent e = willTrigger(Property.longFuturesValue, this.longFuturesValue, longFuturesValue);
		this.longFuturesValue = longFuturesValue;
		trigger(e);
	}

	public void setMaintenanceExcessValue(double maintenanceExcess) {
		final ChangeEvent e = willTrigger(Property.maintenanceExcessValue, this.maintenanceExcess, maintenanceExcess);
		this.maintenanceExcess = maintenanceExcess;
		trigger(e);
	}

	/**
	 * Delegates to the property object, which fires under Property.marginAggregatedAtClearing.
	 */
	public void setMarginAggregatedAtClearing(boolean marginAggregatedAtClearing) { this.marginAggregatedAtClearing.setValue(marginAggregatedAtClearing); }

	public void setMarginValue(double marginValue) {
		final ChangeEvent e = willTrigger(Property.marginValue, this.marginValue, marginValue);
		this.marginValue = marginValue;
		trigger(e);
	}

	public void setMoneyMarketValue(double moneyMarketValue) {
		final ChangeEvent e = willTrigger(Property.moneyMarketValue, this.moneyMarketValue, moneyMarketValue);
		this.moneyMarketValue = moneyMarketValue;
		trigger(e);
	}

	public void setMutualFundValue(double mutualFundValue) {
		final ChangeEvent e = willTrigger(Property.mutualFundValue, this.mutualFundValue, mutualFundValue);
		this.mutualFundValue = mutualFundValue;
		trigger(e);
	}

	public void setOpenedAt(Date openedAt) { this.openedAt = openedAt; }

	@Override public void setOptionBuyingPower(double optionBuyingPower) {
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.optionBuyingPower, this.optionBuyingPower, optionBuyingPower);
		this.optionBuyingPower = optionBuyingPower;
		trigger(e);
	}

	@Override public void setPendingCash(Cost pendingCash) {
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.pendingCash, this.pendingCash, pendingCash);
		this.pendingCash = pendingCash;
		trigger(e);
	}

	public void setPendingMarginInterest(double pendingMarginInterest) {
		final ChangeEvent e = willTrigger(Property.pendingMarginInterest, this.pendingMarginInterest, pendingMarginInterest);
		this.pendingMarginInterest = pendingMarginInterest;
		trigger(e);
	}

	public void setPortfolioMarginEnabled(boolean portfolioMarginEnabled) {
		final ChangeEvent e = willTrigger(Property.isPortfolioMarginEnabled, this.isPortfolioMarginEnabled, portfolioMarginEnabled);
		this.isPortfolioMarginEnabled = portfolioMarginEnabled;
		trigger(e);
	}

	public void setRegulatoryDomain(String regulatoryDomain) { this.regulatoryDomain = regulatoryDomain; }

	public void setRoundTrips(int roundTrips) {
		if(roundTrips == this.roundTrips) return;
		final ChangeEvent e = willTrigger(Property.roundTrips, this.roundTrips, roundTrips);
		this.roundTrips = roundTrips;
		trigger(e);
	}

	public void setSettledCashBalance(Cost settledCashBalance) {
		final ChangeEvent e = willTrigger(Property.settledCashBalance, this.settledCashBalance, settledCashBalance);
		this.settledCashBalance = settledCashBalance;
		trigger(e);
	}

	public void setShortCryptocurrencyValue(double shortCryptocurrencyValue) {
		final ChangeEvent e = willTrigger(Property.shortCryptocurrencyValue, this.shortCryptocurrencyValue, shortCryptocurrencyValue);
		this.shortCryptocurrencyValue = shortCryptocurrencyValue;
		trigger(e);
	}

	public void setShortEquityDerivativeValue(double shortEquityDerivativeValue) {
		final ChangeEvent e = willTrigger(Property.shortEquityDerivativeValue, this.shortEquityDerivativeValue, shortEquityDerivativeValue);
		this.shortEquityDerivativeValue = shortEquityDerivativeValue;
		trigger(e);
	}

	public void setShortEquityValue(double shortEquityValue) {
		final ChangeEvent e = willTrigger(Property.shortEquityValue, this.shortEquityValue, shortEquityValue);
		this.shortEquityValue = shortEquityValue;
		trigger(e);
	}

	public void setShortFuturesDerivativeValue(double shortFuturesDerivativeValue) {
		final ChangeEvent e = willTrigger(Property.shortFuturesDerivativeValue, this.shortFuturesDerivativeValue, shortFuturesDerivativeValue);
		this.shortFuturesDerivativeValue = shortFuturesDerivativeValue;
		trigger(e);
	}

	public void setShortFuturesValue(double shortFuturesValue) {
		final ChangeEvent e = willTrigger(Property.shortFuturesValue, this.shortFuturesValue, shortFuturesValue);
		this.shortFuturesValue = shortFuturesValue;
		trigger(e);
	}

	public void setShortValue(double shortValue) {
		final ChangeEvent e = willTrigger(Property.shortValue, this.shortValue, shortValue);
		this.shortValue = shortValue;
		trigger(e);
	}

	public void setSma(Cost sma) {
		// The stored Cost is kept as given, so null is accepted and later returned by getSma.
		final ChangeEvent e = willTrigger(Property.sma, this.sma, sma);
		this.sma = sma;
		trigger(e);
	}

	@Override public void setStockBuyingPower(double stockBuyingPower) {
		final ChangeEvent e = willTrigger(MutableAccountStatistics.Property.stockBuyingPower, this.stockBuyingPower, stockBuyingPower);
		this.stockBuyingPower = stockBuyingPower;
		trigger(e);
	}

	public void setUnsettledCryptocurrencyFiatValue(Cost unsettledCryptocurrencyFiatValue) {
		final ChangeEvent e = willTrigger(Property.unsettledCryptocurrencyFiatValue, this.unsettledCryptocurrencyFiatValue, unsettledCryptocurrencyFiatValue);
		this.unsettledCryptocurrencyFiatValue = unsettledCryptocurrencyFiatValue;
		trigger(e);
	}

	@Override
	public String toString() {
		// Prints only the id and display name; balances and flags are not included.
		return "Account{" +
				   "accountId='" + accountId + '\'' +
				   ", displayName='" + displayName + '\'' +
				   '}';
	}
	/**
	 * Fires netLiqBalances with the account as both old and new value, announcing that balances
	 * were updated as a group without writing any field. A listener on that key can refresh once
	 * after several setters have run.
	 */
	public void triggerBalancesUpdated() { trigger(willTrigger(Property.netLiqBalances, this, this)); }
}
