/*
 * Groups five Dagger-injected providers for position tables, selection and column rendering, so
 * one injected object can pass them all on. Each is wrapped in Lazy, so nothing is built until its
 * get() is called.
 */
package com.zendebex.app.boulangerie

import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.ui.position.DeltaEtfEquivalentColumnRender
import tasty.ui.position.PositionManager
import tasty.ui.position.PositionTablePreferences
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager
import tasty.ui.position.model.BasePositionRowEntry

/**
 * The generated equals and hashCode compare the Lazy wrappers themselves, not the objects they
 * produce.
 */
data class BoulangeriePositionsModels @Inject constructor(
    val positionsTableConfigurationManager: Lazy<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>>,
    val positionManager: Lazy<PositionManager>,
    val selectedPositionsManager: Lazy<SelectedPositionsManager>,
    val underlyingPositionEntriesMapManager: Lazy<UnderlyingPositionEntriesMapManager>,
    val deltaEtfEquivalentColumnRenderFactory: Lazy<DeltaEtfEquivalentColumnRender.Factory>
)
