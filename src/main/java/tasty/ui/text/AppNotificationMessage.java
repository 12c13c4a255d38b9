/*
 * Fixed app-wide notices: each constant carries its own title, body text, level and icon, and
 * serves them through the NotificationMessage interface like any other notification.
 */
package tasty.ui.text;

import tasty.icon.FontIcon;

public enum AppNotificationMessage implements NotificationMessage {
  /**
   * The icon passed here is the WARNING level's own icon, so the stored icon matches what the
   * interface default would return.
   */
  BETA("Beta Version", "You are currently testing an unreleased version of zendebex.", NotificationLevel.WARNING,
      NotificationLevel.WARNING.getIcon());

  private final String title;
  private final String bodyText;
  private final NotificationLevel level;
  private final FontIcon icon;

  AppNotificationMessage(String title, String text, NotificationLevel level, FontIcon icon) {
    this.title = title;
    this.bodyText = text;
    this.level = level;
    this.icon = icon;
  }

  @Override
  public FontIcon getIcon() {
    return icon;
  }

  @Override
  public NotificationLevel getLevel() {
    return level;
  }

  @Override
  public String getText() {
    return bodyText;
  }

  @Override
  public String getTitle() {
    return title;
  }
}
