/*
 * Holds link constants for cryptocurrency explainer pages. The class is abstract and exposes only
 * static fields, so it cannot be instantiated itself.
 */
package tasty.mobile.util;

public abstract class CryptoUtil {
    public static final String WHAT_IS_CRYPTOCURRENCY_TRADING_URL = "https://acmebroker.example/cryptocurrency/what-is-cryptocurrency-trading/";
    public static final String WHAT_IS_BITCOIN_URL = "https://acmebroker.example/cryptocurrency/bitcoin/what-is-bitcoin/";
    public static final String WHAT_IS_ETHEREUM_URL = "https://acmebroker.example/cryptocurrency/ethereum/what-is-ethereum/";
}
