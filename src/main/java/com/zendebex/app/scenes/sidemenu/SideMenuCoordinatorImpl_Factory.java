/*
 * Builds SideMenuCoordinatorImpl objects for Dagger from six providers held in final fields. get()
 * resolves the session facade, analytics manager, home coordinator and app coordinator
 * immediately. The fragment manager and activity providers are passed through unresolved, so the
 * coordinator decides when, or whether, to look those two up. create mirrors the constructor,
 * while newInstance takes the two providers plus four resolved values.
 */
package com.zendebex.app.scenes.sidemenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zendebex.app.AppCoordinator;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.session.SessionFacade;

public final class SideMenuCoordinatorImpl_Factory implements Factory {

    /**
     * This field and appActivityProvider are forwarded as providers and never resolved here. As a
     * result, get() can run before any fragment manager or activity is available.
     */
    private final Provider<FragmentManager> supportFragmentManagerProvider;
    private final Provider<AppCompatActivity> appActivityProvider;
    private final Provider<SessionFacade> sessionFacadeProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<HomeCoordinator> homeCoordinatorProvider;
    private final Provider<AppCoordinator> appCoordinatorProvider;

    /**
     * Keeps all six providers without resolving or checking them.
     */
    public SideMenuCoordinatorImpl_Factory(Provider<FragmentManager> supportFragmentManagerProvider,
                                                  Provider<AppCompatActivity> appActivityProvider,
                                                  Provider<SessionFacade> sessionFacadeProvider,
                                                  Provider<AnalyticsManager> analyticsManagerProvider,
                                                  Provider<HomeCoordinator> homeCoordinatorProvider,
                                                  Provider<AppCoordinator> appCoordinatorProvider) {

        this.supportFragmentManagerProvider = supportFragmentManagerProvider;
        this.appActivityProvider = appActivityProvider;
        this.sessionFacadeProvider = sessionFacadeProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.homeCoordinatorProvider = homeCoordinatorProvider;
        this.appCoordinatorProvider = appCoordinatorProvider;
    }

    /**
     * Only four of the six providers are resolved, left to right: session facade, analytics
     * manager, home coordinator, then app coordinator. An exception from any of them stops
     * construction before the later ones run. The fragment manager and activity providers are
     * handed over as they are, so a failure to supply them can only surface once the coordinator
     * calls get() on them.
     */
    @Override
    public SideMenuCoordinatorImpl get() {

        return newInstance(supportFragmentManagerProvider,
                                    appActivityProvider,
                                    sessionFacadeProvider.get(),
                                    analyticsManagerProvider.get(),
                                    homeCoordinatorProvider.get(),
                                    appCoordinatorProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static SideMenuCoordinatorImpl_Factory create(Provider<FragmentManager> supportFragmentManagerProvider,
                                                                Provider<AppCompatActivity> appActivityProvider,
                                                                Provider<SessionFacade> sessionFacadeProvider,
                                                                Provider<AnalyticsManager> analyticsManagerProvider,
                                                                Provider<HomeCoordinator> homeCoordinatorProvider,
                                                                Provider<AppCoordinator> appCoordinatorProvider) {

        return new SideMenuCoordinatorImpl_Factory(supportFragmentManagerProvider,
                                                          appActivityProvider,
                                                          sessionFacadeProvider,
                                                          analyticsManagerProvider,
                                                          homeCoordinatorProvider,
                                                          appCoordinatorProvider);
    }

    /**
     * The first two parameters stay providers while the other four are plain values. A caller
     * building a coordinator by hand must therefore wrap its fragment manager and activity in
     * providers.
     */
    public static SideMenuCoordinatorImpl newInstance(Provider<FragmentManager> supportFragmentManagerProvider,
                                                              Provider<AppCompatActivity> appActivityProvider,
                                                              SessionFacade sessionFacade,
                                                              AnalyticsManager analyticsManager,
                                                              HomeCoordinator homeCoordinator,
                                                              AppCoordinator appCoordinator) {

        return new SideMenuCoordinatorImpl(supportFragmentManagerProvider,
                                                         appActivityProvider,
                                                         sessionFacade,
                                                         analyticsManager,
                                                         homeCoordinator,
                                                         appCoordinator);
    }
}
