/*
 * Fills a MotionLayout scope with a settings row: a Column tagged "column" that holds an optional
 * icon and title above a subtitle, plus a trailing arrow tagged "fontIcon". The motion layout's
 * constraint sets use these layout ids to place the two children. Before it draws anything, it
 * writes contentTracker and may mark the composition source.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import androidx.compose.ui.text.style.TextOverflow

/** Composable extension function of SettingsRootTableItem **/
@Composable
fun MotionLayoutScope.SettingsRootTableItemContent(contentTracker: MutableState<Unit>, invalidationStrategy: InvalidationStrategy, compositionSource: Ref<CompositionSource>, subtitleArgs: Array<out Any>?, subtitleResource: Int, iconResource: Int?, titleArgs: Array<out Any>?, titleResource: Int) {
    // The tracker is written on every composition of this content, before any child is emitted.
    contentTracker.value = Unit
    // Only an Unknown source becomes Content, and only when invalidationStrategy.onObservedStateChange is null; a
    // source already set is kept.
    if (invalidationStrategy.onObservedStateChange == null && compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // The "column" id ties this Column to the constraint sets, so it must change together with
    // them.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.layoutId("column")) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icon and its 7 dp gap appear only when iconResource is non-null; without them
            // the title starts at the row's start edge.
            iconResource?.let {
                Icon(painter = painterResource(id = iconResource), contentDescription = null)
                Spacer(modifier = Modifier.width(7.dp))
            }
            // When titleArgs is given, its items are spread as format arguments into the resource
            // string; when it is null, the plain string is read.
            val titleText = titleArgs?.let {
                stringResource(id = titleResource, formatArgs = *it)
            } ?: stringResource(id = titleResource)
            Text(text = titleText, color = AppTheme.appColors.colorTextIconGeneralPrimary, style = AppTypography.Typography.medium525)
        }
        Spacer(modifier = Modifier.height(5.dp))
        val subTitleText = subtitleArgs?.let {
            stringResource(id = subtitleResource, formatArgs = *it)
        } ?: stringResource(id = subtitleResource)
        // Only the subtitle is ellipsized on overflow; the title sets no overflow.
        Text(text = subTitleText, color = AppTheme.appColors.colorTextIconGeneralSecondary, overflow = TextOverflow.Ellipsis, style = AppTypography.Typography.small400)
    }
    // The arrow is a separate child outside the Column, so the constraint sets need the "fontIcon"
    // id to position it.
    Icon(painter = painterResource(id = R.drawable.ic_baseline_keyboard_white_arrow_right_24), tint = AppTheme.appColors.colorTextIconGeneralSecondary, contentDescription = null, modifier = Modifier.layoutId("fontIcon"))
}
