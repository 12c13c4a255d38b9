/*
 * Compose layout of the custom-group sheet, stacked top to bottom in padded columns: a title
 * header with a close icon, one row per leg, a labelled name field and a confirm button. Every
 * part reads the same view model. The name field and the button share its textFieldMutableState,
 * so typing updates the field text and the button's colours together. Only the button saves, and
 * only when the current name is non-empty.
 */
package com.zendebex.app.scenes.positions.manage.customgroup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.tastylive.view.LegView
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

import tasty.icon.TastyworksIcon

/**
 * Marker interface with no members, implemented by CustomPositionGroupFragment.
 */
interface CustomPositionGroupView

/**
 * onSuccess and onError are nullable and are handed unchanged to viewModel.createGroup. Only cancel
 * is required here.
 */
@Composable
fun CustomPositionGroupView(
    viewModel: CustomPositionGroupControllerViewModel,
    cancel: () -> Unit,
    onSuccess: (() -> Unit)?,
    onError: ((String) -> Unit)?
) {
    // Fills the sheet and paints the surface colour behind the padded inner column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SheetContent(viewModel, cancel, onSuccess, onError)
    }
}

@Composable
fun SheetContent(
    model: CustomPositionGroupControllerViewModel,
    onDismiss: () -> Unit,
    onSuccess: (() -> Unit)?,
    onError: ((String) -> Unit)?
) {
    // The call order below is the on-screen order. Gaps are 8 dp at the top, 16 dp between
    // sections and 4 dp between the label and the field.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Header(model, onDismiss)
        DefaultSpacer()
        SelectedEntryLegsView(model)
        DefaultSpacer()
        GroupAsLabel()
        Spacer(modifier = Modifier.height(4.dp))
        GroupAsInputField(model)
        DefaultSpacer()
        GroupPositionsButton(model, onSuccess, onError)
    }
}

@Composable
fun SelectedEntryLegsView(model: CustomPositionGroupControllerViewModel) {
    // Reads legModels, which the view model rebuilds on every read. Example: with three legs,
    // index 0 is marked first and index 2 last, and a single leg is both. An empty list draws
    // nothing.
    model.legModels.forEachIndexed { index, legModel ->
        val isFirstLine = index == 0
        val isLastLine = index == model.legModels.size - 1
        LegView(legModel, isFirstLine, isLastLine)
        // Each leg, including the last one, is followed by a 4 dp gap before the next section's 16
        // dp spacer.
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun DefaultSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun GroupAsLabel() {
    Text(
        text = stringResource(id = R.string.group_as),
        style = defaultFontStyle(AppTypography.Typography.small525).copy(fontSize = 16.sp)
    )
}

@Composable
fun Header(model: CustomPositionGroupControllerViewModel, onDismiss: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Shows the title centred across the full width, and the close icon is aligned to the end
        // of the same box.
        Text(
            model.title.value,
            modifier = Modifier.align(Alignment.Center),
            style = defaultFontStyle(AppTypography.Typography.large525).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                fontSize = 22.sp
            ),
        )
        // The icon has no content description. Tapping it calls onDismiss, which the fragment maps
        // to dismissAllowingStateLoss.
        Icon(
            painterResource(id = R.drawable.ic_close_gray), null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable { onDismiss() },
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}

@Composable
fun GroupAsInputField(model: CustomPositionGroupControllerViewModel) {
    // remember keeps the first state object across recompositions. The view model creates that
    // state once, so edits here land in the same state the button reads.
    val textFieldValueState = remember { model.textFieldMutableState }
    val localFocusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .border(
                BorderStroke(1.dp, AppTheme.appColors.colorBorderSemanticInteraction),
                MaterialTheme.shapes.small
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The field is single line, and the Done key only clears focus without saving. The
        // placeholder is drawn over the inner field only while the value is empty.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth(),
            value = textFieldValueState.value,
            onValueChange = { textFieldValueState.value = it },
            textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            ),
            cursorBrush = SolidColor(colorResource(R.color.color_text_icon_general_primary)),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
            ),
            keyboardActions = KeyboardActions(onDone = {
                localFocusManager.clearFocus()
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    innerTextField()
                    // Placeholder while no name has been entered
                    if (textFieldValueState.value.isEmpty()) {
                        Text(
                            stringResource(id = R.string.enter_custom_name),
                            style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                                color = AppTheme.appColors.colorTextIconGeneralDisabled
                            ),
                        )
                    }
                }
            },
        )
    }
}

@Composable
fun GroupPositionsButton(
    model: CustomPositionGroupControllerViewModel,
    onSuccess: (() -> Unit)?,
    onError: ((String) -> Unit)?
) {
    // Remembers the same view-model state as the name field, so the button restyles on each
    // keystroke.
    val textFieldValueState = remember { model.textFieldMutableState }
    // The button is always enabled. An empty name only greys the text, icon and background, and a
    // click is then ignored. A name made only of spaces counts as non-empty and is sent to
    // createGroup. Dismissal after saving is left to onSuccess.
    RoundedCornerButton(
        roundedCornerButtonModel = RoundedCornerButtonModel(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            text = stringResource(id = R.string.group_positions),
            textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = if (textFieldValueState.value.isEmpty())
                    AppTheme.appColors.colorTextIconGeneralDisabled
                else
                    AppTheme.appColors.colorTextIconGeneralInverted
            ),
            color = if (textFieldValueState.value.isEmpty())
                AppTheme.appColors.colorBackgroundButtonDisabled
            else
                AppTheme.appColors.colorBackgroundButtonGreen,
            enabled = true,
            hasIcon = true,
            textIcon = TastyworksIcon.CHECKMARK1.toString(),
            iconTint = if (textFieldValueState.value.isEmpty())
                AppTheme.appColors.colorTextIconGeneralDisabled
            else
                AppTheme.appColors.colorTextIconGeneralInverted,
            onClick = {
                if (textFieldValueState.value.isNotEmpty())
                    model.createGroup(
                        textFieldValueState.value,
                        onSuccess, onError
                    )
            }
        )
    )
}
