/*
 * Wraps a FontIcon and adds a BouleColor to it. Every FontIcon method forwards to the wrapped
 * icon. Equality and hash code compare both the icon and the color, so the same icon with two
 * different colors gives two unequal AccountIcons.
 */
package tasty.ui.account;

import java.util.Objects;

import tasty.icon.FontIcon;

public final class AccountIcon implements FontIcon {

  private final FontIcon icon;
  private final BouleColor color;

  /**
   * Nothing is null-checked here: equals and hashCode accept null fields through Objects, but the
   * forwarding methods throw NullPointerException when icon is null.
   */
  public AccountIcon(FontIcon icon, BouleColor color) {
    this.icon = icon;
    this.color = color;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || AccountIcon.class != o.getClass())
      return false;
    AccountIcon that = (AccountIcon) o;
    return Objects.equals(icon, that.icon) && Objects.equals(color, that.color);
  }

  public BouleColor getColor() {
    return color;
  }

  @Override
  public String getCssClass() {
    return icon.getCssClass();
  }

  @Override
  public String getFontName() {
    return icon.getFontName();
  }

  @Override
  public String getString() {
    return icon.getString();
  }

  @Override
  public int hashCode() {
    return Objects.hash(icon, color);
  }

  @Override
  public String name() {
    return icon.name();
  }
}
