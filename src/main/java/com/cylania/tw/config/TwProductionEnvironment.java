/*
 * Supplies every TwEnvironment endpoint and credential by looking up a key in a Properties object,
 * so no value is fixed in code. Each getter passes its own key suffix to setting(), which adds the
 * instance prefix and returns null when the key is absent. The prefix is chosen at construction:
 * the public constructors use PREFIX, and the protected one lets a subclass read its own key space
 * from the same Properties. Only getVastUrl adds logic, falling back to the interface's default
 * result when no explicit URL is set.
 */
package com.cylania.tw.config;

import java.util.Properties;

/**
 * Production environment whose endpoints and credentials are all read from settings, so that a
 * run can point every one of them at a server of its choice. The settings come from the
 * Properties given to the constructor, by default the JVM system properties.
 * <p>
 * Keys (an unset key reads as null; the staging environment prefixes each key with
 * {@link TwStagingEnvironment#PREFIX}):
 * <ul>
 * <li>{@code tw.service-url}, {@code tw.streamer-url}</li>
 * <li>{@code tw.content-stack-environment}, {@code tw.content-stack-delivery-token}</li>
 * <li>{@code tw.account-opening-url}, {@code tw.web-based-trading-url}, {@code tw.fundamentals-url}</li>
 * <li>{@code tw.vast-domain}, {@code tw.vast-url} (default https://&lt;vast domain&gt;/)</li>
 * <li>{@code tw.analytics-url}, {@code tw.backtesting-url}</li>
 * <li>{@code tw.ancillary-streamer-url}, {@code tw.ancillary-streamer-username}, {@code tw.ancillary-streamer-password}</li>
 * <li>{@code tw.ig-auth-url}, {@code tw.ig-login-url}, {@code tw.ig-manage-url}, {@code tw.ig-signup-url},
 * {@code tw.ig-url}, {@code tw.ig-web-auth-redirect-uri}</li>
 * <li>{@code tw.tasty-fx-url}, {@code tw.tasty-fx-environment}</li>
 * </ul>
 */
public class TwProductionEnvironment implements TwEnvironment {
	/**
	 * Put in front of every key suffix, so service-url is read from tw.service-url.
	 */
	public static final String PREFIX = "tw.";

	/**
	 * The reference is kept rather than copied and is read on every getter call, so later changes
	 * to these Properties show up in later results.
	 */
	private final Properties settings;
	private final String prefix;

	/**
	 * Reads the JVM system properties under PREFIX.
	 */
	public TwProductionEnvironment() {
		this(System.getProperties());
	}

	public TwProductionEnvironment(Properties settings) {
		this(settings, PREFIX);
	}

	/**
	 * Lets a subclass reuse every getter under its own prefix. Neither argument is checked, and a
	 * null settings fails only at the first lookup.
	 */
	protected TwProductionEnvironment(Properties settings, String prefix) {
		this.settings = settings;
		this.prefix = prefix;
	}

	/**
	 * The value of one setting, null when it is not set.
	 */
	protected String setting(String key) {
		// The prefix and key are joined with no separator added, so a prefix must end with its own
		// dot.
		return settings.getProperty(prefix + key);
	}

	@Override
	public String getServiceUrl() {
		return setting("service-url");
	}

	@Override
	public String getStreamerUrl() {
		return setting("streamer-url");
	}

	@Override
	public String getContentStackEnvironment() {
		return setting("content-stack-environment");
	}

	@Override
	public String getContentStackDeliveryToken() {
		return setting("content-stack-delivery-token");
	}

	@Override
	public String getAccountOpeningUrl() {
		return setting("account-opening-url");
	}

	@Override
	public String getWebBasedTradingUrl() {
		return setting("web-based-trading-url");
	}

	@Override
	public String getFundamentalsUrl() {
		return setting("fundamentals-url");
	}

	@Override
	public String getVastDomain() {
		return setting("vast-domain");
	}

	/**
	 * A vast url setting wins over the one made from the vast domain, so a plain http server can
	 * stand in.
	 */
	@Override
	public String getVastUrl() {
		final String vastUrl = setting("vast-url");
		// Only a null setting falls back, so an empty tw.vast-url is returned as is instead of the
		// interface's default.
		return vastUrl != null ? vastUrl : TwEnvironment.super.getVastUrl();
	}

	@Override
	public String getAnalyticsUrl() {
		return setting("analytics-url");
	}

	@Override
	public String getBacktestingUrl() {
		return setting("backtesting-url");
	}

	@Override
	public String getAncillaryStreamerUrl() {
		return setting("ancillary-streamer-url");
	}

	@Override
	public String getAncillaryStreamerUsername() {
		return setting("ancillary-streamer-username");
	}

	@Override
	public String getAncillaryStreamerPassword() {
		return setting("ancillary-streamer-password");
	}

	@Override
	public String getIgAuthUrl() {
		return setting("ig-auth-url");
	}

	@Override
	public String getIgLoginUrl() {
		return setting("ig-login-url");
	}

	@Override
	public String getIgManageUrl() {
		return setting("ig-manage-url");
	}

	@Override
	public String getIgSignupUrl() {
		return setting("ig-signup-url");
	}

	@Override
	public String getIgUrl() {
		return setting("ig-url");
	}

	@Override
	public String getIgWebAuthRedirectUri() {
		return setting("ig-web-auth-redirect-uri");
	}

	@Override
	public String getTastyFxUrl() {
		return setting("tasty-fx-url");
	}

	@Override
	public String getTastyFxEnvironment() {
		return setting("tasty-fx-environment");
	}
}
