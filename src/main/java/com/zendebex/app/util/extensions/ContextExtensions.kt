package com.zendebex.app.util.extensions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences DataStore, keyed by DataStoreKeys. The delegate keeps a single
 * instance per process, whichever context it is read through.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
