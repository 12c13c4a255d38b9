/*
 * Defines the stored preferences of a trading grid as a nested preference under the path given by
 * its parent. The settings are a list of securities (empty by default), a column count and a row
 * count (2 each, so a 2 by 2 grid), and a flag that shows trading controls (on by default).
 */
package tasty.ui.orderentry.preferences;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.SecurityArrayField;

import dagger.Reusable;

import java.util.ArrayList;

@Reusable
public class GridTradingPreferences extends BaseNestedPreference {

    public final SecurityArrayField securityListField;
    public final IntegerField columnCount;
    public final IntegerField rowCount;
    public final BooleanField showTradingControls;

    public GridTradingPreferences(NestedField parent, String path) {
        super(parent, path);
        securityListField = new SecurityArrayField(this, Property.securityList, new ArrayList<>());
        columnCount = new IntegerField(this, Property.columnCount, 2);
        rowCount = new IntegerField(this, Property.rowCount, 2);
        showTradingControls = new BooleanField(this, Property.showTradingControls, true);
    }

    /**
     * The constant names are the keys the four fields are created with. Renaming a constant
     * changes which key that field is stored under.
     */
    enum Property implements Key {
        columnCount, rowCount, showTradingControls, securityList
    }

}
