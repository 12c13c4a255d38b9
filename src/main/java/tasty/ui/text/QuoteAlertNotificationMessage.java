/*
 * Fixed outcome messages for quote-alert create, edit, duplicate and delete operations, each
 * paired with a SUCCESS or FAILED level.
 */
package tasty.ui.text;

public enum QuoteAlertNotificationMessage implements NotificationMessage {
  CREATE_SUCCESS("New alert created", NotificationLevel.SUCCESS),
  CREATE_FAILED("Failed to create new alert, try again", NotificationLevel.FAILED),

  EDIT_SUCCESS("Alert updated", NotificationLevel.SUCCESS),
  EDIT_FAILED("Failed to update alert, try again", NotificationLevel.FAILED),

  DUPLICATE_SUCCESS("Alert created", NotificationLevel.SUCCESS),
  DUPLICATE_FAILED("Failed to create alert, try again", NotificationLevel.FAILED),

  DELETE_SUCCESS("Alert successfully deleted", NotificationLevel.SUCCESS),
  DELETE_FAILED("Failed to delete alert, try again", NotificationLevel.FAILED);

  /**
   * No getIcon or getTitle override here, so the icon comes from the level and the title stays
   * empty through the interface defaults.
   */
  private final String text;
  private final NotificationLevel level;

  QuoteAlertNotificationMessage(String text, NotificationLevel level) {
    this.text = text;
    this.level = level;
  }

  @Override
  public NotificationLevel getLevel() {
    return level;
  }

  @Override
  public String getText() {
    return text;
  }
}
