/*
 * Fixed outcome messages for watchlist create, delete, rename and add-symbol operations, each
 * paired with a SUCCESS or FAILED level; there is no title, so the interface default gives an
 * empty one.
 */
package tasty.ui.text;

import tasty.icon.FontIcon;

public enum WatchlistNotificationMessage implements NotificationMessage {
  CREATE_SUCCESS("New watchlist created", NotificationLevel.SUCCESS),
  CREATE_FAILED("Failed to create watchlist, try again", NotificationLevel.FAILED),
  /**
   * Duplicate-name failures get their own constants, separate from generic failures;
   * ADD_SYMBOL_ALREADY_EXISTS does the same for symbols.
   */
  ALREADY_TAKEN("A watchlist with this name already exists", NotificationLevel.FAILED),

  DELETE_SUCCESS("Watchlist successfully deleted", NotificationLevel.SUCCESS),
  DELETE_FAILED("Failed to delete watchlist, try again", NotificationLevel.FAILED),

  RENAME_SUCCESS("Watchlist successfully renamed", NotificationLevel.SUCCESS),
  RENAME_FAILED("Failed to rename watchlist, try again", NotificationLevel.FAILED),

  ADD_SYMBOL_SUCCESS("Symbol successfully added", NotificationLevel.SUCCESS),
  ADD_SYMBOL_FAILED("Failed to add symbol to watchlist, try again", NotificationLevel.FAILED),
  ADD_SYMBOL_ALREADY_EXISTS("Symbol already in watchlist", NotificationLevel.FAILED),
  /**
   * The lone semicolon ends the constant list, so new entries can be added with a trailing comma.
   */
  ;

  private final String text;
  private final NotificationLevel level;

  WatchlistNotificationMessage(String text, NotificationLevel level) {
    this.text = text;
    this.level = level;
  }

  /**
   * Returns the level's icon, the same result the interface default would give.
   */
  @Override
  public FontIcon getIcon() {
    return level.getIcon();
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
