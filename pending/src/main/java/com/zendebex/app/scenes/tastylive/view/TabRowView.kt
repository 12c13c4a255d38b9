package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.material.TabPosition
import androidx.compose.material.a3_2
import androidx.compose.material.h1_2
import androidx.compose.material.k3_2
import androidx.compose.material.y2_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.z3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import b1.e_2
import b1.i_2
import h0.c_2

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.tastylive.Tab
import com.zendebex.app.scenes.tastylive.TabModel

fun TabsView(tabModels: List<TabModel>, selectedTab: Tab, onTabClick: (Tab) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.j(-108753615)
    var dirty = changed
    // Each parameter owns a bit pair in changed; when the caller gave no stability info (pair is
    // zero), the composer compares the value itself and records 4/2, 32/16 or 256/128 as
    // changed/unchanged.
    if (changed and 6 == 0) {
        dirty = (if (restartComposer.F(tabModels)) 4 else 2) or changed
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (restartComposer.W(selectedTab)) 32 else 16
    }
    if (changed and 384 == 0) {
        dirty = dirty or if (restartComposer.F(onTabClick)) 256 else 128
    }
    // Skips the whole body when no argument changed and the composer allows skipping; bits 146
    // mean all three parameters were reported as unchanged.
    if (dirty and 147 == 146 && restartComposer.k()) {
        restartComposer.N()
    } else {
        if (p_2.H()) {
            p_2.Q(-108753615, dirty, -1, "com.zendebex.app.scenes.tastylive.view.TabsView (TabRowView.kt:25)")
        }
        // Row container holding the tab row
        val rowModifier = Modifier.a_5
        val measurePolicy = m_2.a(d_2.a.h(), Alignment.a.k(), restartComposer, 0)
        val compositeKeyHash = k_2.a(restartComposer, 0)
        val map = restartComposer.s()
        val modifier = f_2.e(restartComposer, rowModifier)
        val factory = g_2.w0
        val constructor = factory.a()
        // Row content must be emitted into a composer whose applier fits layout nodes; otherwise
        // composition fails here.
        if (restartComposer.l() !is androidx.compose.runtime.f_2) {
            k_2.c()
        }
        restartComposer.I()
        // On first insertion a new layout node is created from the constructor; on recomposition
        // the existing node is reused.
        if (restartComposer.h()) {
            restartComposer.M(constructor)
        } else {
            restartComposer.t()
        }
        val updater = z3_2.a(restartComposer)
        z3_2.c(updater, measurePolicy, factory.e())
        z3_2.c(updater, map, factory.g())
        val setCompositeKeyHash = factory.b()
        // The composite key hash is written again only on insertion or when it changed, avoiding
        // redundant node updates.
        if (updater.h() || updater.D() != compositeKeyHash) {
            updater.u(compositeKeyHash)
            updater.o(compositeKeyHash, setCompositeKeyHash)
        }
        z3_2.c(updater, modifier, factory.f())
        a3_2.b(
            selectedTab.value,
            null,
            AppTheme.appColors.colorBackgroundGeneralSurface01,
            0L,
            c_2.e(896734051, true, { tabPositions: List<TabPosition>, indicatorComposer: Composer, indicatorChanged: Int ->
                if (p_2.H()) {
                    p_2.Q(896734051, indicatorChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous> (TabRowView.kt:31)")
                }
                // Indicator under the selected tab
                val tabRowDefaults = z2_2.a
                // The indicator reads tabPositions by selectedTab.value, so that value must be a
                // valid index into the tab list or the lookup throws.
                tabRowDefaults.b(
                    tabRowDefaults.e(Modifier.a_5, tabPositions.get(selectedTab.value)),
                    Dp.i(2),
                    AppTheme.appColors.colorTextIconGeneralPrimary,
                    indicatorComposer,
                    z2_2.e shl 9 or 48,
                    0
                )
                if (p_2.H()) {
                    p_2.P()
                }
            }, restartComposer, 54),
            `ComposableSingletons$TabRowViewKt`.`lambda-1`,
            c_2.e(1125818723, true, { tabsComposer: Composer, tabsChanged: Int ->
                if (tabsChanged and 3 == 2 && tabsComposer.k()) {
                    tabsComposer.N()
                } else {
                    if (p_2.H()) {
                        p_2.Q(1125818723, tabsChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous> (TabRowView.kt:44)")
                    }
                    for (tabModel in tabModels) {
                        // Identity comparison: a tab counts as selected only when selectedTab is
                        // the same instance as tabModel.tab, so equal but distinct values are
                        // never highlighted.
                        val selected = selectedTab === tabModel.tab
                        // Remembered click handler for this tab
                        tabsComposer.X(-1878271458)
                        // The cached click lambda is rebuilt only when onTabClick or tabModel
                        // differs from the previous composition, so tabs keep the same handler
                        // instance across recompositions otherwise.
                        val invalid = tabsComposer.W(onTabClick) or tabsComposer.W(tabModel)
                        var onClick = tabsComposer.D()
                        // An empty slot on first composition also forces creation of the handler,
                        // even when nothing is reported as changed.
                        if (invalid || onClick === Composer.a.a()) {
                            onClick = { onTabClick.invoke(tabModel.tab) }
                            tabsComposer.u(onClick)
                        }
                        tabsComposer.R()
                        y2_2.a(
                            selected,
                            onClick as Function0<Unit>,
                            c_2.e(1111504757, true, { textComposer: Composer, textChanged: Int ->
                                if (textChanged and 3 == 2 && textComposer.k()) {
                                    textComposer.N()
                                } else {
                                    if (p_2.H()) {
                                        p_2.Q(1111504757, textChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TabRowView.kt:60)")
                                    }
                                    val tabTextStyle = TextStyle.c(
                                        followFontStyle(
                                            AppTypography.Typography.medium525,
                                            textComposer,
                                            6
                                        ),
                                        if (selectedTab === tabModel.tab) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0,
                                        0,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0,
                                        0,
                                        null,
                                        16777214,
                                        null
                                    )
                                    k3_2.b(
                                        i_2.a(tabModel.title, textComposer, 0),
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
                                    if (p_2.H()) {
                                        p_2.P()
                                    }
                                }
                            }, tabsComposer, 54),
                            c_2.e(-1044622666, true, { iconComposer: Composer, iconChanged: Int ->
                                if (iconChanged and 3 == 2 && iconComposer.k()) {
                                    iconComposer.N()
                                } else {
                                    if (p_2.H()) {
                                        p_2.Q(-1044622666, iconChanged, -1, "com.zendebex.app.scenes.tastylive.view.TabsView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TabRowView.kt:49)")
                                    }
                                    h1_2.a(
                                        e_2.c(tabModel.icon, iconComposer, 0),
                                        null,
                                        null,
                                        if (selectedTab === tabModel.tab) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary,
                                        iconComposer,
                                        48,
                                        4
                                    )
                                    if (p_2.H()) {
                                        p_2.P()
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
                    if (p_2.H()) {
                        p_2.P()
                    }
                }
            }, restartComposer, 54),
            restartComposer,
            1794048,
            10
        )
        restartComposer.w()
        if (p_2.H()) {
            p_2.P()
        }
    }
    // The restart scope re-invokes TabsView with the same arguments when its state is invalidated;
    // changed or 1 marks the call as forced.
    val endRestartGroup = restartComposer.m()
    if (endRestartGroup != null) {
        endRestartGroup.a { scopeComposer: Composer, _: Int ->
            TabsView(
                tabModels,
                selectedTab,
                onTabClick,
                scopeComposer,
                c2_2.a(changed or 1)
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
