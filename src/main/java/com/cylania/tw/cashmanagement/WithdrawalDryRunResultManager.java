/*
 * Checks a withdrawal amount with the server before review and exposes observable text for the
 * withdraw button, the maximum allowed amount and any error. requestWithdrawalDryRunResult clears
 * the error, builds an outgoing transfer, shows "Validating" and schedules a debounced fetch. The
 * fetch sends whatever pendingTransfer holds when it fires, so the latest request is the one
 * checked. A successful result is stored in dryRunResult, whose listener handleNewDryRunResult
 * rewrites the max-amount and button text. A failure only sets errorMessage.
 */
package com.cylania.tw.cashmanagement;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.util.NumberFormatUtil;

import dagger.Reusable;

import java.math.BigDecimal;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class WithdrawalDryRunResultManager extends BouleObject {

	public static final String DEFAULT_REVIEW_SEND_TEXT = "Enter amount to withdraw";
	/**
	 * Shown when the dry run reports an amount above the permitted withdrawal amount.
	 */
	static final String INVALID_REVIEW_SEND_TEXT = "Withdraw less than max amount";
	static final String VALID_REVIEW_SEND_TEXT = "Review & Withdraw Funds";

	private final CashManagementManager cashManagementManager;
	private final Debounce fetchDebounce;
	private final BouleReadOnlyWrapperProperty<String> errorMessage = new BouleReadOnlyWrapperProperty<>(this, Property.errorMessage);
	private final BouleReadOnlyWrapperProperty<WithdrawalDryRunResult> dryRunResult = new BouleReadOnlyWrapperProperty<>(this, Property.dryRunResult);
	private final BouleReadOnlyWrapperProperty<String> maxAmountText = new BouleReadOnlyWrapperProperty<>(this, Property.maxAmountText);
	private final BouleReadOnlyWrapperProperty<String> reviewSendText = new BouleReadOnlyWrapperProperty<>(this, Property.reviewSendText, DEFAULT_REVIEW_SEND_TEXT);
	/**
	 * Read when the debounce fires, not when it is scheduled. It is assigned in
	 * requestWithdrawalDryRunResult before scheduling, which is the only place the fetch is
	 * scheduled.
	 */
	private ExternalTransaction.Transfer pendingTransfer;

	@Inject
	public WithdrawalDryRunResultManager(final CashManagementService service, final CashManagementManager cashManagementManager, RunLoop runLoop) {
		this.cashManagementManager = cashManagementManager;
		// The delay passed to runLoop.debounce is 300. The fetch result goes to setDryRunResult,
		// and an error state's message goes to setErrorMessage.
		fetchDebounce = runLoop.debounce(300, () -> {
			service.fetchWithdrawalDryRunResult(pendingTransfer.transaction)
					.thenAccept(this::setDryRunResult)
					.onError(state -> setErrorMessage(state.getErrorMessage()));
		});

		// Every stored result passes through handleNewDryRunResult, so the max-amount and button
		// text follow the latest dry run.
		withdrawalDryRunResult().addSimpleListener(this::handleNewDryRunResult);

		// Ties the debounce's teardown to this object's teardown.
		registerForTearDown(fetchDebounce::tearDown);
	}

	private void setDryRunResult(WithdrawalDryRunResult result) {
		dryRunResult.set(result);
	}

	private void setErrorMessage(String errorMessage) {
		this.errorMessage.set(errorMessage);
	}

	private void setMaxAmountText(String maxAmountText) {
		this.maxAmountText.set(maxAmountText);
	}

	private void setReviewSendText(String reviewSendText) {
		this.reviewSendText.set(reviewSendText);
	}

	@NonNull
	public ReadOnlyProperty<String> errorMessageProperty() {
		return errorMessage.getReadOnlyProperty();
	}

	public WithdrawalDryRunResult getDryRunResult() {
		return dryRunResult.get();
	}

	public String getErrorMessage() {
		return errorMessage.get();
	}

	public String getMaxAmountText() {
		return maxAmountText.get();
	}

	public String getReviewSendText() {
		return reviewSendText.get();
	}

	/**
	 * Max-amount text is always refreshed from the permitted amount. The button text depends on
	 * the requested amount. Zero gives "Enter amount to withdraw". Otherwise the validity check
	 * decides: 200 against a permitted 150 gives "Withdraw less than max amount", and 100 against
	 * 150 gives "Review & Withdraw Funds".
	 */
	void handleNewDryRunResult(WithdrawalDryRunResult dryRunResult) {
		setMaxAmountText(NumberFormatUtil.currency(dryRunResult.getPermittedWithdrawalAmount()));
		if (NumberUtil.isZero(dryRunResult.getAmount())) {
			setReviewSendText(DEFAULT_REVIEW_SEND_TEXT);
		} else {
			setReviewSendText(dryRunResult.isValid() ? VALID_REVIEW_SEND_TEXT : INVALID_REVIEW_SEND_TEXT);
		}
	}

	@NonNull
	public ReadOnlyProperty<String> maxAmountText() {
		return maxAmountText.getReadOnlyProperty();
	}

	public void requestWithdrawalDryRunResult(TransferMethod transferMethod, BigDecimal amount) {
		// Cleared first so an error from an earlier fetch does not sit beside the new "Validating"
		// text. If this fetch fails, the button text stays "Validating" until a later result
		// arrives.
		setErrorMessage(null);
		pendingTransfer = cashManagementManager.createTransferTransaction(transferMethod, TransferDirection.OUTGOING, amount);
		// A literal, not one of the text constants above.
		setReviewSendText("Validating");
		fetchDebounce.schedule();
	}

	@NonNull
	public ReadOnlyProperty<String> reviewSendText() {
		return reviewSendText.getReadOnlyProperty();
	}

	@NonNull
	public ReadOnlyProperty<WithdrawalDryRunResult> withdrawalDryRunResult() {
		return dryRunResult.getReadOnlyProperty();
	}

	/**
	 * Keys identifying each observable property of this object.
	 */
	public enum Property implements Key {
		dryRunResult,
		maxAmountText,
		reviewSendText,
		errorMessage,
	}
}
