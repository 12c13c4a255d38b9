/*
 * Names the stage of the order-entry screen. NEW and EDIT show the review button and CONFIRMATION
 * shows the send button, exactly one button per state.
 */
package tasty.ui.orderentry;

public enum OrderEntryVisualState {
  NEW(true),
  EDIT(true),
  CONFIRMATION(false);

  private final boolean showReviewButton;

  OrderEntryVisualState(boolean showReviewButton) {
    this.showReviewButton = showReviewButton;
  }

  public boolean isConfirmation() {
    return this == CONFIRMATION;
  }

  public boolean isEdit() {
    return this == EDIT;
  }

  public boolean isNew() {
    return this == NEW;
  }

  public boolean showReviewButton() {
    return showReviewButton;
  }

  public boolean showSendButton() {
    return !showReviewButton;
  }
}
