/*
 * Declares an empty abstract base with no members or behaviour.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views;

public abstract class FundingViewBase {
}
