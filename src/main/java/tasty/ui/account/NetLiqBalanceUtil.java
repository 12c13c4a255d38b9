/*
 * Enum with a single constant, used as a static utility that lists which balance rows to show for
 * an account. nonZeroBalances runs its checks in a fixed order and adds the matching UiAccount
 * type when a check passes, so the list order follows the checks.
 */
package tasty.ui.account;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.NumberUtil;
import tasty.ui.boule.UiAccount;

public enum NetLiqBalanceUtil {
    $;

    private static void addIfNonZero(final List<UiAccount> target, final double amount, final UiAccount type) {
        // Passes only a finite amount that is not near zero, so NaN and infinities are dropped as
        // well as tiny values.
        if (!NumberUtil.isNearZero(amount) && NumberUtil.isFinite(amount)) {
            target.add(type);
        }
    }

    public static List<UiAccount> nonZeroBalances(final Account account) {
        final List<UiAccount> nonZero = new ArrayList<>();
        addIfNonZero(nonZero, account.getCashValue(), UiAccount.CASH_VALUE);
        // Settled cash is listed whenever it is present, even if it is zero.
        if (account.getSettledCashBalance() != null) {
            nonZero.add(UiAccount.SETTLED_CASH_BALANCE);
        }
        final Cost pendingCash = account.getPendingCash();
        if (pendingCash != null && !pendingCash.isZero()) {
            nonZero.add(UiAccount.PENDING_CASH);
        }
        addIfNonZero(nonZero, account.getPendingMarginInterest(), UiAccount.PENDING_MARGIN_INTEREST);
        // Crypto buying power is listed by the account flag, not by any amount.
        if (account.isCryptoEnabled()) {
            nonZero.add(UiAccount.EFFECTIVE_CRYPTO_BUYING_POWER);
        }
        addIfNonZero(nonZero, account.getDayTradeExcessValue(), UiAccount.DAY_TRADE_EXCESS_VALUE);
        // Maintenance excess is checked only for accounts without portfolio margin.
        if (!account.isPortfolioMarginEnabled()) {
            addIfNonZero(nonZero, account.getMaintenanceExcessValue(), UiAccount.MAINTENANCE_EXCESS_VALUE);
        }
        if (account.getSma() != null) { // SMA is listed whenever it is present
            nonZero.add(UiAccount.SMA);
        }
        return nonZero;
    }
}
