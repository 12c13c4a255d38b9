/*
 * Menu node that holds child items, letting menus nest: because it is itself an item, a group can
 * be placed inside another group. Children live in a mutable list copied from the varargs at
 * construction. add and addAll append to it in order, and getItems or iteration read it back.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import tasty.icon.FontIcon;

public class BouleMenuGroup extends BouleMenuItem implements Iterable<BouleMenuItem> {

  @NonNull
  public static BouleMenuGroup create(@NonNull String text, @NonNull BouleMenuItem... items) {
    return new BouleMenuGroup(text, null, null, items);
  }

  @NonNull
  public static BouleMenuGroup create(@NonNull String text, @NonNull FontIcon icon, @NonNull BouleMenuItem... items) {
    return new BouleMenuGroup(text, icon, null, items);
  }

  @NonNull
  public static BouleMenuGroup create(@NonNull String text, @NonNull Object context, @NonNull BouleMenuItem... items) {
    return new BouleMenuGroup(text, null, context, items);
  }

  @NonNull
  public static BouleMenuGroup create(@NonNull String text, FontIcon icon, @NonNull Object context,
      @NonNull BouleMenuItem... items) {
    return new BouleMenuGroup(text, icon, context, items);
  }

  @NonNull
  private final List<BouleMenuItem> items;

  protected BouleMenuGroup(@NonNull String text, FontIcon icon, Object context, @NonNull BouleMenuItem... items) {
    super(text, icon, context);
    // The varargs are copied into a new ArrayList because Arrays.asList is fixed-size and would
    // reject the later add calls.
    this.items = new ArrayList<>(Arrays.asList(items));
  }

  public BouleMenuGroup add(BouleMenuItem item) {
    // Adding the group to itself is silently ignored; the check compares identity with this group
    // only.
    if (item == this) {
      return this;
    }
    items.add(item);
    return this;
  }

  public BouleMenuGroup addAll(BouleMenuItem... items) {
    // Each element goes through add, so the self-reference rule applies to bulk additions too.
    Stream.of(items).forEach(this::add);
    return this;
  }

  public BouleMenuGroup addAll(List<BouleMenuItem> items) {
    items.forEach(this::add);
    return this;
  }

  @NonNull
  public List<BouleMenuItem> getItems() {
    // Returns the live list, so changes made by the caller alter this group's children directly.
    return items;
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  @NonNull
  @Override
  public Iterator<BouleMenuItem> iterator() {
    return items.iterator();
  }
}
