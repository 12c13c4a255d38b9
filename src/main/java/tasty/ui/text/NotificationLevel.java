/*
 * Severity levels for notifications, each bound to one icon; NotificationMessage's default getIcon
 * uses it.
 */
package tasty.ui.text;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public enum NotificationLevel {
  SUCCESS(TastyworksIcon.CHECKMARK),
  FAILED(TastyworksIcon.CANCELLED),
  INFO(TastyworksIcon.INFO),
  WARNING(TastyworksIcon.NOTICE);

  private final FontIcon icon;

  NotificationLevel(FontIcon icon) {
    this.icon = icon;
  }

  public FontIcon getIcon() {
    return icon;
  }
}
