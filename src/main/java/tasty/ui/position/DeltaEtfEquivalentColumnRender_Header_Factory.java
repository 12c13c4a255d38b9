/*
 * Creates DeltaEtfEquivalentColumnRender.Header objects from a provided run loop and session plus
 * caller-supplied column metadata and header prefix. The prefix is passed through unchanged and
 * becomes the text prepended to the title when the preference is on.
 */
package tasty.ui.position;

import com.cylania.net.AppSession;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.position.model.BasePositionRowEntry;

public final class DeltaEtfEquivalentColumnRender_Header_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  public DeltaEtfEquivalentColumnRender_Header_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Reads both providers on every call, then builds a new Header for the given column and prefix.
   */
  public DeltaEtfEquivalentColumnRender.Header get(BouleColumnMeta<BasePositionRowEntry> columnMeta,
      String etfHeaderPrefix) {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), columnMeta, etfHeaderPrefix);
  }

  public static DeltaEtfEquivalentColumnRender_Header_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider) {
    return new DeltaEtfEquivalentColumnRender_Header_Factory(runLoopProvider, appSessionProvider);
  }

  /**
   * Builds a Header straight from the given values, with no providers involved.
   */
  public static DeltaEtfEquivalentColumnRender.Header newInstance(RunLoop runLoop, AppSession appSession,
      BouleColumnMeta<BasePositionRowEntry> columnMeta, String etfHeaderPrefix) {
    return new DeltaEtfEquivalentColumnRender.Header(runLoop, appSession, columnMeta, etfHeaderPrefix);
  }
}
