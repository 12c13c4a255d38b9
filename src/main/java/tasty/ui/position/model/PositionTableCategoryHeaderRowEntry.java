/*
 * Header row for a category of positions that carries a display name and takes its account
 * information from its category row manager. Its multiple-accounts flag is bound to the manager's
 * property, and getAccount asks the manager on each call. Both therefore follow the manager rather
 * than state stored in the row.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.position.BouleablePositionStatistics;

import tasty.ui.position.PositionTableCategoryRowManager;

public class PositionTableCategoryHeaderRowEntry extends PositionTableRowEntry {
    private final String name;
    private Account account;

    public PositionTableCategoryHeaderRowEntry(String name, BouleablePositionStatistics positionStatistics, PositionTableCategoryRowManager rowManager) {
        super(null, rowManager, positionStatistics, null, null);
        this.account = null;
        this.name = name;
        representsMultipleAccountsProperty().bind(rowManager.hasMoreThanOneAccountProperty());
    }

    @Override
    public Account getAccount() {
        return ((PositionTableCategoryRowManager) getRowManager()).getAccount();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
