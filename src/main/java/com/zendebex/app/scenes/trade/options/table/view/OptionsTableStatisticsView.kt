/*
 * Shows the statistics of an OptionsTableStatisticsModel as label and value pairs, taking each
 * label from the first element of a model pair and each value from the state of the second
 * element. OptionsTableStatistics picks between a bare divider when there is no model and
 * OptionsTableStatisticsView, which lays the eight statistics out in two rows of four.
 * OptionsTableStatisticsLandscapeView shows the same eight statistics as four rows of two, with a
 * divider under each row. Every pair goes through LabelValuePair, whose value text reads a
 * MutableState, so writing a new AnnotatedString into that state redraws only that value.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionsTableStatisticsModel
import com.zendebex.app.test.TestTagConstants

@Composable
fun OptionsTableStatistics(model: OptionsTableStatisticsModel?, modifier: Modifier = Modifier) {
    // With no model, only a tagged Divider is drawn, so tests can still find the statistics slot;
    // the caller's modifier is not applied in this case.
    if (model == null) {
        Divider(modifier = Modifier.testTag(TestTagConstants.Trade.ExpandedOrderFormView.statisticsView.tag))
        return
    }
    OptionsTableStatisticsView(model = model, modifier = modifier)
}

@Composable
fun OptionsTableStatisticsLandscapeView(model: OptionsTableStatisticsModel) {
    // The rows pair pop/pop50, delta/theta, bpEffect/extrinsicValue and maxProfit/maxLoss, and a
    // divider follows every row, including the last.
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            LabelValuePair(label = model.pop.first, valueState = model.pop.second.state)
            LabelValuePair(label = model.pop50.first, valueState = model.pop50.second.state)
        }
        Divider(color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            LabelValuePair(label = model.delta.first, valueState = model.delta.second.state)
            LabelValuePair(label = model.theta.first, valueState = model.theta.second.state)
        }
        Divider(color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            LabelValuePair(label = model.bpEffect.first, valueState = model.bpEffect.second.state)
            LabelValuePair(label = model.extrinsicValue.first, valueState = model.extrinsicValue.second.state)
        }
        Divider(color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            LabelValuePair(label = model.maxProfit.first, valueState = model.maxProfit.second.state)
            LabelValuePair(label = model.maxLoss.first, valueState = model.maxLoss.second.state)
        }
        Divider(color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03)
    }
}

@Composable
fun OptionsTableStatisticsView(model: OptionsTableStatisticsModel, modifier: Modifier = Modifier) {
    // The two rows hold the same pairs as the landscape layout, turned sideways: the first row
    // takes the first statistic of each landscape pair and the second row takes the other, so each
    // column matches one landscape row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03, RoundedCornerShape(5.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both rows carry the same weight of 50f inside the Column, so each gets half of the
        // column's height, whatever the actual number is.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .weight(50f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LabelValuePair(label = model.delta.first, valueState = model.delta.second.state)
            LabelValuePair(label = model.pop.first, valueState = model.pop.second.state)
            LabelValuePair(label = model.bpEffect.first, valueState = model.bpEffect.second.state)
            LabelValuePair(label = model.maxProfit.first, valueState = model.maxProfit.second.state)
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .weight(50f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LabelValuePair(label = model.theta.first, valueState = model.theta.second.state)
            LabelValuePair(label = model.pop50.first, valueState = model.pop50.second.state)
            LabelValuePair(label = model.extrinsicValue.first, valueState = model.extrinsicValue.second.state)
            LabelValuePair(label = model.maxLoss.first, valueState = model.maxLoss.second.state)
        }
    }
}

@Composable
private fun RowScope.LabelValuePair(label: String, valueState: MutableState<AnnotatedString>) {
    // The four weights add up to 100, so within one pair the leading gap gets 10%, the label 35%,
    // the value 45% and the trailing gap 10%. With four pairs in a row, each pair gets a quarter
    // of the row, so a label gets about 8.75% of the row width.
    val maxNameWidth = 35
    val maxValueWidth = 45
    val startSpaceWidth = 10
    val endSpaceWidth = 10
    // The state passed on first composition is kept for later recompositions
    val value by remember { valueState }
    Row(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(startSpaceWidth.toFloat()))
        // With one line and an ellipsis, a long label is cut off inside its 35-weight slot instead
        // of wrapping and changing the row height.
        Text(
            text = label,
            modifier = Modifier.weight(maxNameWidth.toFloat()),
            style = AppTypography.Typography.xSmall525.labelTextStyle(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Reading value goes through the delegate to valueState.value, so assigning a new
        // AnnotatedString to that state recomposes this Text.
        Text(
            text = value,
            modifier = Modifier.weight(maxValueWidth.toFloat()),
            style = AppTypography.Typography.xSmall525.valueTextStyle(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.weight(endSpaceWidth.toFloat()))
    }
}

/**
 * Keeps the typography's base style and changes only the colour and a 14sp line height.
 */
private fun TextStyle.labelTextStyle() = copy(
    color = AppTheme.appColors.colorTextIconGeneralSecondary, lineHeight = 14.sp
)

/**
 * Built on the label style, so it shares the 14sp line height and keeps label and value baselines
 * level; the End alignment puts the value against the trailing spacer.
 */
private fun TextStyle.valueTextStyle() = labelTextStyle().copy(
    color = AppTheme.appColors.colorTextIconGeneralPrimary, textAlign = TextAlign.End
)
