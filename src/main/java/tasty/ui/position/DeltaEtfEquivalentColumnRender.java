/*
 * Supplies the delta column's cell and header text in the positions table, adding an
 * ETF-equivalent marker when the account preference for futures is on. The base class owns one
 * run-loop updater. A change to any property it watches schedules the subclass's recompute method.
 * It also follows the session's current account preferences, moving its preference listener from
 * the old object to the new one. Cell watches its row entry and, for futures rows, the contract
 * details, and publishes a suffix and a tooltip. Header watches its title type and publishes a
 * title that may carry a prefix. Factory picks the Cell or Header for the two supported delta
 * column types.
 */
package tasty.ui.position;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.TwSymbolUtil;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;
import tasty.runloop.RunLoop;
import tasty.ui.boule.SimpleUiTextProperty;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

public abstract class DeltaEtfEquivalentColumnRender extends BouleObject {
  /**
   * Suffix a cell shows in place of the plain "Δ" when the row is a futures position and the
   * preference is on.
   */
  static String DELTA_ETF_EQUIV = "EΔ";

  /**
   * Each property registered with on(...) schedules onDeltaEtfEquivalentForFuturesUpdated on the
   * run loop. The updater is torn down together with this object.
   */
  protected final RunLoopUpdater deltaEtfEquivalentUpdater;
  /**
   * Null when the session has no preferences; showDeltaEtfForFutures then reads as false.
   */
  protected AccountPreferences accountPreferences;

  private final BouleColumnMeta<BasePositionRowEntry> columnMeta;

  DeltaEtfEquivalentColumnRender(
      AppSession appSession,
      BouleColumnMeta<BasePositionRowEntry> columnMeta,
      RunLoop runLoop) {
    this.columnMeta = columnMeta;
    // The updater must exist before setAccountPreferences runs, because that method registers the
    // preference property with it.
    deltaEtfEquivalentUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::onDeltaEtfEquivalentForFuturesUpdated));
    // Attaching the first preferences also schedules the first recompute when they are non-null,
    // so the text is filled without waiting for a change.
    setAccountPreferences(appSession.getAccountPreferences());

    // Tearing down stops the scheduled updates and removes the session listener, so a discarded
    // renderer no longer reacts to preference switches.
    registerForTearDown(BouleUtil.multiTearDown(
        deltaEtfEquivalentUpdater,
        appSession.accountPreferencesProperty().addSimpleListener(this::setAccountPreferences)
    ));
  }

  /**
   * Unregisters the old preferences before storing the new ones, so only the current object drives
   * updates. It then schedules a recompute so the text picks up the new object's value at once.
   * With null, nothing is attached and the feature reads as off.
   */
  private void setAccountPreferences(AccountPreferences accountPreferences) {
    NullableUtil.ifPresent(this.accountPreferences, prefs -> {
      deltaEtfEquivalentUpdater.off(prefs.showDeltaEtfEquivalentForFuturesProperty().valueProperty());
    });
    this.accountPreferences = accountPreferences;
    NullableUtil.ifPresent(accountPreferences, prefs -> {
      deltaEtfEquivalentUpdater.on(prefs.showDeltaEtfEquivalentForFuturesProperty().valueProperty()).schedule();
    });
  }

  public BouleColumnMeta<BasePositionRowEntry> getColumnMeta() {
    return columnMeta;
  }

  protected abstract void onDeltaEtfEquivalentForFuturesUpdated();

  /**
   * Null-safe: no preferences means the plain delta display.
   */
  boolean showDeltaEtfForFutures() {
    return accountPreferences != null && accountPreferences.isShowDeltaEtfEquivalentForFutures();
  }

  /**
   * Builds the tooltip, for example "ETF Equiv: " followed by the translated symbol of the
   * contract's ETF equivalent. Returns null when either the contract or its ETF equivalent is
   * missing.
   */
  private static String extractEtfEquivSymbol(FuturesContract futuresContract) {
    if (futuresContract == null) return null;
    FuturesContract.EtfEquivalent etfEquivalent = futuresContract.getEtfEquivalent();
    if (etfEquivalent == null) return null;
    return "ETF Equiv: " + TwSymbolUtil.INSTANCE.translate(etfEquivalent.getSecurity());
  }

  /**
   * Per-row renderer whose suffix and tooltip are recomputed whenever the row entry, its futures
   * contract details or the preference changes.
   */
  public static class Cell extends DeltaEtfEquivalentColumnRender {
    private final BouleProperty<BasePositionRowEntry> positionRowEntry
        = new BouleProperty<>(this, Property.positionRowEntry);

    private final SimpleUiTextProperty<Cell> deltaTextSuffix
        = new SimpleUiTextProperty<>(this, Property.deltaTextSuffix);
    private final SimpleUiTextProperty<Cell> deltaTooltipText
        = new SimpleUiTextProperty<>(this, Property.deltaTooltipText);

    Cell(RunLoop runLoop, AppSession appSession, BouleColumnMeta<BasePositionRowEntry> columnMeta) {
      super(appSession, columnMeta, runLoop);
      // Swapping the row entry triggers a recompute, so a reused cell never keeps text from its
      // previous row.
      deltaEtfEquivalentUpdater.on(positionRowEntry);

      // Moves the contract-details subscription from the old entry to the new one. Only futures
      // rows subscribe, since only they read the contract details for the tooltip. A non-futures
      // entry is therefore left unwatched.
      registerForTearDown(
          positionRowEntry.addListener((oldEntry, newEntry) -> {
            if (isFuturesAssetType(oldEntry)) {
              deltaEtfEquivalentUpdater.off(oldEntry, PositionStatistics.Property.futuresContractDetails);
            }
            if (isFuturesAssetType(newEntry)) {
              deltaEtfEquivalentUpdater.on(newEntry, PositionStatistics.Property.futuresContractDetails);
            }
          }));
    }

    /**
     * False for a null entry or a null security, so callers need no separate null check.
     */
    private static boolean isFuturesAssetType(BasePositionRowEntry rowEntry) {
      return rowEntry != null && rowEntry.getSecurity() != null && rowEntry.getSecurity().getAssetType().isFutures();
    }

    private void setDeltaTextSuffix(String value) {
      deltaTextSuffix.set(value);
    }

    private void setDeltaTooltipText(String value) {
      deltaTooltipText.set(value);
    }

    public SimpleUiTextProperty<Cell>.ReadOnly deltaTextSuffixProperty() {
      return deltaTextSuffix.getReadOnlyProperty();
    }

    public SimpleUiTextProperty<Cell>.ReadOnly deltaTooltipTextProperty() {
      return deltaTooltipText.getReadOnlyProperty();
    }

    public String getDeltaTextSuffix() {
      return deltaTextSuffix.get();
    }

    public String getDeltaTooltipText() {
      return deltaTooltipText.get();
    }

    public BasePositionRowEntry getPositionRowEntry() {
      return positionRowEntry.get();
    }

    /**
     * Picks one of three outcomes. A missing entry, statistics or security clears both texts. A
     * futures row with the preference on gets "EΔ" and the ETF tooltip. Any other row, such as a
     * futures row with the preference off or an equity row, gets "Δ" and no tooltip.
     */
    @Override
    protected void onDeltaEtfEquivalentForFuturesUpdated() {
      BasePositionRowEntry entry = getPositionRowEntry();
      if (entry == null || entry.getPositionStatistics() == null || entry.getSecurity() == null) {
        setDeltaTextSuffix(null);
        setDeltaTooltipText(null);
      } else if (isFuturesAssetType(entry) && showDeltaEtfForFutures()) {
        setDeltaTextSuffix(DELTA_ETF_EQUIV);
        setDeltaTooltipText(extractEtfEquivSymbol(entry.getPositionStatistics().getFuturesContractDetails()));
      } else {
        setDeltaTextSuffix("Δ");
        setDeltaTooltipText(null);
      }
    }

    public BouleProperty<BasePositionRowEntry> positionRowEntryProperty() {
      return positionRowEntry;
    }

    public void setPositionRowEntry(BasePositionRowEntry entry) {
      positionRowEntry.set(entry);
    }

    /**
     * Keys that identify this cell's observable properties.
     */
    public enum Property implements Key {
      positionRowEntry,
      deltaTextSuffix,
      deltaTooltipText,
    }
  }

  /**
   * Column header whose text is the column title, prefixed when the futures ETF preference is on.
   */
  public static class Header extends DeltaEtfEquivalentColumnRender {
    private final SimpleUiTextProperty<Header> headerText
        = new SimpleUiTextProperty<>(this, Property.headerText);
    /**
     * Starts as COMPACT until the table sets another title type.
     */
    private final BouleProperty<TitleType> headerTitleType
        = new BouleProperty<>(this, Property.headerTitleType, TitleType.COMPACT);

    private final TitleLookup columnTitleLookup;
    /**
     * Prepended to the title when the preference is on; it comes from Factory.headerForColumn.
     */
    final String etfHeaderPrefix;

    Header(RunLoop runLoop, AppSession appSession, BouleColumnMeta<BasePositionRowEntry> columnMeta, String etfHeaderPrefix) {
      super(appSession, columnMeta, runLoop);
      this.columnTitleLookup = columnMeta.getTitleLookup();
      this.etfHeaderPrefix = etfHeaderPrefix;

      // Recomputes on title type changes; preference changes are already watched by the base
      // class.
      deltaEtfEquivalentUpdater.on(headerTitleType);
    }

    private void setHeaderText(String value) {
      headerText.set(value);
    }

    public String getHeaderText() {
      return headerText.get();
    }

    public TitleType getHeaderTitleType() {
      return headerTitleType.get();
    }

    public SimpleUiTextProperty<Header>.ReadOnly headerTextProperty() {
      return headerText.getReadOnlyProperty();
    }

    public BouleProperty<TitleType> headerTitleTypeProperty() {
      return headerTitleType;
    }

    /**
     * Looks up the title for the current type, for example base "T" with prefix "ETF " gives "ETF
     * T" when the preference is on and "T" when it is off.
     */
    @Override
    protected void onDeltaEtfEquivalentForFuturesUpdated() {
      String base = columnTitleLookup.getTitle(getHeaderTitleType());
      setHeaderText(showDeltaEtfForFutures() ? etfHeaderPrefix + base : base);
    }

    public void setHeaderTitleType(TitleType titleType) {
      headerTitleType.set(titleType);
    }

    public enum Property implements Key {
      headerText,
      headerTitleType,
    }
  }

  /**
   * Injected entry point for building renderers; it passes the shared run loop and session into
   * each new Cell or Header.
   */
  @Reusable
  public static class Factory {
    private final RunLoop runLoop;
    private final AppSession appSession;

    @Inject
    Factory(RunLoop runLoop, AppSession appSession) {
      this.runLoop = runLoop;
      this.appSession = appSession;
    }

    /**
     * Both delta column types use the same Cell logic. Any other column type throws
     * IllegalArgumentException.
     */
    public Cell cellForColumn(BouleColumnMeta<BasePositionRowEntry> columnMeta) {
      BouleColumnType boulColumnType = columnMeta.getColumnType();
      if (PositionRowColumnType.DELTA_NET == boulColumnType ||
          PositionRowColumnType.DELTA_PER_QTY == boulColumnType) {
        return new Cell(runLoop, appSession, columnMeta);
      } else {
        throw new IllegalArgumentException("Unsupported column type: " + boulColumnType);
      }
    }

    /**
     * The prefix depends on the column: net delta gets "ETF " and per-quantity delta gets "/ ETF
     * ". Any other type throws IllegalArgumentException.
     */
    public Header headerForColumn(BouleColumnMeta<BasePositionRowEntry> columnMeta) {
      BouleColumnType boulColumnType = columnMeta.getColumnType();
      if (PositionRowColumnType.DELTA_NET == boulColumnType) {
        return new Header(runLoop, appSession, columnMeta, "ETF ");
      } else if (PositionRowColumnType.DELTA_PER_QTY == boulColumnType) {
        return new Header(runLoop, appSession, columnMeta, "/ ETF ");
      } else {
        throw new IllegalArgumentException("Unsupported column type: " + boulColumnType);
      }
    }
  }
}
