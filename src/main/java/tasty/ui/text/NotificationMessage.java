/*
 * Contract for a displayable notification: implementers must supply level and text, while the icon
 * comes from the level and the title is empty unless overridden.
 */
package tasty.ui.text;

import tasty.icon.FontIcon;

public interface NotificationMessage {
  default FontIcon getIcon() {
    return getLevel().getIcon();
  }

  NotificationLevel getLevel();

  String getText();

  default String getTitle() {
    return "";
  }
}
