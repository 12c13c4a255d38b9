/*
 * Defines the transfer-money flow's fixed routes and derives display text from a route string.
 * Each object carries a path. There are five top-level paths. Deposit and withdraw each have four
 * child paths, built as the parent path, a slash and a method segment. The title, subtitle and
 * showArtwork getters read only that string, so a child shows its parent's title and its method's
 * subtitle. fromRoute maps a navigation route back to its object.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2

sealed class TransferMoneyV2NavigationPath(val path: String) {
    val title: String?
        get() =
            when {
                // Prefixes are checked top to bottom, so "deposit/check" starts with "deposit" and
                // yields "Deposit"; a path matching none of the five prefixes gives null.
                path.startsWith(Root.path) -> "Transfer money"
                path.startsWith(Deposit.path) -> "Deposit"
                path.startsWith(Withdraw.path) -> "Withdraw"
                path.startsWith(History.path) -> "Transfer history"
                path.startsWith(Crypto.path) -> "Transfer crypto"
                else -> null
            }

    val subtitle: String?
        get() = when {
                // The method segment is matched anywhere in the path, so top-level paths such as
                // "deposit" get null and "withdraw/wire_transfer" gets "Wire transfer".
                path.contains(BANK_TRANSFER) -> "Bank transfer"
                path.contains(WIRE_TRANSFER) -> "Wire transfer"
                path.contains(CHECK) -> "Check"
                path.contains(STABLE_COIN) -> "Stablecoin"
                else -> null
            }

    val showArtwork: Boolean
        get() {
            // True for any bank-transfer path, and for a stablecoin path with neither a wire nor a
            // check segment; e.g. "deposit/stablecoin" is true, "deposit/check" and "root" are
            // false.
            return path.contains(BANK_TRANSFER) ||
                (!path.contains(WIRE_TRANSFER) &&
                    !path.contains(CHECK) &&
                    path.contains(STABLE_COIN))
        }

    object Root : TransferMoneyV2NavigationPath("root")

    object Deposit : TransferMoneyV2NavigationPath("deposit")
    object Withdraw : TransferMoneyV2NavigationPath("withdraw")
    object History : TransferMoneyV2NavigationPath("history")
    object Crypto : TransferMoneyV2NavigationPath("crypto")

    sealed class DepositChildrenPath(path: String) : TransferMoneyV2NavigationPath(path) {
        /**
         * The child path is built from the parent's path as "deposit/bank_transfer", so changing
         * Deposit's path changes every deposit child route too.
         */
        object BankTransfer : DepositChildrenPath("${Deposit.path}/$BANK_TRANSFER")

        object Check : DepositChildrenPath("${Deposit.path}/$CHECK")

        object StableCoin : DepositChildrenPath("${Deposit.path}/$STABLE_COIN")

        object WireTransfer : DepositChildrenPath("${Deposit.path}/$WIRE_TRANSFER")
    }

    sealed class WithdrawChildrenPath(path: String) : TransferMoneyV2NavigationPath(path) {
        object BankTransfer : WithdrawChildrenPath("${Withdraw.path}/$BANK_TRANSFER")

        object Check : WithdrawChildrenPath("${Withdraw.path}/$CHECK")

        object StableCoin : WithdrawChildrenPath("${Withdraw.path}/$STABLE_COIN")

        object WireTransfer : WithdrawChildrenPath("${Withdraw.path}/$WIRE_TRANSFER")
    }

    companion object {
        private const val BANK_TRANSFER = "bank_transfer"
        private const val WIRE_TRANSFER = "wire_transfer"
        private const val CHECK = "check"
        private const val STABLE_COIN = "stablecoin"

        fun fromRoute(route: String?): TransferMoneyV2NavigationPath? {
            // Only exact string equality matches: a null route, one with extra segments or
            // arguments, or unknown text returns null.
            return when (route) {
                Root.path -> Root
                Deposit.path -> Deposit
                Withdraw.path -> Withdraw
                History.path -> History
                Crypto.path -> Crypto

                DepositChildrenPath.BankTransfer.path -> DepositChildrenPath.BankTransfer

                DepositChildrenPath.WireTransfer.path -> DepositChildrenPath.WireTransfer

                DepositChildrenPath.Check.path -> DepositChildrenPath.Check

                DepositChildrenPath.StableCoin.path -> DepositChildrenPath.StableCoin

                WithdrawChildrenPath.BankTransfer.path -> WithdrawChildrenPath.BankTransfer

                WithdrawChildrenPath.WireTransfer.path -> WithdrawChildrenPath.WireTransfer

                WithdrawChildrenPath.Check.path -> WithdrawChildrenPath.Check

                WithdrawChildrenPath.StableCoin.path -> WithdrawChildrenPath.StableCoin

                else -> null
            }
        }
    }
}
