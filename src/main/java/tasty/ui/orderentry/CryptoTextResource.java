/*
 * Fixed user-facing texts for crypto order entry; the single enum constant holds no state, and the
 * strings are static fields.
 */
package tasty.ui.orderentry;

public enum CryptoTextResource {

	$;

	public static String NOT_SELLABLE_TEXT = "You do not have an existing crypto position to sell.";
	public static String DISCLAIMER = "Cryptocurrency Services Powered by Zero Hash";
	public static String CRYPTO_WARNING = "No Crypto account available, please click here for details.";
	public static String CRYPTO_WARING_URL = "https://support.brokerage.example/support/solutions/articles/43000612824";

}
