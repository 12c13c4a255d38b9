/*
 * Holds fixed English strings for the bank-linking screen: a title, subtitle and button label,
 * plus two title-and-content pairs of guidance.
 */
package tasty.mobile.util;

public final class BankTransferUtil {

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private BankTransferUtil() {}

    public static final String LINK_BANK_ACCOUNT_TITLE = "Link your bank account";
    /**
     * The two literals are joined at compile time, so the subtitle stays a single constant.
     */
    public static final String LINK_BANK_ACCOUNT_SUBTITLE = "Link your checking account to enable seamless deposits and withdrawals between " +
            "acmebroker and your bank.";
    public static final String LINK_BANK_BUTTON_TITLE = "Link a bank";

    public static final String US_BANKS_ONLY_TITLE = "Only U.S. banks are supported";
    public static final String US_BANKS_ONLY_CONTENT = "Transfers from third-party brokerage firms or non-U.S. financial institutions are not supported.";

    public static final String USE_CHECKING_ACCOUNT_TITLE = "Use a checking account";
    public static final String USE_CHECKING_ACCOUNT_CONTENT = "Some banks might be prohibiting standard transfers from savings accounts.";
}
