/*
 * Root Dagger module for a signed-in session. It pulls in TwModule and the other feature modules,
 * and binds the session, OTP, secure-store and facade interfaces to their implementations. An
 * "isAdminMode" flag selects between the admin and regular session manager, session object and
 * login manager; this module fixes that flag to false. It also builds the adapter that shows the
 * "remember me" dialog and keeps, in AppPrefs, whether the user has already been asked.
 */
package com.zendebex.app.config

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.cylania.net.AppSession
import com.cylania.net.BasicCredentials
import com.cylania.trade.model.TradeSession
import com.cylania.tw.admin.AdminLoginManager
import com.cylania.tw.admin.AdminSession
import com.cylania.tw.admin.AdminSessionManager
import com.cylania.tw.config.TwEnvironment
import com.cylania.tw.config.TwProductionEnvironment
import com.cylania.tw.config.TwVastModule
import com.cylania.tw.net.AppTwSession
import com.cylania.tw.net.TwSession
import com.cylania.tw.ui.manager.TwLoginManager
import com.cylania.tw.ui.manager.TwOtpDelegate
import com.cylania.tw.ui.manager.TwOtpManager
import com.cylania.tw.ui.manager.TwSessionManager
import com.cylania.ui.manager.SecureCredentialsStorageManager
import com.cylania.util.RequestState
import com.zendebex.app.App
import com.zendebex.app.AppPrefs
import com.zendebex.app.R
import com.zendebex.app.boulangerie.AndroidLoginOtpManager
import com.zendebex.app.scenes.login.PinSecureCredentialStore
import com.zendebex.app.scenes.login.SecureCredentialsManager
import com.zendebex.app.scenes.login.SecureStore
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.TastytradeDialog
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import tasty.follow.config.FollowFeedEnvironment
import tasty.follow.config.FollowFeedModule
import tasty.follow.config.ProductionFollowFeedEnvironment
import tasty.mobile.MobileAppSession
import tasty.mobile.config.MobileAppTradingModule
import tasty.mobile.config.MobileBouleTableModule
import tasty.mobile.config.MobileCashManagementModule
import tasty.mobile.config.MobileNetModule
import tasty.mobile.config.MobilePreferenceModule
import tasty.mobile.config.SymbolSearchManagerModule
import tasty.mobile.session.AuthTokenSecureStore
import tasty.mobile.session.MobileSessionFacade
import tasty.mobile.session.SessionFacade
import tasty.mobile.tw.TwMobileLoginManager
import tasty.mobile.tw.TwMobileSessionManager
import tasty.ui.SecureCredentialsRequestAdapter
import tasty.ui.accessibility.AccessibilityIdentifier.APPROVE_QUICK_LOGIN_BUTTON
import tasty.ui.accessibility.AccessibilityIdentifier.DENY_QUICK_LOGIN_BUTTON

@Module(
    includes = [
        TwModule::class,
        TwVastModule::class,
        MobileNetModule::class,
        MobilePreferenceModule::class,
        MobileBouleTableModule::class,
        MobileAppTradingModule::class,
        FollowFeedModule::class,
        MobileCashManagementModule::class,
        SymbolSearchManagerModule::class])
abstract class TwSessionModule {

  /**
   * TradeSession and TwSession both resolve to AppTwSession, which in turn comes from
   * provideAppTwSession below.
   */
  @Binds
  @Reusable
  abstract fun bindsTradeSession(impl: AppTwSession): TradeSession

  @Binds
  @Reusable
  abstract fun bindsTwSession(impl: AppTwSession): TwSession

  @Binds
  @Reusable
  abstract fun bindsAppSession(impl: MobileAppSession): AppSession

  @Binds
  @Reusable
  abstract fun bindsSecureCredentialsManager(impl: SecureCredentialsManager): SecureCredentialsStorageManager

  /**
   * Singleton scope means every TwOtpManager request gets the same AndroidLoginOtpManager.
   */
  @Binds
  @Singleton
  abstract fun bindTwOtpManager(impl: AndroidLoginOtpManager): TwOtpManager

  /**
   * Unscoped, but it delegates to the singleton TwOtpManager binding, so TwOtpDelegate users get
   * that same instance.
   */
  @Binds
  abstract fun bindTwOtpDelegate(manager: TwOtpManager): TwOtpDelegate

  @Binds
  @Singleton
  abstract fun bindSecureStore(secureStore: SecureStore): AuthTokenSecureStore

  @Binds
  @Singleton
  abstract fun bindSessionFacade(sessionFacade: MobileSessionFacade): SessionFacade

  @Module
  companion object {

    /**
     * Providers are passed instead of instances so that only the chosen branch's manager is ever
     * built. As a singleton, the choice is made once for the component's life.
     */
    @Provides
    @Singleton
    fun provideTwSessionManager(
      sessionManager: Provider<TwMobileSessionManager>,
      adminSessionManager: Provider<AdminSessionManager>,
      @Named("isAdminMode") isAdminMode: Boolean
    ): TwSessionManager {
      return if (isAdminMode) {
        adminSessionManager.get()
      } else {
        sessionManager.get()
      }
    }

    /**
     * The return type is not written out, so the binding key is whatever Kotlin infers as the
     * common type of both branches. In the non-admin branch a new AppTwSession is created whenever
     * Dagger does not reuse a cached one.
     */
    @Provides
    @Reusable
    fun provideAppTwSession(
      @Named("isAdminMode") isAdminMode: Boolean,
      adminSession: Provider<AdminSession>
    ) = if (isAdminMode) {
      adminSession.get()
    } else {
      AppTwSession()
    }

    /**
     * Uses the same Provider pattern as provideTwSessionManager, so the unused login manager is
     * never constructed.
     */
    @Provides
    @Reusable
    fun provideLoginManager(
      loginManager: Provider<TwMobileLoginManager>,
      adminLoginManager: Provider<AdminLoginManager>,
      @Named("isAdminMode") isAdminMode: Boolean
    ): TwLoginManager =
        if (isAdminMode) {
          adminLoginManager.get()
        } else {
          loginManager.get()
        }

    @Provides
    @Reusable
    fun provideSecureCredentialsRequestAdapter(
      application: Application,
      appPrefs: AppPrefs,
      secureCredentialsManager: SecureCredentialsStorageManager
    ): SecureCredentialsRequestAdapter {
      // askToStoreCredentials returns its RequestState straight away. That state completes later,
      // when the user picks a button or when the storage attempt finishes.
      return object: SecureCredentialsRequestAdapter {
        override fun askToStoreCredentials(username: String, password: String): RequestState {
          // Assumes the injected Application is App; any other type throws ClassCastException.
          val app = application as App
          val requestState = RequestState()
          // The dialog is shown immediately on the current appActivity, which must be an
          // AppCompatActivity for the cast below to succeed.
          ZendeBexDialogFragment.newInstance()
              .setTitle(R.string.remember_me_dialog_title)
              .setMessage(R.string.remember_me_dialog_message)
              .setPositiveButtonText(R.string.remember_me_positive_button_text)
              .setPositiveButtonContentDescription(APPROVE_QUICK_LOGIN_BUTTON.identifier)
              .onPositiveButtonClick(
                {
                  val basicCredentials = BasicCredentials(username, password)
                  // Credentials are stored only on approval. When the storage request completes,
                  // the returned RequestState is synced with its outcome.
                  val storeCredentialsRequestState = secureCredentialsManager
                      .attemptToStoreCredentials(basicCredentials)
                  storeCredentialsRequestState.addCompleteListener(
                      { requestState.syncWithAnotherRequest(it) })
                  // Makes Unit the lambda's result instead of the value of the listener call
                  // above.
                  Unit
                })
              .setNegativeButtonText(R.string.remember_me_negative_button_text)
              .setNegativeButtonContentDescription(DENY_QUICK_LOGIN_BUTTON.identifier)
              .onNegativeButtonClick(
                  { requestState.setLoaded() }
              )
              .displayNow((app.appActivity as AppCompatActivity).getSupportFragmentManager())

          return requestState
        }

        /**
         * This flag is only read and written here; askToStoreCredentials never sets it, so callers
         * must call setDidAskUserToStoreCredentials themselves.
         */
        override fun didAskUserToStoreCredentials(): Boolean {
          return appPrefs.didAskToStoreCredentials
        }

        override fun setDidAskUserToStoreCredentials(value: Boolean) {
          appPrefs.didAskToStoreCredentials = value
        }
      }
    }

    /**
     * Hard-coded false, so the three admin-mode providers above always take the regular, non-admin
     * branch in this graph.
     */
    @Provides
    @Reusable
    @Named("isAdminMode")
    fun provideIsAdminMode(): Boolean {
      return false
    }

    /**
     * Everything injecting TwEnvironment, including provideRequestToReviewConfig in TwModule,
     * receives this production instance.
     */
    @Provides
    @Reusable
    fun providesTwEnvironment(): TwEnvironment {
      return TwProductionEnvironment()
    }

    @Provides
    @Reusable
    fun provideFollowFeedEnvironment(): FollowFeedEnvironment {
      return ProductionFollowFeedEnvironment()
    }

    @Reusable
    @Provides
    fun provideMobileAppSession(): MobileAppSession {
      return MobileAppSession()
    }

    @Reusable
    @Provides
    fun providePinSecureCredentialStore(): PinSecureCredentialStore {
      return PinSecureCredentialStore()
    }
  }
}
