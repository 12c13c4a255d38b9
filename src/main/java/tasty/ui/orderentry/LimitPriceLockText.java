/*
 * Maps a limit-price lock state to the title and icon shown for it. The title names the action the
 * control performs next, so a locked price offers "Unlock Price" and an unlocked one offers "Lock
 * Price".
 */
package tasty.ui.orderentry;

import androidx.annotation.NonNull;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public enum LimitPriceLockText {
  LOCKED("Unlock Price", TastyworksIcon.LOCK),
  UNLOCKED("Lock Price", TastyworksIcon.UNLOCK);

  private final String title;
  private final FontIcon icon;

  @NonNull
  public static LimitPriceLockText getLimitPriceLockText(ReadOnlyProperty<Boolean> locked) {
    // A null property value counts as unlocked, because only Boolean.TRUE matches.
    return Boolean.TRUE.equals(locked.get()) ? LOCKED : UNLOCKED;
  }

  @NonNull
  public static LimitPriceLockText getLimitPriceLockText(OrderEntryPricingState pricingState) {
    return pricingState.isLimitPriceLocked() ? LOCKED : UNLOCKED;
  }

  LimitPriceLockText(String title, FontIcon icon) {
    this.title = title;
    this.icon = icon;
  }

  public FontIcon getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

}
