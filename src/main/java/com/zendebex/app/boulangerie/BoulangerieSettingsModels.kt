/*
 * Holds three Lazy settings dependencies, deferring each until its get() is called.
 */
package com.zendebex.app.boulangerie

import com.cylania.ui.manager.SecureCredentialsStorageManager
import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.preference.LocalPreferences
import tasty.mobile.session.SessionFacade

/**
 * The properties are var, so a wrapper can be replaced after injection, which also changes the
 * equals and hashCode results.
 */
data class BoulangerieSettingsModels @Inject constructor(
    var sessionFacade: Lazy<SessionFacade>,
    var secureCredentialsStorageManager: Lazy<SecureCredentialsStorageManager>,
    var localPreferences: Lazy<LocalPreferences>
)
