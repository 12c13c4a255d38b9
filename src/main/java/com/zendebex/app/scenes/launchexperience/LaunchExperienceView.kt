/*
 * Builds a launch screen in which a horizontal pager of text pages sits above a stack of
 * cross-fading background images, with a page indicator and two action buttons at the bottom. One
 * PagerState, created in LaunchExperienceView, is shared by the background images, the pager and
 * the Pagination indicator, so a swipe moves the text, the image fade and the indicator together.
 * Clicks on the two buttons and on caption links are passed up through callbacks, and the view
 * keeps no other state. When the page list is empty, a fallback text takes the pager's place.
 */
package com.zendebex.app.scenes.launchexperience

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.ActionableText
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.reusable.general.Pagination
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

import kotlin.math.abs

@Composable
fun LaunchExperienceView(
    pages: SnapshotStateList<LaunchExperiencePageData> = SnapshotStateList(),
    onClickOpenAccount: () -> Unit = {},
    onClickSignIn: () -> Unit = {},
    onClickLink : (link: String) -> Unit = {}
) {
    // The page-count lambda reads pages.size, so the pager follows items added to or removed from
    // the SnapshotStateList. With the default empty list the count is 0.
    val pagerState = rememberPagerState { pages.size }

    BackgroundImages(
        pages = pages,
        pagerState = pagerState
    )

    // MainContent is weighted and BottomButtons is not, so the buttons are measured first and the
    // text pages get whatever height is left.
    Column {

        // weight(1f) comes before fillMaxSize, so the fill works within the leftover height rather
        // than the whole screen. The large top padding keeps the title clear of the top edge.
        MainContent(
            pagerState = pagerState,
            pages = pages,
            onClickLink = onClickLink,
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .padding(
                    start = ThemeDimensions.size400,
                    top = ThemeDimensions.size1500,
                    end = ThemeDimensions.size400
                )
        )

        BottomButtons(
            pagerState = pagerState,
            onClickOpenAccount = onClickOpenAccount,
            onClickSignIn = onClickSignIn
        )
    }
}

@Composable
private fun BackgroundImages(
    pages: SnapshotStateList<LaunchExperiencePageData>,
    pagerState: PagerState
){
    Box {
        // Every page's image is drawn stacked in one Box, and only the current page and the
        // neighbour being swiped towards get a non-zero alpha. page.page counts from 1, the
        // pager's index from 0.
        pages.forEach { page ->
            // Cross-fade between the current page and the neighbour being swiped towards
            val alpha: Float = when (page.page - 1) {
                (pagerState.currentPage) -> 1f - abs(pagerState.currentPageOffsetFraction)
                (pagerState.currentPage + 1) -> {
                    // The next page gets the positive offset fraction as its alpha. For example,
                    // currentPage 2 with offset 0.3 gives index 2 an alpha of 0.7 and index 3 an
                    // alpha of 0.3, so the two always add up to 1 during the swipe.
                    when {
                        pagerState.currentPageOffsetFraction > 0 -> pagerState.currentPageOffsetFraction
                        else -> 0f
                    }
                }
                (pagerState.currentPage - 1) -> {
                    // The previous page only shows while the offset is negative. An offset of
                    // -0.25 gives it 0.25 and the current page 0.75, while a positive offset keeps
                    // it at 0.
                    when {
                        pagerState.currentPageOffsetFraction < 0 -> -pagerState.currentPageOffsetFraction
                        else -> 0f
                    }
                }
                else -> 0f
            }

            // Each image is placed in a box 70% of the parent's height tall and 0.8 times as wide
            // as it is tall, centred at the bottom. For a 1000 px parent that is 700 px by 560 px.
            // FillBounds stretches the image to that box without cropping, and alpha is applied
            // last.
            Image(
                painter = painterResource(id = page.getImageRes()),
                contentDescription = null, // decorative image
                modifier = Modifier
                    .fillMaxHeight(fraction = 0.7f)
                    .aspectRatio(0.8f)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = ThemeDimensions.size400)
                    .alpha(alpha),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
private fun MainContent(
    pagerState: PagerState,
    pages: SnapshotStateList<LaunchExperiencePageData>,
    onClickLink : (link: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val appColors = LocalAppColors.current
    val theme = appColors.theme

    // An empty list shows a single fallback text, with the same modifier the pager would have had,
    // so the layout below stays unchanged.
    if (pages.isEmpty()) {
        BasicText(
            text = stringResource(id = R.string.no_content_available),
            modifier = modifier,
            style = AppTypography.Typography.xxxxxLarge600Brand.copy(theme.colorTextIconGeneralPrimary)
        )
    } else {
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            verticalAlignment = Alignment.Top,
        ) { page ->
            Column {
                // The pager's page index is used directly as a list index. It stays in range
                // because the page count comes from pages.size.
                val item = pages[page]
                // The title is upper-cased here, so the page data can hold it in any case.
                BasicText(
                    text = item.title.uppercase(),
                    style = AppTypography.Typography.xxxxxLarge600Brand.copy(theme.colorTextIconGeneralPrimary),
                )

                Spacer(modifier = Modifier.height(ThemeDimensions.size200))

                BasicText(
                    text = item.subtitle,
                    style = AppTypography.Typography.large400.copy(
                        color = theme.colorTextIconGeneralSecondary,
                        lineHeight = AppTypography.FontSize.xxLarge
                    )
                )

                // The caption and its spacer are both skipped when caption is null, so no empty
                // gap is left below the subtitle.
                if (item.caption != null){
                    Spacer(modifier = Modifier.height(ThemeDimensions.size100))
                    // Link and body text use the same colour, so the link stands out only through
                    // whatever styling ActionableText itself adds.
                    ActionableText(
                        fullText = item.caption,
                        linkText = item.linkedText,
                        linkUrl = item.link,
                        style = AppTypography.Typography.small400,
                        foregroundColor = theme.colorTextIconGeneralSecondary,
                        linkColor = theme.colorTextIconGeneralSecondary,
                        onClick = { link ->
                            link?.let(onClickLink)
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun BottomButtons(
    pagerState: PagerState,
    onClickOpenAccount: () -> Unit = {},
    onClickSignIn: () -> Unit = {}
) {
    val appColors = LocalAppColors.current
    val theme = appColors.theme

    // The gradient runs from 0 to 300 px in the box's own coordinates. Below 300 px the end colour
    // holds, because the default tile mode clamps.
    val brush = Brush.verticalGradient(
        colors = listOf(
            theme.colorOtherOverflowStart,
            theme.colorOtherOverflowEnd
        ),
        startY = 0f,
        endY = 300f
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // matchParentSize sizes this layer to the outer Box after the Column has been measured,
        // without adding to that measurement. The gradient therefore covers exactly the button
        // area and is drawn behind it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize()
                .background(brush = brush)
        )
        
        Column(
            modifier = Modifier
                .padding(horizontal = ThemeDimensions.size300, vertical = ThemeDimensions.size400)
                .testTag(TestTagConstants.LaunchExperience.container.tag),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pagination is given the same PagerState as the pager and the background images, so
            // the indicator tracks swipes without extra wiring.
            Pagination(state = pagerState)

            Spacer(
                modifier = Modifier
                    .height(height = ThemeDimensions.size400)
            )

            // Open account uses the inverted colour pair, which sets it apart from the sign-in
            // button below.
            BaseButton(
                text = stringResource(id = R.string.launch_experience_button_open_account),
                contentColor = theme.colorTextIconGeneralInverted,
                backgroundColor = theme.colorBackgroundButtonInverted,
                onClick = onClickOpenAccount,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TestTagConstants.LaunchExperience.openAccountButton.tag),
            )

            Spacer(
                modifier = Modifier
                    .height(height = ThemeDimensions.size200)
            )

            BaseButton(
                text = stringResource(id = R.string.launch_experience_button_sign_in),
                contentColor = theme.colorTextIconGeneralPrimary,
                backgroundColor = theme.colorBackgroundButtonPrimary,
                onClick = onClickSignIn,
                    modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TestTagConstants.LaunchExperience.signInButton.tag)
            )
        }
    }
}

/**
 * The preview uses the default arguments, so it shows the empty-list fallback text with no pages
 * or background images.
 */
@Preview
@Composable
private fun LaunchExperienceViewPreview(){
    AppTheme {
        LaunchExperienceView()
    }
}
