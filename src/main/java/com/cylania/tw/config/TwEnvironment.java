/*
 * Describes the per-environment endpoints, tokens and credentials the app reads, such as service,
 * streamer, content and partner addresses. It also holds fixed help and policy links as interface
 * constants shared by every environment.
 */
package com.cylania.tw.config;

@SuppressWarnings("unused")
public interface TwEnvironment {
	String HELP_DESK_URL = "https://support.brokerage.example/support/home";
	String FORGOT_PASSWORD_URL = "https://my.brokerage.example/login.html#/forgot-password";
	String COURSES_URL = "https://courses.brokerage.example/";
	String COMMISSIONS_FEES_URL = "https://brokerage.example/commissions-and-fees/";
	String PRIVACY_POLICY_URL = "https://brokerage.example/disclosures/";
	String MOBILE_HELP_URL = "https://support.brokerage.example/support/s/solutions/articles/43000435224";
	String TRADING_HALTED_HELP_URL = "https://support.brokerage.example/support/s/solutions/articles/43000564049";

	String getServiceUrl();

	String getStreamerUrl();

	String getContentStackEnvironment();

	String getContentStackDeliveryToken();

	String getAccountOpeningUrl();

	String getWebBasedTradingUrl();

	String getFundamentalsUrl();

	String getVastDomain();

	/**
	 * getVastDomain() must return a bare host name with no scheme or trailing slash, because this
	 * method prepends the HTTPS scheme and appends one slash itself.
	 */
	default String getVastUrl() {
		return "https://" + getVastDomain() + "/";
	}

	String getAnalyticsUrl();

	String getBacktestingUrl();

	String getAncillaryStreamerUrl();
	String getAncillaryStreamerUsername();
	String getAncillaryStreamerPassword();

	String getIgAuthUrl();
	String getIgLoginUrl();
	String getIgManageUrl();
	String getIgSignupUrl();
	String getIgUrl();
	String getIgWebAuthRedirectUri();

	String getTastyFxUrl();
	String getTastyFxEnvironment();
}
