/*
 * Fixed set of user-facing notices, each holding its message text, an optional link target and an
 * optional link label. Callers read them through the static accessors, passing the constant in,
 * rather than through instance methods. Some texts end with a trailing word and a space, so the
 * label from getExternalLinkText can follow directly. That label is "here" for every constant
 * shown.
 */
package com.cylania.ui.util;

public enum Disclaimer {
    /**
     * Constants with a link pass an href as the second argument; those without one pass null for
     * both link fields.
     */
    activeAccountRequired(
            "Whoops! Looks like your account application still needs to be processed & approved. Click here to check its status.",
            "https://manage.northbrook.example", null
    ),
    duplicateFollowTrade(
            "Any trades you place are your trades.  The Brightcast follow feed is intended for informational and educational purposes.  It is not, nor is it intended to be, trading or investment advice or a recommendation that any security, futures contract, transaction or investment strategy is suitable for any person.",
            null, null
    ),
    /**
     * The text uses blank-line breaks between paragraphs, so it reads as separate paragraphs only
     * where line breaks are kept when shown.
     */
    tastylive(
            "The Follow Feed and Brightcast content are provided solely by Brightcast, Inc. (“Brightcast”) and are for informational and educational purposes only. The Follow Feed and Brightcast content are not, nor are they intended to be, trading or investment advice or a recommendation that any security, futures contract, digital asset, other product, transaction, or investment strategy is suitable for any person.\n\nTrading securities, futures products, and digital assets involve risk and may result in a loss greater than the original amount invested. Brightcast, through its content, financial programming, Follow Feed, or otherwise, does not provide investment or financial advice or make investment recommendations. Investment information provided may not be appropriate for all investors and is provided without regard to individual investor financial sophistication, financial situation, investing time horizon or risk tolerance.\n\nBrightcast is not in the business of transacting securities trades, nor does it direct client commodity accounts. Brightcast is not a licensed financial advisor, registered investment advisor, or a registered broker-dealer.\n\nThe Follow Feed does not take into account investment objectives, financial situation or needs. You are solely responsible for making your own investment and trading decisions, and for evaluating relevant risk factors, including your investment experience, objectives, financial situation, and risk tolerance to determine if a trade suits your financial needs prior to trading.\n\nNorthbrook Trading and Brightcast are separate, but affiliated companies. Please confirm you’ve read Brightcast’s Terms & Conditions found ",
            "https://media.brightcast.example/terms-and-conditions.pdf", null
    ),
    tastyliveIg(
            "Brightcast content is provided solely by Brightcast, Inc. (\"Brightcast\") and is for informational and educational purposes only. Brightcast content is not, nor is it intended to be, trading or investment advice or a recommendation that any security, futures contract, digital asset, other product, transaction, or investment strategy is suitable for any person.\n\nTrading securities, futures products, and digital assets involve risk and may result in a loss greater than the original amount invested. Brightcast, through its content, financial programming, or otherwise, does not provide investment or financial advice or make investment recommendations. Investment information provided may not be appropriate for all investors and is provided without regard to individual investor financial sophistication, financial situation, investing time horizon or risk tolerance.\n\nBrightcast is not in the business of transacting securities trades, nor does it direct client commodity accounts. Brightcast is not a licensed financial advisor, registered investment advisor, or a registered broker-dealer.\n\nYou are solely responsible for making your own investment and trading decisions, and for evaluating relevant risk factors, including your investment experience, objectives, financial situation, and risk tolerance to determine if a trade suits your financial needs prior to trading.\n\nHarbor Markets Limited and Brightcast are separate, but affiliated companies. Please confirm you've read Brightcast's Terms & Conditions found ",
            "https://media.brightcast.example/terms-and-conditions.pdf", null
    ),
    activeTraderSafetyOff(
            "You are about to use the Active Trading interface with safety set to 'OFF'. This means orders will be sent to the market the instant you click a bid or ask price. Are you sure you want to continue?",
            null, null
    ),
    tastyliveRedirect(
            "You are being redirected to brightcast.example. Northbrook Trading, Inc. is not responsible for the content or services provided by Brightcast, Inc.",
            null, null
    ),
    capitalRequirements(
            "Starting at 1:30PM CT, expiring long out-of-the-money options are no longer included for Risk Analysis and Portfolio Margin requirements (buying power). While no longer considered for hedging purposes, these options are still tradable until market close. This only applies to American style options.",
            null, null
    );
    /**
     * The label field is null for every constant, so the label always comes from the default in
     * getExternalLinkText.
     */
    private final String text;
    private final String linkHref;
    private final String linkText;

    /**
     * Stores the three values as given; any defaulting is left to the accessors.
     */
    Disclaimer(final String text, final String linkHref, final String linkText) {
        this.text = text;
        this.linkHref = linkHref;
        this.linkText = linkText;
    }

    /**
     * Returns the href as stored, which is null for constants that carry no link.
     */
    public static String getExternalLink(final Disclaimer disclaimer) {
        return disclaimer.linkHref;
    }

    /**
     * Falls back to "here" when no label was given. Every constant passes null, so this returns
     * "here" for all of them; for example, capitalRequirements gives "here".
     */
    public static String getExternalLinkText(final Disclaimer disclaimer) {
        return disclaimer.linkText == null ? "here" : disclaimer.linkText;
    }

    /**
     * Unlike the two link accessors, this one accepts null and returns null for it.
     */
    public static String getText(final Disclaimer disclaimer) {
        return disclaimer == null ? null : disclaimer.text;
    }
}
