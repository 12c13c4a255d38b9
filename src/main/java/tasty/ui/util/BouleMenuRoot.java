/*
 * Top-level group of a menu, always named by the ROOT text with no icon. Its factories build it
 * empty, empty with a context, or from initial items without a context.
 */
package tasty.ui.util;

public final class BouleMenuRoot extends BouleMenuGroup {

  public static final String ROOT = "root";

  public static BouleMenuRoot empty() {
    return new BouleMenuRoot(null);
  }

  public static BouleMenuRoot empty(Object context) {
    return new BouleMenuRoot(context);
  }

  private BouleMenuRoot(Object context, BouleMenuItem... items) {
    super(ROOT, null, context, items);
  }

  public static BouleMenuRoot create(BouleMenuItem... items) {
    return new BouleMenuRoot(null, items);
  }
}
