/*
 * Builds UnifiedAccountsManager instances for the dependency graph from eight providers, one per
 * constructor argument. Each get call asks every provider for a value, so whether dependencies are
 * shared between managers depends on how those providers are scoped. create wraps a set of
 * providers, and newInstance builds a manager directly from ready values.
 */
package tasty.ui.account;

import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class UnifiedAccountsManager_Factory implements Factory {
	private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

	private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

	private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

	private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

	private final Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

	private final Provider<AppSession> appSessionProvider;

	private final Provider<AppTwSession> appTwSessionProvider;

	private final Provider<RunLoop> runLoopProvider;

	/**
	 * Only stores the providers; nothing is resolved until get is called.
	 */
	public UnifiedAccountsManager_Factory(
			Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
			Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
			Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
			Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
			Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
			Provider<AppSession> appSessionProvider,
			Provider<AppTwSession> appTwSessionProvider,
			Provider<RunLoop> runLoopProvider) {
		this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
		this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
		this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
		this.orderStatusesManagerProvider = orderStatusesManagerProvider;
		this.brokerageAlertManagerProvider = brokerageAlertManagerProvider;
		this.appSessionProvider = appSessionProvider;
		this.appTwSessionProvider = appTwSessionProvider;
		this.runLoopProvider = runLoopProvider;
	}

	/**
	 * Resolves all eight providers in constructor order on every call, so each call builds a new
	 * manager with its own observers.
	 */
	@Override
	public UnifiedAccountsManager get() {
		return newInstance(
				selectedAccountsManagerProvider.get(),
				selectedSecurityManagerProvider.get(),
				positionEntriesMapManagerProvider.get(),
				orderStatusesManagerProvider.get(),
				brokerageAlertManagerProvider.get(),
				appSessionProvider.get(),
				appTwSessionProvider.get(),
				runLoopProvider.get());
	}

	/**
	 * Static entry point equivalent to the constructor, taking the providers in the same order.
	 */
	public static UnifiedAccountsManager_Factory create(
			Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
			Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
			Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
			Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
			Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
			Provider<AppSession> appSessionProvider,
			Provider<AppTwSession> appTwSessionProvider,
			Provider<RunLoop> runLoopProvider) {
		return new UnifiedAccountsManager_Factory(selectedAccountsManagerProvider, selectedSecurityManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, brokerageAlertManagerProvider, appSessionProvider, appTwSessionProvider, runLoopProvider);
	}

	/**
	 * Builds a manager from values that have already been resolved, with no providers involved.
	 */
	public static UnifiedAccountsManager newInstance(
			SelectedAccountsManager selectedAccountsManager,
			SelectedSecurityManager selectedSecurityManager,
			UnderlyingPositionEntriesMapManager positionEntriesMapManager,
			UnderlyingOrderStatusesManager orderStatusesManager,
			BrokerageAlertManager brokerageAlertManager,
			AppSession appSession,
			AppTwSession appTwSession,
			RunLoop runLoop) {
		return new UnifiedAccountsManager(selectedAccountsManager, selectedSecurityManager, positionEntriesMapManager, orderStatusesManager, brokerageAlertManager, appSession, appTwSession, runLoop);
	}
}
