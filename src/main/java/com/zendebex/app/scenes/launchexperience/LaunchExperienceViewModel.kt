/*
 * Backs the launch onboarding screen. On construction it loads the mobile onboarding entry from
 * the content service into an observable page list. It then sends user taps to one of three
 * places: an in-app URL launch, the auth coordinator's account-opening web view, or the app
 * coordinator's login route.
 */
package com.zendebex.app.scenes.launchexperience

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.contentstack.MobileOnboardingContentStackIdentifier.MOBILE_ONBOARDING
import com.zendebex.app.AppCoordinator
import com.zendebex.app.extension.notifyFailElse
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.login.AuthCoordinator
import com.zendebex.app.util.launchUrl

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class LaunchExperienceViewModel @Inject constructor(
    override val coordinator: BaseCoordinator<AuthCoordinator.Route>,
    private val appCoordinator: AppCoordinator,
    private val contentStackService: ContentStackService,
    @Named("appActivity") val appActivityProvider: Provider<AppCompatActivity>,
) : RoutableViewModel<AuthCoordinator.Route>() {
    /**
     * A Compose snapshot list, so composables reading it recompose once the fetch fills it; it
     * starts empty and is only filled inside the fetch callback.
     */
    val pages: SnapshotStateList<LaunchExperiencePageData> = mutableStateListOf()

    init {
        fetchOnboardingPages()
    }

    private fun fetchOnboardingPages() {
        // Clearing before adding makes each delivered entry replace the pages rather than append
        // to them, so a repeated callback cannot duplicate pages.
        contentStackService.fetchEntry(MOBILE_ONBOARDING).notifyFailElse { wrs ->
            pages.clear()
            pages.addAll(wrs.value.entries.map {
                // Copies each entry's fields in order into page data, converting the page field
                // with toInt.
                LaunchExperiencePageData(
                    it.page.toInt(),
                    it.title,
                    it.subtitle,
                    it.caption,
                    it.linkedText,
                    it.link,
                )
            })
        }
    }

    fun onClickLink(url: String) {
        appActivityProvider.get().launchUrl(url, null, true)
    }

    /**
     * Account opening is routed through the injected auth coordinator, while sign-in goes through
     * the app-wide coordinator instead.
     */
    fun onClickOpenAccount() {
        coordinator.trigger(AuthCoordinator.Route.AccountOpeningWebView)
    }

    fun onClickSignIn() {
        appCoordinator.trigger(AppCoordinator.Route.Login(false))
    }
}
