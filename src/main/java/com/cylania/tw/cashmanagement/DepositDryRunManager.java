/*
 * Keeps two observable texts for a deposit entry screen: the selected account's balance after a
 * proposed deposit, and the label of the review button. setDepositAmount recomputes both from the
 * account selected in CashManagementManager and stores the amount. Whenever the selected account's
 * current value changes, a run-loop-scheduled update reruns the calculation with the last stored
 * amount. Callers read the texts through the read-only properties or the getters.
 */
package com.cylania.tw.cashmanagement;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.util.NumberFormatUtil;

import dagger.Reusable;

import java.math.BigDecimal;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class DepositDryRunManager extends BouleObject {

    /**
     * Used when no account is selected or the amount is not a credit; it is also the initial value
     * of reviewSendText.
     */
    public static final String DEFAULT_REVIEW_SEND_TEXT = "Enter amount to deposit";

    public enum Property implements Key {
        afterBalanceText,
        reviewSendText
    }
    /**
     * Set only once an account is selected, because setDepositAmount returns early without
     * touching it when there is none.
     */
    private final BouleReadOnlyWrapperProperty<String> afterBalanceText = new BouleReadOnlyWrapperProperty<>(this, Property.afterBalanceText);
    private final BouleReadOnlyWrapperProperty<String> reviewSendText = new BouleReadOnlyWrapperProperty<>(this, Property.reviewSendText, DEFAULT_REVIEW_SEND_TEXT);
    private final CashManagementManager cashManagementManager;

    /**
     * Last amount accepted while an account was selected; starting at zero makes the first update
     * show the balance for a zero deposit.
     */
    private BigDecimal storedDepositAmount = BigDecimal.ZERO;

    @Inject
    public DepositDryRunManager(CashManagementManager cashManagementManager, RunLoop runLoop) {
        this.cashManagementManager = cashManagementManager;
        ReadOnlyProperty<Account> selectedAccountProperty = cashManagementManager.selectedAccountProperty();
        // Built from the selected-account property and Account::currentValueProperty; its changes
        // drive the scheduled recalculation.
        ReadOnlyProperty<Cost> currentValueProperty = BouleUtil.nestedProperty(selectedAccountProperty, Account::currentValueProperty);
        registerForTearDown(
                RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateAfterBalanceValue))
                        .on(currentValueProperty));
        // Runs once straight away so the texts match the account present at construction.
        updateAfterBalanceValue();
    }

    private void setAfterBalanceText(String text) {
        afterBalanceText.set(text);
    }

    private void setReviewSendText(String text) {
        reviewSendText.set(text);
    }

    @NonNull
    public ReadOnlyProperty<String> afterBalanceText() {
        return afterBalanceText.getReadOnlyProperty();
    }

    public String getAfterBalanceText() {
        return afterBalanceText.get();
    }

    public String getReviewSendText() {
        return reviewSendText.get();
    }

    @NonNull
    public ReadOnlyProperty<String> reviewSendText() {
        return reviewSendText.getReadOnlyProperty();
    }

    /**
     * Reuses the stored amount, so a change in account value refreshes the balance text without
     * new input.
     */
    private void updateAfterBalanceValue() {
        this.setDepositAmount(storedDepositAmount);
    }

    /**
     * With no selected account, only the review text is reset; the amount is not stored, so later
     * updates keep using the earlier amount. When an account exists, amount must be non-null
     * because doubleValue is called on it.
     */
    public void setDepositAmount(BigDecimal amount) {
        Account acct = this.cashManagementManager.getSelectedAccount();
        if (acct == null) {
            setReviewSendText(DEFAULT_REVIEW_SEND_TEXT);
            return;
        }
        storedDepositAmount = amount;
        double doubleDepositAmount = storedDepositAmount.doubleValue();
        // The amount becomes a credit Cost, which adjust applies to the account's current value;
        // the result's value is formatted with NumberFormatUtil.currency.
        Cost costAfterDeposit = acct.getCurrentValue().adjust(Cost.credit(doubleDepositAmount));
        setAfterBalanceText(NumberFormatUtil.currency(costAfterDeposit.getValue()));
        // The review prompt replaces the default label only when Cost.credit of the amount reports
        // isCredit.
        boolean depositIsValid = Cost.credit(doubleDepositAmount).isCredit();
        String sendButtonText = depositIsValid ? "Review and Deposit Funds" : DEFAULT_REVIEW_SEND_TEXT;
        setReviewSendText(sendButtonText);
    }


}
