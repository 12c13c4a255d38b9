/*
 * Divider entry with empty text and no icon or context, told apart from other items only by its
 * type.
 */
package tasty.ui.util;

public class BouleMenuSeparator extends BouleMenuItem {

  private BouleMenuSeparator() {
    super("", null, null);
  }

  public static BouleMenuSeparator create() {
    return new BouleMenuSeparator();
  }

}
