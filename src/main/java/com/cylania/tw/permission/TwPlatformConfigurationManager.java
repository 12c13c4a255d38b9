/*
 * Answers platform feature and trade permission queries from a TwPlatformConfiguration fetched for
 * a user token. The public initialize starts an asynchronous fetch through
 * RegionalBehaviorService, and the package-private initialize stores its result. Until then, every
 * query except isInitialized throws IllegalStateException. Two static maps turn each flag into a
 * getter on the configuration, so supporting a new flag means adding a map entry.
 */
package com.cylania.tw.permission;

import com.cylania.permission.PlatformConfigurationFlag;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.permission.TradePermission;
import com.cylania.tw.model.TwBrokerOfRecord;
import com.cylania.tw.model.TwPlatformConfiguration;
import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.inject.Inject;

@Reusable
public class TwPlatformConfigurationManager implements PlatformConfigurationManager {
	
	/**
	 * Holds ten PlatformConfigurationFlag keys, each mapped to the configuration getter that
	 * answers it, and is shared by all instances.
	 */
	private final static Map<PlatformConfigurationFlag, Function<TwPlatformConfiguration, Boolean>> flagMap;
	/**
	 * Holds eight TradeFlag keys, mapped the same way; trade permissions are read only through
	 * this map.
	 */
	private final static Map<TradeFlag, Function<TwPlatformConfiguration, Boolean>> tradeFlagMap;
	private final RegionalBehaviorService regionalBehaviorService;
	/**
	 * Stays null until the fetched configuration arrives; it is not final because initialize
	 * replaces it.
	 */
	private TwPlatformConfiguration twPlatformConfiguration;
	private final DoughLogger logger;
	
	static {
		flagMap = new HashMap<>();
		flagMap.put(PlatformConfigurationFlag.ALLOW_AUTOTRADE, TwPlatformConfiguration::isAllowAutotrade);
		flagMap.put(PlatformConfigurationFlag.ALLOW_DIVIDEND_REINVESTING, TwPlatformConfiguration::isAllowDividendReinvesting);
		flagMap.put(PlatformConfigurationFlag.ALLOW_FULLY_PAID_SECURITIES_LENDING, TwPlatformConfiguration::isAllowFullyPaidSecuritiesLending);
		flagMap.put(PlatformConfigurationFlag.ALLOW_OPEN_API_ACCESS, TwPlatformConfiguration::isAllowOpenApiAccess);
		flagMap.put(PlatformConfigurationFlag.ALLOW_SKIP_TRADE_CONFIRMATION, TwPlatformConfiguration::isAllowSkipTradeConfirmation);
		flagMap.put(PlatformConfigurationFlag.DISPLAY_COURSES, TwPlatformConfiguration::isDisplayCourses);
		flagMap.put(PlatformConfigurationFlag.DISPLAY_DOCUMENTS_AND_AGREEMENTS, TwPlatformConfiguration::isDisplayDocumentsAndAgreements);
		flagMap.put(PlatformConfigurationFlag.DISPLAY_FOLLOW_FEED, TwPlatformConfiguration::isDisplayFollowFeed);
		flagMap.put(PlatformConfigurationFlag.DISPLAY_TASTYLIVE, TwPlatformConfiguration::isDisplayTastylive);
		flagMap.put(PlatformConfigurationFlag.HIDE_KID_IN_TRADE_CONFIRMATION, TwPlatformConfiguration::isHideKidInTradeConfirmation);
		tradeFlagMap = new HashMap<>();
		tradeFlagMap.put(TradeFlag.TRADE_CRYPTOCURRENCY_EQUITIES, TwPlatformConfiguration::isTradeCryptocurrencyEquities);
		tradeFlagMap.put(TradeFlag.TRADE_CRYPTOCURRENCY_EQUITIES_OPTION, TwPlatformConfiguration::isTradeCryptocurrencyEquitiesOption);
		tradeFlagMap.put(TradeFlag.TRADE_CRYPTOCURRENCY_FUTURES, TwPlatformConfiguration::isTradeCryptocurrencyFutures);
		tradeFlagMap.put(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING, TwPlatformConfiguration::isTradeCryptocurrencyUnderlying);
		tradeFlagMap.put(TradeFlag.TRADE_ETF, TwPlatformConfiguration::isTradeEtf);
		tradeFlagMap.put(TradeFlag.TRADE_ETF_OPTION, TwPlatformConfiguration::isTradeEtfOption);
		tradeFlagMap.put(TradeFlag.TRADE_FIXED_INCOME, TwPlatformConfiguration::isTradeFixedIncome);
		tradeFlagMap.put(TradeFlag.TRADE_FX, TwPlatformConfiguration::isTradeFx);
	}
	
	@Override
	public void initialize(final String userToken) {
		// Returns without waiting: the configuration is stored only when the fetch's result
		// reaches thenAccept, so callers need isInitialized to know when queries will work.
		regionalBehaviorService.fetchPlatformConfiguration(userToken)
		.thenAccept(this::initialize);
	}
	
	@Override
	public TwBrokerOfRecord getBrokerOfRecord() {
		checkInitialized();
		return getPlatformConfiguration().getBrokerOfRecord();
	}
	
	void initialize(final TwPlatformConfiguration config) {
		// A second call only logs a warning and still replaces the stored configuration with the
		// new one.
		if (twPlatformConfiguration != null) logger.warn("PlatformConfiguration is already initialized");
		twPlatformConfiguration = config;
	}
	
	@Inject
	public TwPlatformConfigurationManager(final RegionalBehaviorService regionalBehaviorService,
			final DoughLoggerFactory loggerFactory) {
		this.regionalBehaviorService = regionalBehaviorService;
		this.logger = loggerFactory.getLogger(getClass());
	}
	
	private void checkInitialized() {
		// Guards each query method, so a missing configuration fails here with a clear message.
		if (twPlatformConfiguration == null) throw new IllegalStateException("PlatformConfiguration is not initialized");
	}
	
	TwPlatformConfiguration getPlatformConfiguration() {
		return twPlatformConfiguration;
	}

	@Override
	public TradePermission getTradePermission(final TradeFlag tradeFlag) {
		checkInitialized();
		// The flag must be a key of tradeFlagMap. A true getter yields TRADE and a false one
		// yields VIEW_REGION_RESTRICTED; for example, isTradeFx returning false gives
		// VIEW_REGION_RESTRICTED for TRADE_FX.
		return tradeFlagMap.get(tradeFlag).apply(twPlatformConfiguration) ? TradePermission.TRADE : TradePermission.VIEW_REGION_RESTRICTED;
	}

	@Override
	public boolean isEnabled(final PlatformConfigurationFlag flag) {
		checkInitialized();
		// The flag must be a key of flagMap, and the getter's value is returned as is.
		return flagMap.get(flag).apply(twPlatformConfiguration);
	}

	@Override
	public boolean isInitialized() {
		return getPlatformConfiguration() != null;
	}
}
