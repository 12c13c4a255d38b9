/*
 * Fixed user-facing messages about ACH relationships, each pairing its text with a
 * NotificationLevel that also decides the icon shown.
 */
package com.cylania.tw.cashmanagement;

import tasty.icon.FontIcon;
import tasty.ui.text.NotificationLevel;
import tasty.ui.text.NotificationMessage;

/**
 * Notification messages and levels for ACH-relationship-related things.
 */
public enum AchRelationshipNotificationMessage implements NotificationMessage {
  APPROVED("Your ACH relationship has been approved.", NotificationLevel.SUCCESS),
  PENDING_STATUS_INFO(
      "Your ACH relationship is processing. It should finish shortly.",
      NotificationLevel.INFO),
  CANCELLED("Your ACH relationship has been cancelled.", NotificationLevel.INFO),
  FAILED("Unable to approve account, please contact support.", NotificationLevel.FAILED),
  CREATE_TOKEN_FAILED("Unable to create link token", NotificationLevel.FAILED),
  /**
   * The lone semicolon ends the constant list, so new constants can be added after a trailing
   * comma.
   */
  ;

  private final String text;
  private final NotificationLevel level;

  AchRelationshipNotificationMessage(String text, NotificationLevel level) {
    this.text = text;
    this.level = level;
  }

  /**
   * The icon comes from the level, so every message with the same level shows the same icon.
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
