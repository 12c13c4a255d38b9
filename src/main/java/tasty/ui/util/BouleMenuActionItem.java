/*
 * Menu entry that runs a callback when chosen. The static create overloads cover each mix of
 * optional icon and context, and all of them pass through the protected constructor. perform
 * delegates to the stored Action, which reports its outcome as a RequestState.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import com.cylania.util.RequestState;

import tasty.icon.FontIcon;

public class BouleMenuActionItem extends BouleMenuItem {

  /**
   * Action that does nothing and reports success, for items that need no behaviour.
   */
  public static final Action NO_OP = () -> RequestState.success();

  @NonNull
  public static BouleMenuActionItem create(@NonNull String text, @NonNull Action action) {
    return new BouleMenuActionItem(text, null, null, action);
  }

  @NonNull
  public static BouleMenuActionItem create(@NonNull String text, @NonNull FontIcon icon, @NonNull Action action) {
    return new BouleMenuActionItem(text, icon, null, action);
  }

  @NonNull
  public static BouleMenuActionItem create(@NonNull String text, @NonNull Object context, @NonNull Action action) {
    return new BouleMenuActionItem(text, null, context, action);
  }

  @NonNull
  public static BouleMenuActionItem create(@NonNull String text, @NonNull FontIcon icon, @NonNull Object context,
      @NonNull Action action) {
    return new BouleMenuActionItem(text, icon, context, action);
  }

  @NonNull
  private final Action action;

  protected BouleMenuActionItem(@NonNull String text, FontIcon icon, Object context, @NonNull Action action) {
    super(text, icon, context);
    this.action = action;
  }

  /**
   * Calls the action directly and returns its state unchanged; outcome handling is left to the
   * caller.
   */
  @NonNull
  public RequestState perform() {
    return action.perform();
  }

  @FunctionalInterface
  public interface Action {
    @NonNull
    RequestState perform();
  }

}
