/*
 * Renders one news story as a full-screen sheet: a header row with the headline and a close button
 * above a scrollable body text, all drawn on the general surface colour. `NewsStoryView` wraps
 * `SheetContent`, which places `NewsStoryHeader` over the body and reads `isStoryEmpty`, `story`
 * and `onCloseTapped` from the `NewsStoryModel` it is given. When `isStoryEmpty` is true, both
 * parts show fallback text instead of reading the story. `LoadingScreen` is a separate centred
 * spinner on the same background. The two style functions copy shared typography entries, with
 * fixed colours, alignment and line heights.
 */
package com.zendebex.app.scenes.quoteoverview.news.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.stringResourceForId

/**
 * Fills the whole screen with the sheet's surface colour, so the spinner sits on the same
 * background that the story content uses.
 */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun NewsStoryHeader(viewModel: NewsStoryModel) {
    Row(
        modifier = Modifier.padding(10.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The `!!` relies on `isStoryEmpty` being true whenever `story.value` is null, or it
        // throws. An empty headline still lays out the row, so the close button stays visible.
        val headLine =
            if (viewModel.isStoryEmpty.value) "" else viewModel.story.value!!.headline
        // `weight(1f)` gives the headline all the width left after the 10dp spacer and the 30dp
        // button, so a long headline wraps and is cut at two lines rather than pushing the button
        // out of the row.
        Text(
            text = headLine,
            style = newsStoryHeadlineFontStyle(),
            maxLines = 2,
            modifier = Modifier
                .testTag(TestTagConstants.NewsView.newsStoryHeader.tag)
                .weight(1f)
                .padding(5.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The tap is forwarded to the model's callback; this composable does not hide the sheet
        // itself.
        IconButton(
            onClick = { viewModel.onCloseTapped() },
            modifier = Modifier
                .testTag(TestTagConstants.NewsView.newsStoryCloseButton.tag)
                .size(30.dp)
                .background(Color.Transparent)

        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_white), contentDescription = null,
                tint = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }
    }
}

@Composable
fun NewsStoryView(viewModel: NewsStoryModel) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        SheetContent(viewModel)
    }
}

@Composable
fun SheetContent(viewModel: NewsStoryModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved in composable scope so that the `semantics` lambda below only assigns an
        // already computed string.
        val bodyDescription = stringResourceForId(id = R.string.news_story_body)
        NewsStoryHeader(viewModel)
        // The body falls back to a fixed message when the story is empty. `verticalScroll` comes
        // before `fillMaxSize` and `padding` in the chain, so a long story scrolls inside the
        // sheet and the 20dp padding scrolls with the text.
        Text(
            text = if (viewModel.isStoryEmpty.value) "Sorry, this news is unavailable" else viewModel.story.value!!.story,
            style = newsStoryBodyFontStyle(),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(20.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = bodyDescription
                },
        )
    }
}

@Composable
fun newsStoryBodyFontStyle(): TextStyle {
    // `copy` returns a new style, so the shared `medium400` entry is left unchanged; justified
    // text with a 23sp line height is the look of the body.
    val bodyStyle = AppTypography.Typography.medium400
    return bodyStyle.copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        fontStyle = FontStyle.Normal,
        textAlign = TextAlign.Justify,
        lineHeight = 23.sp
    )
}

@Composable
fun newsStoryHeadlineFontStyle(): TextStyle {
    // The headline uses the secondary text colour and a tighter 16sp line height than the body's
    // 23sp.
    return AppTypography.Typography.large525.copy(
        color = AppTheme.appColors.colorTextIconGeneralSecondary,
        fontStyle = FontStyle.Normal,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp
    )
}
