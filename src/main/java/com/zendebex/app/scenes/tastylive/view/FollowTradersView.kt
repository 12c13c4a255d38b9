/*
 * Renders a list of traders under a header row labelled POP, ACC.SIZE and RISK. Each list item is
 * a card: an image on the left and, beside it, a name-and-skill strip stacked over a strip of
 * three stats. FollowTradersView reads the list from a MutableState, so assigning a new list
 * recomposes the rows. The header labels and the stats cells share the 30/40/30 weights, so the
 * labels sit over their values only when the header's fixed 72dp spacer matches the width the
 * image takes in each item.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.AppTypography.Typography
import com.zendebex.app.scenes.tastylive.FollowTradersItemViewModel
import com.zendebex.app.test.TestTagConstants

/**
 * Evaluates to 1f, so the alpha modifier that uses it draws the row fully opaque.
 */
private const val OPACITY_100: Float = 100f / 100f

@Composable
private fun FollowTradersItemView(model: FollowTradersItemViewModel) {
    // IntrinsicSize.Min makes the row as tall as its tallest child needs. This bounded height is
    // what lets the weighted stats strip below stretch to fill the height left under the name
    // strip.
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .alpha(OPACITY_100),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the left corners are clipped here. The right corners come from the background
        // shapes of the two strips (topEnd on the name strip, bottomEnd on the stats strip), so
        // together they form one card rounded at all four corners.
        TradersImageView(
            model.tradersImageViewModel,
            Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 4.dp,
                        bottomStart = 4.dp,
                    ),
                ),
        )
        // As the only weighted child of the Row, it takes all the width the image leaves, whatever
        // the weight value is.
        Column(
            Modifier
                .weight(100f)
                .fillMaxWidth(),
        ) {
            TradersNameAndExperienceView(model)
            TradersProfileView(model)
        }
    }
}

@Composable
fun FollowTradersView(tradersModelsState: MutableState<List<FollowTradersItemViewModel>>) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(Modifier.width(72.dp))
            // Fills the width left after the 8dp padding on each side and the 72dp spacer.
            Row(
                Modifier.weight(100f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weights add up to 100, giving 30%, 40% and 30% of the row, the same split as
                // the cells in TradersProfileView.
                HeaderText("POP",30f)
                HeaderText("ACC.SIZE", 40f)
                HeaderText("RISK",30f)
            }
        }

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The list is read through .value during composition, so replacing the state's list
            // triggers recomposition. Items are counted by index without keys, so a row's identity
            // is its position in the list.
            items(tradersModelsState.value.size) { index ->
                FollowTradersItemView(tradersModelsState.value[index])
            }
        }
    }
}

/**
 * The RowScope receiver supplies Modifier.weight, so this can only be called inside a Row.
 */
@Composable
private fun RowScope.HeaderText(
    text: String,
    weight: Float,
) {
    Text(
        text = text,
        Modifier.weight(weight),
        style = Typography.xSmall650.followFontStyle().copy(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            textAlign = TextAlign.Center,
        ),
    )
}

@Composable
fun TradersNameAndExperienceView(model: FollowTradersItemViewModel) {
    val theme = AppTheme

    Row(
        Modifier
            .fillMaxWidth()
            .background(
                theme.appColors.colorBackgroundGeneralSurface02Deepest,
                RoundedCornerShape(
                    topEnd = 4.dp,
                    topStart = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every row's name gets the same test tag, so UI tests find all the names as a group. The
        // tag is applied before padding.
        Text(
            model.name,
            Modifier.testTag(TestTagConstants.TastyLive.TradersTab.tradersNames.tag).padding(8.dp, 4.dp, 0.dp, 4.dp),
            style = Typography.small650.followFontStyle(),
        )
        // Arrangement.SpaceBetween on the parent pushes this skill group to the right end, with
        // the name on the left.
        Row(
            Modifier
                .padding(0.dp, 4.dp, 8.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                model.skillLevel,
                style = Typography.small525.followFontStyle().copy(color = theme.appColors.colorTextIconGeneralSecondary),
            )
            // skillIcon is drawn in the icon font family, so its characters render as icon glyphs,
            // coloured per model.
            Text(
                model.skillIcon,
                color = model.skillIconColor,
                fontSize = AppTypography.FontSize.small,
                fontFamily = AppTypography.FontFamily.zendebexIcons,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
            )
        }
    }
}

@Composable
fun ColumnScope.TradersProfileView(model: FollowTradersItemViewModel) {
    val theme = AppTheme

    Row(
        Modifier
            .background(
                theme.appColors.colorBackgroundGeneralSurface01,
                RoundedCornerShape(
                    topEnd = 0.dp,
                    bottomEnd = 4.dp,
                    topStart = 0.dp,
                    bottomStart = 0.dp,
                ),
            )
            .fillMaxWidth()
            .weight(100f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A single line with an ellipsis truncates long values inside the 30% cell. Only this cell
        // sets the secondary colour; the other two keep the style's default colour.
        Text(
            model.pop,
            Modifier.weight(30f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.large525.followFontStyle().copy(
                color = theme.appColors.colorTextIconGeneralSecondary,
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
            ),
        )
        // This is the value under the ACC.SIZE header, in the wider 40% middle cell.
        Text(
            model.annualSize,
            Modifier.weight(40f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.large525.followFontStyle().copy(
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
            ),
        )
        Text(
            model.risk,
            Modifier.weight(30f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.large525.followFontStyle().copy(
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
