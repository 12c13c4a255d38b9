/*
 * Builds RecentSymbolsManager instances for Dagger. Each get call asks the stored provider for a
 * SelectedSecurityManager and hands it to newInstance, which calls the constructor directly.
 */
package tasty.ui;

import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSymbolsManager_Factory implements Factory<RecentSymbolsManager> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public RecentSymbolsManager_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public RecentSymbolsManager get() {
    // The dependency is resolved on each call, not when the factory is built.
    return newInstance(selectedSecurityManagerProvider.get());
  }

  /**
   * Static entry point for wiring code; it only wraps the provider.
   */
  public static RecentSymbolsManager_Factory create(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new RecentSymbolsManager_Factory(selectedSecurityManagerProvider);
  }

  public static RecentSymbolsManager newInstance(
      SelectedSecurityManager selectedSecurityManager) {
    return new RecentSymbolsManager(selectedSecurityManager);
  }
}
