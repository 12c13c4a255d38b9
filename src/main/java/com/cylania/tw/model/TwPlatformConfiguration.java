/*
 * Immutable holder of a broker of record and eighteen boolean flags, each set once by the
 * constructor and returned unchanged by a matching getter. Nothing here derives, combines or
 * checks the flags, so every flag is independent of the others and of the broker of record.
 */
package com.cylania.tw.model;

/**
 * The broker of record and the feature flags that determine which platform features are available.
 */
public class TwPlatformConfiguration
{
    /**
     * Stored as passed; a null broker is not rejected.
     */
    private final TwBrokerOfRecord brokerOfRecord;
    /**
     * The flags are declared in four runs by prefix (allow, display, hide and trade), and the
     * constructor takes them in this same order.
     */
    private final boolean allowAutotrade;
    private final boolean allowDividendReinvesting;
    private final boolean allowFullyPaidSecuritiesLending;
    private final boolean allowOpenApiAccess;
    private final boolean allowSkipTradeConfirmation;
    private final boolean displayCourses;
    private final boolean displayDocumentsAndAgreements;
    private final boolean displayFollowFeed;
    private final boolean displayTastylive;
    private final boolean hideKidInTradeConfirmation;
    /**
     * The eight trade flags are unrelated in this class. tradeEtfOption may be true while tradeEtf
     * is false, and the same holds for tradeCryptocurrencyEquitiesOption and
     * tradeCryptocurrencyEquities.
     */
    private final boolean tradeCryptocurrencyUnderlying;
    private final boolean tradeCryptocurrencyEquities;
    private final boolean tradeCryptocurrencyEquitiesOption;
    private final boolean tradeCryptocurrencyFutures;
    private final boolean tradeEtf;
    private final boolean tradeEtfOption;
    private final boolean tradeFixedIncome;
    private final boolean tradeFx;

    /**
     * All nineteen parameters are positional and the last eighteen are all boolean, so two swapped
     * arguments still compile and quietly exchange two flags. A caller must follow this exact
     * order, which matches the field order above.
     */
    public TwPlatformConfiguration(TwBrokerOfRecord brokerOfRecord,
                                   boolean allowAutotrade,
                                   boolean allowDividendReinvesting,
                                   boolean allowFullyPaidSecuritiesLending,
                                   boolean allowOpenApiAccess,
                                   boolean allowSkipTradeConfirmation,
                                   boolean displayCourses,
                                   boolean displayDocumentsAndAgreements,
                                   boolean displayFollowFeed,
                                   boolean displayTastylive,
                                   boolean hideKidInTradeConfirmation,
                                   boolean tradeCryptocurrencyUnderlying,
                                   boolean tradeCryptocurrencyEquities,
                                   boolean tradeCryptocurrencyEquitiesOption,
                                   boolean tradeCryptocurrencyFutures,
                                   boolean tradeEtf,
                                   boolean tradeEtfOption,
                                   boolean tradeFixedIncome,
                                   boolean tradeFx)
    {
        // Plain assignments with no defaults, so a flag is true only when the caller passed true.
        this.brokerOfRecord = brokerOfRecord;
        this.allowAutotrade = allowAutotrade;
        this.allowDividendReinvesting = allowDividendReinvesting;
        this.allowFullyPaidSecuritiesLending = allowFullyPaidSecuritiesLending;
        this.allowOpenApiAccess = allowOpenApiAccess;
        this.allowSkipTradeConfirmation = allowSkipTradeConfirmation;
        this.displayCourses = displayCourses;
        this.displayDocumentsAndAgreements = displayDocumentsAndAgreements;
        this.displayFollowFeed = displayFollowFeed;
        this.displayTastylive = displayTastylive;
        this.hideKidInTradeConfirmation = hideKidInTradeConfirmation;
        this.tradeCryptocurrencyUnderlying = tradeCryptocurrencyUnderlying;
        this.tradeCryptocurrencyEquities = tradeCryptocurrencyEquities;
        this.tradeCryptocurrencyEquitiesOption = tradeCryptocurrencyEquitiesOption;
        this.tradeCryptocurrencyFutures = tradeCryptocurrencyFutures;
        this.tradeEtf = tradeEtf;
        this.tradeEtfOption = tradeEtfOption;
        this.tradeFixedIncome = tradeFixedIncome;
        this.tradeFx = tradeFx;
    }

    public TwBrokerOfRecord getBrokerOfRecord()
    {
        return brokerOfRecord;
    }

    public boolean isAllowAutotrade()
    {
        return allowAutotrade;
    }

    public boolean isAllowDividendReinvesting()
    {
        return allowDividendReinvesting;
    }

    public boolean isAllowFullyPaidSecuritiesLending()
    {
        return allowFullyPaidSecuritiesLending;
    }

    public boolean isAllowOpenApiAccess()
    {
        return allowOpenApiAccess;
    }

    public boolean isAllowSkipTradeConfirmation()
    {
        return allowSkipTradeConfirmation;
    }

    public boolean isDisplayCourses()
    {
        return displayCourses;
    }

    public boolean isDisplayDocumentsAndAgreements()
    {
        return displayDocumentsAndAgreements;
    }

    public boolean isDisplayFollowFeed()
    {
        return displayFollowFeed;
    }

    public boolean isDisplayTastylive()
    {
        return displayTastylive;
    }

    public boolean isHideKidInTradeConfirmation()
    {
        return hideKidInTradeConfirmation;
    }

    public boolean isTradeCryptocurrencyEquities()
    {
        return tradeCryptocurrencyEquities;
    }

    public boolean isTradeCryptocurrencyEquitiesOption()
    {
        return tradeCryptocurrencyEquitiesOption;
    }

    public boolean isTradeCryptocurrencyFutures()
    {
        return tradeCryptocurrencyFutures;
    }

    /**
     * tradeCryptocurrencyUnderlying is the eleventh flag in the constructor, yet its getter comes
     * after the futures getter, because the getters are sorted by name.
     */
    public boolean isTradeCryptocurrencyUnderlying()
    {
        return tradeCryptocurrencyUnderlying;
    }

    public boolean isTradeEtf()
    {
        return tradeEtf;
    }

    public boolean isTradeEtfOption()
    {
        return tradeEtfOption;
    }

    public boolean isTradeFixedIncome()
    {
        return tradeFixedIncome;
    }

    public boolean isTradeFx()
    {
        return tradeFx;
    }
}
