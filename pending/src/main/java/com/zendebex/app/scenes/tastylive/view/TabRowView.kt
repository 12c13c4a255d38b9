package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.Icon
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.tastylive.Tab
import com.zendebex.app.scenes.tastylive.TabModel

fun TabsView(tabModels: List<TabModel>, selectedTab: Tab, onTabClick: (Tab) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-108753615)
    var dirty = changed
    // Each parameter owns a bit pair in changed; when the caller gave no stability info (pair is
    // zero), the composer compares the value itself and records 4/2, 32/16 or 256/128 as
    // changed/unchanged.
    if (changed and 6 == 0) {
        dirty = (if (restartComposer.changedInstance(tabModels)) 4 else 2) or changed
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (restartComposer.changed(selectedTab)) 32 else 16
    }
    if (changed and 384 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onTabClick)) 256 else 128
    }
    // Skips the whole body when no argument changed and the composer allows skipping; bits 146
    // mean all three parameters were reported as unchanged.
    if (dirty and 147 == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(-108753615, dirty, -1, "com.zendebex.app.scenes.tastylive.view.TabsView (TabRowView.kt:25)")
        }
        // Row container holding the tab row
        val rowModifier = Modifier
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, restartComposer, 0)
        val compositeKeyHash = restartComposer.compoundKeyHash
        val map = restartComposer.currentCompositionLocalMap
        val modifier = restartComposer.materializeModifier(rowModifier)
        val factory = ComposeUiNode.Companion
        val constructor = factory.Constructor
        // Row content must be emitted into a composer whose applier fits layout nodes; otherwise
        // composition fails here.
        if (restartComposer.applier !is androidx.compose.runtime.Applier<*>) {
            invalidApplier()
        }
        restartComposer.startReusableNode()
        // On first insertion a new layout node is created from the constructor; on recomposition
        // the existing node is reused.
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val updater = Updater<ComposeUiNode>(restartComposer)
        updater.set(measurePolicy, factory.SetMeasurePolicy)
        updater.set(map, factory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = factory.SetCompositeKeyHash
        // The composite key hash is written again only on insertion or when it changed, avoiding
        // redundant node updates.
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            restartComposer.updateRememberedValue(compositeKeyHash)
            restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        updater.set(modifier, factory.SetModifier)
        TabRow(
            selectedTab.value,
            null,
            AppTheme.appColors.colorBackgroundGeneralSurface01,
            0L,
            rememberComposableLambda(896734051, true, { tabPositions: List<TabPosition>, indicatorComposer: Composer, indicatorChanged: Int ->
                if (isTraceInProgress()) {
                    traceEventStart(896734051, indicatorChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous> (TabRowView.kt:31)")
                }
                // Indicator under the selected tab
                val tabRowDefaults = TabRowDefaults
                // The indicator reads tabPositions by selectedTab.value, so that value must be a
                // valid index into the tab list or the lookup throws.
                tabRowDefaults.Indicator(
                    with(tabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions.get(selectedTab.value)) },
                    Dp(2),
                    AppTheme.appColors.colorTextIconGeneralPrimary,
                    indicatorComposer,
                    TabRowDefaults.`$stable` shl 9 or 48,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }, restartComposer, 54),
            `ComposableSingletons$TabRowViewKt`.`lambda-1`,
            rememberComposableLambda(1125818723, true, { tabsComposer: Composer, tabsChanged: Int ->
                if (tabsChanged and 3 == 2 && tabsComposer.skipping) {
                    tabsComposer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1125818723, tabsChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous> (TabRowView.kt:44)")
                    }
                    for (tabModel in tabModels) {
                        // Identity comparison: a tab counts as selected only when selectedTab is
                        // the same instance as tabModel.tab, so equal but distinct values are
                        // never highlighted.
                        val selected = selectedTab === tabModel.tab
                        // Remembered click handler for this tab
                        tabsComposer.startReplaceGroup(-1878271458)
                        // The cached click lambda is rebuilt only when onTabClick or tabModel
                        // differs from the previous composition, so tabs keep the same handler
                        // instance across recompositions otherwise.
                        val invalid = tabsComposer.changed(onTabClick) or tabsComposer.changed(tabModel)
                        var onClick = tabsComposer.rememberedValue()
                        // An empty slot on first composition also forces creation of the handler,
                        // even when nothing is reported as changed.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = { onTabClick.invoke(tabModel.tab) }
                            tabsComposer.updateRememberedValue(onClick)
                        }
                        tabsComposer.endReplaceGroup()
                        androidx.compose.material.Tab(
                            selected,
                            onClick as Function0<Unit>,
                            rememberComposableLambda(1111504757, true, { textComposer: Composer, textChanged: Int ->
                                if (textChanged and 3 == 2 && textComposer.skipping) {
                                    textComposer.skipToGroupEnd()
                                } else {
                                    if (isTraceInProgress()) {
                                        traceEventStart(1111504757, textChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TabRowView.kt:60)")
                                    }
                                    val tabTextStyle = followFontStyle(
                                            AppTypography.Typography.medium525,
                                            textComposer,
                                            6
                                        ).copy(color = if (selectedTab === tabModel.tab) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary)
                                    Text(
                                        stringResource(tabModel.title, textComposer, 0),
                                        null,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        tabTextStyle,
                                        textComposer,
                                        0,
                                        0,
                                        65534
                                    )
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                }
                            }, tabsComposer, 54),
                            rememberComposableLambda(-1044622666, true, { iconComposer: Composer, iconChanged: Int ->
                                if (iconChanged and 3 == 2 && iconComposer.skipping) {
                                    iconComposer.skipToGroupEnd()
                                } else {
                                    if (isTraceInProgress()) {
                                        traceEventStart(-1044622666, iconChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TabRowView.kt:49)")
                                    }
                                    Icon(
                                        painterResource(tabModel.icon, iconComposer, 0),
                                        null,
                                        null,
                                        if (selectedTab === tabModel.tab) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary,
                                        iconComposer,
                                        48,
                                        4
                                    )
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                }
                            }, tabsComposer, 54),
                            null,
                            false,
                            null,
                            0L,
                            0L,
                            tabsComposer,
                            3456,
                            496
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }, restartComposer, 54),
            restartComposer,
            1794048,
            10
        )
        restartComposer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // The restart scope re-invokes TabsView with the same arguments when its state is invalidated;
    // changed or 1 marks the call as forced.
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { scopeComposer: Composer, _: Int ->
            TabsView(
                tabModels,
                selectedTab,
                onTabClick,
                scopeComposer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}

/**
 * Tab order here is the order shown in the row: Trades first, then Traders.
 */
fun tabModels(): List<TabModel> {
    return listOf(
        TabModel(
            R.drawable.ic_trades,
            R.string.follow_trades,
            Tab.Trades
        ),
        TabModel(
            R.drawable.ic_traders,
            R.string.follow_traders,
            Tab.Traders
        )
    )
}
