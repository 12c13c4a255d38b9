/*
 * Holds the cells of one curve column, tied to a strike ruler tick and a column index. The raw
 * cells come from CurveTradingManager by column index and are published through cells, trimmed to
 * the visible expiration row count. A change to the visible expirations refetches and retrims. A
 * change to the row count only retrims the cached raw cells.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;

import java.util.Collections;
import java.util.List;

public class CurveColumn extends BouleObject {
    public enum Property implements Key {
        cells
    }

    private final int columnIndex;
    /**
     * Cache of the full lookup result; cells holds the trimmed view that callers see.
     */
    private List<CurveCell> rawCells = Collections.emptyList();
    private final BouleReadOnlyWrapperProperty<List<CurveCell>> cells = new BouleReadOnlyWrapperProperty<>(this, Property.cells, Collections.emptyList());
    private final CurveTradingManager curveTradingManager;
    private final CurveTick rulerTick;

    public CurveColumn(CurveVisibleState visibleState, CurveTradingManager curveTradingManager, CurveTick rulerTick, int columnIndex) {
        this.curveTradingManager = curveTradingManager;
        this.rulerTick = rulerTick;
        this.columnIndex = columnIndex;

        registerForTearDown(visibleState.visibleExpirationsProperty().addSimpleListener( expirations -> updateAllTicks()));
        // Retrims without calling the trading manager, since only the count changed.
        registerForTearDown(visibleState.visibleExpirationRowCountProperty().addIntegerListener( visibleExpirationRowCount -> updateExpirationTicks(visibleExpirationRowCount)));

        // Fills cells at construction instead of waiting for the first expiration change.
        updateAllTicks();
    }

    private void setCells(List<CurveCell> cells) {
        this.cells.set(cells);
    }

    private void updateAllTicks() {
        updateRawTicks(curveTradingManager);
        // The row count is read from the trading manager's visible state, not from the
        // visibleState passed to the constructor.
        updateExpirationTicks(curveTradingManager.getVisibleState().getVisibleExpirationRowCount());
    }

    private void updateExpirationTicks(int visibleExpirationRowCount) {
        // With 5 raw cells and a count of 3, cells becomes the first 3; with a count of 8, all 5.
        // The subList is a view backed by rawCells, and a negative count makes subList throw.
        setCells(rawCells.size() <= visibleExpirationRowCount? rawCells : rawCells.subList(0, visibleExpirationRowCount));
    }

    private void updateRawTicks(CurveTradingManager curveTradingManager) {
        rawCells = curveTradingManager.lookupCellsForColumnIndex(columnIndex);
    }

    public ReadOnlyProperty<List<CurveCell>> cellsProperty() {
        return cells.getReadOnlyProperty();
    }

    public List<CurveCell> getCells() {
        return cells.get();
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public double getRulerPrice() {
        return rulerTick.getActualPrice();
    }

    public CurveTick getRulerTick() {
        return rulerTick;
    }

    public String getStrikeRulerLabel() {
        return rulerTick.getLabel();
    }
}
