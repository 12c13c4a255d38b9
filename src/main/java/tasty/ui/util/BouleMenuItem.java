/*
 * Base menu entry holding display text plus an optional icon and context object, shared by
 * actions, groups, separators and the root.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import tasty.icon.FontIcon;

public class BouleMenuItem {

  @NonNull
  private final String text;
  private final FontIcon icon;
  private final Object context;

  protected BouleMenuItem(@NonNull String text, FontIcon icon, Object context) {
    this.text = text;
    this.icon = icon;
    this.context = context;
  }

  /**
   * Casts the context to whatever type the caller expects without checking, so a wrong type fails
   * with ClassCastException where the caller uses it.
   */
  public final <T> T getContext() {
    return (T) context;
  }

  public FontIcon getIcon() {
    return icon;
  }

  @NonNull
  public String getText() {
    return text;
  }

}
