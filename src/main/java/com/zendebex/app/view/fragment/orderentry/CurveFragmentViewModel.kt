/*
 * Turns the session's order entry preferences into one shared LiveData with null values filtered
 * out. Each show flag is then derived from it through switchMap, so a flag stream moves to the
 * newest preferences object whenever the session emits a different one.
 */
package com.zendebex.app.view.fragment.orderentry

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cylania.net.AppSession
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.zendebex.app.extension.filterNotNull
import com.zendebex.app.util.asLiveData
import javax.inject.Inject
import tasty.mobile.MobileAppSession

// Exposes which order entry views are shown, following the session's order entry preferences

class CurveFragmentViewModel @Inject constructor(
        appSession: MobileAppSession): ViewModel() {

    // MARK: Live data

    private val orderEntryViewPreferencesLiveData =
            appSession.asLiveData(AppSession.Property.orderEntryPreferences, {
                // Supplies the session's current preferences as the emitted value; filterNotNull
                // keeps every switchMap block below from receiving a null preferences object.
                appSession.orderEntryViewPreferences
            }).filterNotNull()

    /**
     * switchMap stops observing the previous preferences object once a new one arrives, so changes
     * on a replaced object no longer reach observers.
     */
    val showZoneViewLiveData = orderEntryViewPreferencesLiveData.switchMap { viewPreferences ->
        viewPreferences.asLiveData(OrderEntryViewPreferences.Property.showZoneView, {
            viewPreferences.showZoneView
        })
    }

    val showCurveViewLiveData = orderEntryViewPreferencesLiveData.switchMap { viewPreferences ->
        viewPreferences.asLiveData(OrderEntryViewPreferences.Property.showCurveView, {
            viewPreferences.showCurveView
        })
    }

    val showWorkingViewLiveData = orderEntryViewPreferencesLiveData.switchMap { viewPreferences ->
        viewPreferences.asLiveData(OrderEntryViewPreferences.Property.showWorkingView, {
            viewPreferences.showWorkingView
        })
    }

    val showPositionViewLiveData = orderEntryViewPreferencesLiveData.switchMap { viewPreferences ->
        viewPreferences.asLiveData(OrderEntryViewPreferences.Property.showPositionView, {
            viewPreferences.showPositionView
        })
    }

    val showHighPercentageViewLiveData = orderEntryViewPreferencesLiveData.switchMap { viewPreferences ->
        viewPreferences.asLiveData(OrderEntryViewPreferences.Property.showHighPercentageView, {
            viewPreferences.showHighPercentageView
        })
    }

    val showLowPercentageViewLiveData = orderEntryViewPreferencesLiveData.switchMap { viewPreferences ->
        viewPreferences.asLiveData(OrderEntryViewPreferences.Property.showLowPercentageView, {
            // In each flag, the property key and the getter must name the same flag, or the stream
            // would react to one property while emitting another.
            viewPreferences.showLowPercentageView
        })
    }

}
