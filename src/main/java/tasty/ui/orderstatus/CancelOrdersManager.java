/*
 * Cancels orders through OrderEntryService, either for one given account or for the accounts
 * currently included in the account selection, optionally narrowed to one security. The
 * single-account variants wrap the account in a one-element set, so every method uses the same
 * collection-based service calls. Each method returns the service's RequestState.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collections;

import javax.inject.Inject;

@Reusable
public class CancelOrdersManager
{
    private final OrderEntryService orderEntryService;
    private final SelectedAccountsManager selectedAccountsManager;
    private final SelectedSecurityManager selectedSecurityManager;

    public RequestState cancelAll(Account account)
    {
        // Collections.singleton gives an immutable one-element set, so a null account becomes a
        // set holding null, not an empty set.
        return orderEntryService.cancelAll(Collections.singleton(account));
    }

    public RequestState cancelAll(Account account, Security security)
    {
        return orderEntryService.cancelAll(Collections.singleton(account), security);
    }
    
    @Inject
    public CancelOrdersManager(OrderEntryService orderEntryService,
                               SelectedAccountsManager selectedAccountsManager,
                               SelectedSecurityManager selectedSecurityManager)
    {
        this.orderEntryService = orderEntryService;
        this.selectedAccountsManager = selectedAccountsManager;
        this.selectedSecurityManager = selectedSecurityManager;
    }

    public RequestState cancelAllForIncludedAccounts()
    {
        // The included accounts are read at call time, so the cancel covers whatever the selection
        // holds at that moment.
        return orderEntryService.cancelAll(selectedAccountsManager.getIncludedAccounts());
    }

    public RequestState cancelAllForIncludedAccountsForSelectedSecurity()
    {
        // The selected underlying security is read at call time together with the included
        // accounts.
        return orderEntryService.cancelAll(
                selectedAccountsManager.getIncludedAccounts(),
                selectedSecurityManager.getSelectedUnderlyingSecurity());
    }
}
