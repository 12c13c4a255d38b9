/*
 * Analytics event type for call-to-action interactions, with Clicked as its only event and
 * context() returning the fixed string "CallToActionEventType"; the nested CallToActionLabel enum
 * lists the call-to-action names.
 */
package tasty.analytics;


public enum CallToActionEventType implements EventType {
    Clicked,
    ;

    public enum CallToActionLabel {
        EnableCrypto,
        TransferCrypto,
        BalanceOverviewDeposit,
        BalanceOverviewWithdraw,
        OrderTicketDepositFunds,
        PlatformLearnMore,
        PlatformCheckEligibility,
        FundAccount,
        FundAccountNotNow,
        AddFunds,
        ThinkificSignUp,
        TastyFxOpenAccount,
        TastyFxSwitchToAccount,
    }

    @Override
    public String context() {
        return "CallToActionEventType";
    }
}
