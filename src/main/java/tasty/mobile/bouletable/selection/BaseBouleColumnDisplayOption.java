/*
 * Base for rows in a column-picker list. It keeps a display name and lets each subclass say
 * whether it is a section header.
 */
package tasty.mobile.bouletable.selection;

import com.cylania.boule.Bouleable;

public abstract class BaseBouleColumnDisplayOption<T extends Bouleable> {
    private final String name;

    public BaseBouleColumnDisplayOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean isSectionHeader();
}
