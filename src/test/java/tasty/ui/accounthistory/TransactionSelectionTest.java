/*
 * Exercises SelectedTransactionsManager on five placeholder transactions, and
 * TransactionPaginationHelper paging. JUnit creates a fresh instance for each test, so every
 * selection test starts with the same five registered rows and nothing selected. Expected
 * selections are built with rows(...) in the order the manager reports them, which follows the
 * order of the picks.
 */
package tasty.ui.accounthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.service.TransactionService;
import com.cylania.util.DummyLogger;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selecting account history rows, which decides what the totals row sums: single picks, ranges
 * from an anchor in either direction, and a new list dropping the selection.
 */
public class TransactionSelectionTest {

    /**
     * Five separate Transaction objects built with null arguments. Tests tell them apart only by
     * their position in this list.
     */
    private final List<Transaction> rows = new ArrayList<>();
    private final SelectedTransactionsManager selection = new SelectedTransactionsManager();

    public TransactionSelectionTest() {
        for (int i = 0; i < 5; i++) {
            rows.add(new Transaction(null, null));
        }
        selection.setAllItems(rows);
    }

    /**
     * Maps indexes to rows and keeps the given order, so an expected list can spell out selection
     * order, e.g. rows(3, 1, 2).
     */
    private List<Transaction> rows(int... indexes) {
        List<Transaction> result = new ArrayList<>();
        for (int index : indexes) {
            result.add(rows.get(index));
        }
        return result;
    }

    @Test
    public void rangeRunsFromTheAnchorInEitherDirectionAndShrinks() {
        selection.selectRangeItem(rows.get(3));
        selection.selectRangeItem(rows.get(1));
        // A range from anchor 3 to end 1 lists the anchor first, then 1 and 2.
        assertEquals(rows(3, 1, 2), new ArrayList<>(selection.getSelectedTransactions()));

        // a new end replaces the old range instead of adding to it
        selection.selectRangeItem(rows.get(4));
        assertEquals(rows(3, 4), new ArrayList<>(selection.getSelectedTransactions()));
    }

    @Test
    public void plainSelectStartsANewRangeAndTogglesFlip() {
        selection.selectRangeItem(rows.get(0));
        selection.selectRangeItem(rows.get(1));
        // select(4) keeps 0 and 1 and makes 4 the new anchor, so the range to 3 adds 4 and then 3.
        selection.select(rows.get(4));
        selection.selectRangeItem(rows.get(3));
        assertEquals(rows(0, 1, 4, 3), new ArrayList<>(selection.getSelectedTransactions()));

        // toggle returns the new state: false for 0, which is deselected, and true for 2, which is
        // appended at the end.
        assertFalse(selection.toggle(rows.get(0)));
        assertTrue(selection.toggle(rows.get(2)));
        assertEquals(rows(1, 4, 3, 2), new ArrayList<>(selection.getSelectedTransactions()));
    }

    @Test
    public void loadingNewRowsDropsTheSelection() {
        selection.selectAll(rows(0, 1));
        // Replacing the list must clear the range anchor as well as the selected set.
        selection.setAllItems(Arrays.asList(new Transaction(null, null)));
        assertTrue(selection.isEmpty());
        assertEquals(null, selection.getStartItemRange());
    }

    @Test
    public void aNextPageAnsweringAfterTheListWasReloadedIsDropped() {
        // the reload has cleared the helper's current request; the earlier next page still answers
        TransactionPaginationHelper helper = new TransactionPaginationHelper(null, HeadlessRunLoop.INSTANCE, null, DummyLogger.FACTORY);
        PaginatedResponse<Transaction> replaced = new PaginatedResponse<>();
        replaced.setItems(rows(0, 1));
        replaced.setPagination(new Pagination());
        replaced.setLoaded();

        helper.handleNextPageCompleted(replaced);

        assertTrue(helper.getTransactions().isEmpty());
        assertFalse(helper.isLoading());
    }

    @Test
    public void aFailedNextPageCanBeRequestedAgain() throws Exception {
        List<PaginatedResponse<Transaction>> requested = new ArrayList<>();
        // Every service call, whatever the method, records and returns a fresh response, so
        // requested.size() counts the requests made.
        TransactionService service = (TransactionService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TransactionService.class}, (proxy, method, args) -> {
                    requested.add(new PaginatedResponse<>());
                    return requested.get(requested.size() - 1);
                });
        TransactionPaginationHelper helper = new TransactionPaginationHelper(service, HeadlessRunLoop.INSTANCE, null, DummyLogger.FACTORY);
        // the first of three pages has loaded
        PaginatedResponse<Transaction> first = new PaginatedResponse<>();
        first.setPagination(new Pagination(3000, 1000, 0, 3));
        first.setLoaded();
        // paginatedResponse is private, so reflection sets it to a loaded first page. This puts
        // the helper in the middle of the list without a real fetch.
        Field current = TransactionPaginationHelper.class.getDeclaredField("paginatedResponse");
        current.setAccessible(true);
        current.set(helper, first);

        helper.loadNextPage();
        // Fails the first next-page request after it is issued. The second call must then issue a
        // new request rather than return the failed one.
        requested.get(0).setErrorMessage("network down");

        assertFalse(helper.loadNextPage().isError());
        assertEquals(2, requested.size());
    }
}
