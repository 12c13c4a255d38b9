/*
 * Non-selectable label row; isSectionHeader returning true is what sets it apart from column rows.
 */
package tasty.mobile.bouletable.selection;

import com.cylania.boule.Bouleable;

public class BouleColumnDisplayOptionSection<T extends Bouleable> extends BaseBouleColumnDisplayOption<T> {
    public BouleColumnDisplayOptionSection(String name) {
        super(name);
    }

    @Override
    public boolean isSectionHeader() {
        return true;
    }
}
