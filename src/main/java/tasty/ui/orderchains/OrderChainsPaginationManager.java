/*
 * Loads order chains for the selected accounts one page at a time and keeps the loaded rows in one
 * list that the table reads. Any change to the accounts or the table's filter state triggers a
 * debounced reload of the first page. Clearing the last filter of a pair puts both filters of that
 * pair back on. The first page clears the list and stores its response, and later pages are
 * fetched from that stored response and appended.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.Date;
import java.util.function.BiConsumer;

import tasty.common.util.TextCase;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;
import tasty.ui.PaginationManager;

public class OrderChainsPaginationManager extends PaginationManager<OrderChain> {
  /**
   * fetchFirstPage starts its error message with this prefix, and computeDescription looks for it.
   */
  public static final String NOT_SUPPORTED_STRING = "Order chains not supported for ";
  public static final int PER_PAGE_DEFAULT = 50;

  private final BouleArray<OrderChain> orderChains = new ArrayProxy<>();
  private final OrderChainsTableState tableState;
  private final OrderChainService orderChainService;
  private final SelectedAccountsManager selectedAccountsManager;
  private final Debounce queryDebounce;

  public OrderChainsPaginationManager(
    OrderChainsTableState tableState,
    OrderChainService orderChainService,
    SelectedAccountsManager selectedAccountsManager,
    RunLoop runLoop,
    DoughLoggerFactory loggerFactory,
    BiConsumer<RequestState, PaginatedResponse<OrderChain>> onFirstPageComplete,
    BiConsumer<RequestState, PaginatedResponse<OrderChain>> onNextPageComplete
  ) {
    super(onFirstPageComplete, onNextPageComplete, runLoop, loggerFactory);
    this.tableState = tableState;
    this.orderChainService = orderChainService;
    this.selectedAccountsManager = selectedAccountsManager;
    // Runs once after any of the four include-filter properties changes, so an empty filter pair
    // is restored before anyone reads it.
    registerForTearDown(RunLoopUpdater.wrap(runLoop.scheduleOnce(this::resetTableState))
        .on(tableState.includeWinnersProperty())
        .on(tableState.includeLosersProperty())
        .on(tableState.includeOpenProperty())
        .on(tableState.includeClosedProperty()));
    // Several quick changes to accounts or filters lead to one loadFirstPage call after the delay,
    // not one request per change.
    this.queryDebounce = runLoop.debounce(200, (RunLoop.Callback) this::loadFirstPage);
    registerForTearDown(RunLoopUpdater.wrap(queryDebounce)
        .on(selectedAccountsManager)
        .on(tableState, OrderChainsTableState.Property.values()));
  }

  // Never leave both winners/losers or both open/closed filters switched off.
  private void resetTableState() {
    // For example, if winners is off and the user then turns losers off, both come back on, so the
    // query never filters out every chain.
    if (!tableState.includeWinners() && !tableState.includeLosers()) {
      tableState.setIncludeWinners(true);
      tableState.setIncludeLosers(true);
    }
    if (!tableState.includeOpen() && !tableState.includeClosed()) {
      tableState.setIncludeOpen(true);
      tableState.setIncludeClosed(true);
    }
  }

  @Override
  protected String computeDescription() {
    String baseResult = super.computeDescription();
    // When the security is not supported, the description is blank and only the error message
    // remains.
    return baseResult.contains(NOT_SUPPORTED_STRING) ? "" : baseResult;
  }

  @Override
  protected PaginatedResponse<OrderChain> fetchFirstPage() {
    // The list is cleared before the fetch, so a new first page replaces the old rows and is not
    // added after them.
    orderChains.clear();
    var selectedSecurity = tableState.getSelectedSecurity();
    // An unsupported security gets an empty page with an error message, and the service is not
    // called.
    if (!tableState.isSelectedSecuritySupported()) {
      var securityName =
          (selectedSecurity == null) ? "this security" : selectedSecurity.getSymbol();
      var result = new PaginatedResponse<OrderChain>();
      result.setErrorMessage(NOT_SUPPORTED_STRING + securityName);
      result.setItems(Collections.emptyList());
      result.setPagination(new Pagination());
      return result;
    }
    Date now = new Date();
    // The query covers the period from the chosen days-back start up to this one moment.
    Date daysAgo = tableState.getDaysBack().toStartAt(now);
    // This response is stored because fetchNextPage continues from it.
    this.paginatedResponse = orderChainService.getOrderChains(
        selectedAccountsManager.getObservableSelectedAccounts(),
        selectedSecurity,
        tableState.includeWinners(),
        tableState.includeLosers(),
        tableState.includeOpen(),
        tableState.includeClosed(),
        PER_PAGE_DEFAULT,
        daysAgo,
        now);
    return paginatedResponse;
  }

  @Override
  protected PaginatedResponse<OrderChain> fetchNextPage() {
    // This uses the response stored by fetchFirstPage, so it needs a first page to have been
    // loaded.
    return orderChainService.getOrderChainsNextPage(paginatedResponse);
  }

  public BouleArray<OrderChain> getOrderChains() {
    return orderChains;
  }

  @Override
  protected String getPluralizedDescription(int count) {
    return TextCase.pluralize(count, "chain", "chains");
  }

  @Override
  protected void handleNextPageComplete(PaginatedResponse<OrderChain> page) {
    // Each page's items are appended after the rows already loaded.
    orderChains.addAll(page.getItems());
  }

  @Override
  protected void onFirstPageComplete(PaginatedResponse<OrderChain> firstPageResponse) {
    orderChains.addAll(firstPageResponse.getItems());
  }

  @Override
  public void refresh() {
    // Goes through the same debounce as the filter changes, so a refresh that comes with a filter
    // change causes only one reload.
    queryDebounce.schedule();
  }

  @Override
  public int visibleCount() {
    // Counts only the rows loaded so far, not the full total on the server.
    return orderChains.size();
  }
}
