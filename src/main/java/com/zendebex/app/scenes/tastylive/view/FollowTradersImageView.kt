/*
 * Renders a trader's picture from a TradersImageViewModel in three layouts, each reading the
 * model's bitmapState.value for the image. The first is a plain 72dp square image. The second is a
 * 58dp circular image with an optional centred name, sized by weight inside a row. The third is a
 * clickable filter card with a 48dp image and an uppercase name caption. In that card,
 * isFromTradersFilter picks the rule. In traders-filter mode, isVisible sets the opacity and
 * clicks go to onTradersFilterImageClicked. Otherwise isSelected adds a blue border and clicks go
 * to onTradesFilterImageClicked. Test tags mark each visual state for UI tests.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.AppTypography.FontWeight
import com.zendebex.app.compose.typography.AppTypography.Typography
import com.zendebex.app.scenes.tastylive.TradersImageViewModel
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon

/**
 * The caller's modifier applies only to the outer Column. The image always gets a fixed 72dp size,
 * and ContentScale.Crop fills that box by cutting off overflow. The surface colour shows through
 * any transparent pixels, and the null contentDescription means accessibility services skip the
 * image.
 */
@Composable
fun TradersImageView(
    model: TradersImageViewModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    )
    {
        Image(
            bitmap = model.bitmapState.value.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(RectangleShape)
                .align(Alignment.CenterHorizontally)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface03),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Declared on RowScope so it can use weight: the column takes 18 parts of the row's remaining
 * width. For example, beside a sibling of weight 82 it gets 18 percent.
 */
@Composable
fun RowScope.TradesTabTradersImageView(
    model: TradersImageViewModel
) {
    Column(
        modifier = Modifier
            .weight(18f)
            .padding(top = 12.dp, bottom = 8.dp)
            .align(Alignment.CenterVertically)
    ) {
        Image(
            bitmap = model.bitmapState.value.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .size(58.dp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface03),
            contentScale = ContentScale.Crop,
        )
        // The name box is composed only when name is non-null, so a null name leaves just the
        // circular image.
        model.name?.let {
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag(TestTagConstants.TastyLive.TradesTab.tradersNames.tag),
                    text = it,
                    style = Typography.small400.followFontStyle().copy(textAlign = TextAlign.Center),
                )
            }
        }
    }
}

/**
 * With the default false, callers get the trades-filter behaviour driven by isSelected, not
 * isVisible.
 */
@Composable
fun FilterPanelTradersImageView(
    model: TradersImageViewModel,
    isFromTradersFilter: Boolean = false
) {
    Box(
        modifier = Modifier.wrapContentSize()
    ) {
        // Four modifier chains are chosen from two flags. All of them use
        // width(IntrinsicSize.Min), so the card shrinks to its content's minimum intrinsic width
        // instead of filling the parent. The caption's fillMaxWidth then spans only that width.
        val modifier = if (isFromTradersFilter) {
            // The alpha covers the whole Column, image and caption together. The VISIBILITY_OFF
            // icon is drawn as a later child of the outer Box, outside this Column, so it keeps
            // full opacity over the 0.1 dimming.
            if (model.isVisible.value) {
                Modifier
                    .alpha(1f)
                    .width(IntrinsicSize.Min)
                    .background(
                        AppTheme.appColors.colorBackgroundGeneralSurface03,
                        RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
                    .clickable { model.onTradersFilterImageClicked?.invoke() }
            } else {
                // hidden traders are dimmed but stay clickable
                Modifier
                    .alpha(0.1f)
                    .width(IntrinsicSize.Min)
                    .background(
                        AppTheme.appColors.colorBackgroundGeneralSurface03,
                        RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
                    .clickable { model.onTradersFilterImageClicked?.invoke() }
            }
        } else {
            // A selected card gets a 1dp blue border rounded on all four corners, while its
            // background rounds only the top. The separate test tags let UI tests tell selected
            // and unselected cards apart.
            if (model.isSelected.value) {
                Modifier
                    .testTag(TestTagConstants.TastyLive.TradesTab.traderBoxSelected.tag)
                    .border(
                        width = 1.dp,
                        color = AppTheme.appColors.colorTextIconGeneralBlue,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .width(IntrinsicSize.Min)
                    .background(
                        AppTheme.appColors.colorBackgroundGeneralSurface03,
                        RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
                    .clickable {
                        // The callback is nullable, so when it is null the card still takes clicks
                        // but nothing is invoked.
                        model.onTradesFilterImageClicked?.invoke()
                    }
            } else {
                Modifier
                    .testTag(TestTagConstants.TastyLive.TradesTab.traderBoxNotSelected.tag)
                    .width(IntrinsicSize.Min)
                    .background(
                        AppTheme.appColors.colorBackgroundGeneralSurface03,
                        RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
                    .clickable { model.onTradesFilterImageClicked?.invoke() }
            }
        }
        // The image clip rounds only the top corners, matching the card background, while the
        // caption box supplies the rounded bottom corners.
        val imageModifier = Modifier
            .size(48.dp)
            .clip(
                RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            )
        Column(
            modifier = modifier
        ) {
            // The image test tag follows isVisible in both modes, even when the card is not in
            // traders-filter mode and its opacity ignores isVisible.
            Image(
                bitmap = model.bitmapState.value.asImageBitmap(),
                contentDescription = null,
                modifier = imageModifier
                    .align(Alignment.CenterHorizontally)
                    .let { onModifier ->
                        if (model.isVisible.value) onModifier.testTag(
                            TestTagConstants.TastyLive.TradersTab.traderImageVisible.tag
                        ) else onModifier.testTag(TestTagConstants.TastyLive.TradersTab.traderImageHidden.tag)
                    },
                contentScale = ContentScale.Crop,
            )
            // The caption turns accent blue whenever isSelected is true, whichever mode the card
            // is in.
            model.name?.let { name ->
                val backgroundColor =
                    if (model.isSelected.value) AppTheme.appColors.colorBackgroundAccentBlue02
                    else AppTheme.appColors.colorBackgroundGeneralSurface03
                Box(
                    modifier = Modifier
                        .background(
                            backgroundColor,
                            RoundedCornerShape(
                                bottomStart = 4.dp,
                                bottomEnd = 4.dp
                            )
                        )
                        .fillMaxWidth()
                ) {
                    // The name is uppercased and limited to one line, so a long name is cut
                    // instead of growing the card's height.
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(vertical = 4.dp)
                            .testTag(TestTagConstants.TastyLive.TradersTab.tradersNamesOnPopup.tag),
                        text = name.uppercase(),
                        maxLines = 1,
                        style = Typography.xSmall.followFontStyle().copy(
                            fontWeight = FontWeight.W800,
                            textAlign = TextAlign.Center
                        ),
                    )
                }
            }
        }
        // The Box stacks later children on top, so this centred icon covers the dimmed card only
        // when a trader is hidden in traders-filter mode.
        if (!model.isVisible.value && isFromTradersFilter) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = TastyworksIcon.VISIBILITY_OFF.toString(),
                fontSize = AppTypography.FontSize.xxLarge,
                fontFamily = AppTypography.FontFamily.zendebexIcons,
                textAlign = TextAlign.Center,
                style = TextStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary),
            )
        }
    }
}
