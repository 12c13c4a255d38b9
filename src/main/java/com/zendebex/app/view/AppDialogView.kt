/*
 * Draws a dialog card from an AppDialogViewModel: a centered title, a message, and a row of up to
 * two buttons, stacked from the top on a rounded surface. AppDialogView picks the message form,
 * using tappable annotated text only when the model supplies both the annotated string and its
 * click callback. Each button is drawn only when its text is non-empty. Test tags from
 * TestTagConstants.AppDialogView mark the container, the title and each button so tests can find
 * them.
 */
package com.zendebex.app.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.tastylive.view.followFontStyle
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

@Composable
fun AppDialogView(
    model: AppDialogViewModel,
    modifier: Modifier = Modifier
) {
    val appColors = AppTheme.appColors
    val viewTestTag = TestTagConstants.AppDialogView

    // The caller's modifier comes first, so full width, the test tag and the rounded background
    // are applied after whatever the caller set; the corner radius comes from the model.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(viewTestTag.container.tag)
            .background(color = appColors.colorBackgroundGeneralSurface03, shape = RoundedCornerShape(model.roundCornerRadius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(
            model = model,
            modifier = Modifier.testTag(viewTestTag.title.tag)
        )
        // Both values must be non-null, so if only one is set the plain message is shown and taps
        // do nothing.
        if (model.clickableMessage != null && model.onMessageClicked != null) {
            ClickableMessage(string = model.clickableMessage, model = model)
        } else {
            Message(model = model)
        }
        PositiveAndNegativeActionButtons(
            model = model
        )
    }
}

@Composable
private fun ColumnScope.Message(model: AppDialogViewModel) {
    // In a Column, weighted children are measured after the unweighted title and button row, so
    // the message gets only the leftover height; with fill = false it can shrink to fit short
    // text, and long text scrolls inside it instead of pushing the buttons off the card.
    Box(
        modifier = Modifier.weight(100f, fill = false),
        contentAlignment = Alignment.Center
    ) {
        val message = model.message

        Text(
            text = message,
            modifier = Modifier
                .background(color = Color.Transparent)
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState()),
            style = AppTypography.Typography.medium525.followFontStyle().copy(textAlign = model.messageTextAlign, fontSize = 19.sp)
        )
    }
}

@Composable
private fun ColumnScope.ClickableMessage(string: AnnotatedString, model: AppDialogViewModel) {
    // The text drawn comes from the model, while tap annotations are looked up on the string
    // parameter; AppDialogView passes the same value for both.
    val _string = model.clickableMessage!!
    val modifier = Modifier
        .background(color = Color.Transparent)
        .padding(horizontal = 12.dp)
        .weight(100f, fill = false)
        .verticalScroll(rememberScrollState())
    // Unlike Message, this style sets no textAlign, so messageTextAlign from the model does not
    // apply here.
    ClickableText(
        text = _string,
        modifier = modifier,
        style = AppTypography.Typography.medium525.followFontStyle().copy(fontSize = 19.sp),
        onClick = { offset ->
            // Report the first annotation found at the tapped offset
            val startAnnotation = string.getStringAnnotations(offset, offset).firstOrNull() ?: return@ClickableText
            model.onMessageClicked?.invoke(startAnnotation.item, startAnnotation.tag)
        }
    )
}

@Composable
private fun RowScope.CreateButton(text: String, textColor: Color, buttonColor: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    if (text.isNotEmpty()) {
        // Weight 1 with fill = false lets each button take at most an equal share of the row width
        // but stay narrower when its text is short.
        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                text = text,
                textStyle = AppTypography.Typography.medium525.followFontStyle().copy(color = textColor, fontSize = 19.sp),
                color = buttonColor,
                modifier = modifier.weight(1.0f, fill = false),
                onClick = onClick
            )
        )
    }
}

@Composable
private fun PositiveAndNegativeActionButtons(model: AppDialogViewModel) {
    val viewTestTag = TestTagConstants.AppDialogView

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.0.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The negative button comes first, so in a left-to-right layout it sits left of the
        // positive one; if its text is empty, only the positive button is drawn.
        CreateButton(
            text = model.negativeButtonText,
            textColor = model.negativeButtonTextColor,
            buttonColor = model.negativeButtonColor,
            onClick = model.onNegativeButtonClick,
            modifier = Modifier.testTag(viewTestTag.negativeButton.tag)
        )

        CreateButton(
            text = model.positiveButtonText,
            textColor = model.positiveButtonTextColor,
            buttonColor = model.positiveButtonColor,
            onClick = model.onPositiveButtonClick,
            modifier = Modifier.testTag(viewTestTag.positiveButton.tag)
        )
    }
}

@Composable
private fun Title(model: AppDialogViewModel, modifier: Modifier = Modifier) {
    // The title is drawn even when its text is empty, so its 12 dp padding still takes space at
    // the top of the card.
    Text(
        text = model.title,
        modifier = modifier
            .padding(12.dp),
        style = AppTypography.Typography.large525.followFontStyle().copy(textAlign = TextAlign.Center, fontSize = 22.sp)
    )
}
