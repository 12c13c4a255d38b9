/*
 * Creates DeltaEtfEquivalentColumnRender.Cell objects, combining a run loop and session from
 * providers with the column metadata passed by the caller.
 */
package tasty.ui.position;

import com.cylania.net.AppSession;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.position.model.BasePositionRowEntry;

public final class DeltaEtfEquivalentColumnRender_Cell_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  public DeltaEtfEquivalentColumnRender_Cell_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Reads both providers on every call, then builds a new Cell for the given column.
   */
  public DeltaEtfEquivalentColumnRender.Cell get(BouleColumnMeta<BasePositionRowEntry> columnMeta) {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), columnMeta);
  }

  public static DeltaEtfEquivalentColumnRender_Cell_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    return new DeltaEtfEquivalentColumnRender_Cell_Factory(runLoopProvider, appSessionProvider);
  }

  /**
   * Builds a Cell straight from the given values, with no providers involved.
   */
  public static DeltaEtfEquivalentColumnRender.Cell newInstance(RunLoop runLoop, AppSession appSession,
      BouleColumnMeta<BasePositionRowEntry> columnMeta) {
    return new DeltaEtfEquivalentColumnRender.Cell(runLoop, appSession, columnMeta);
  }
}
