package com.zendebex.app.scenes.positions.manage.customgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.util.stringResourceForId

/**
 * Marker interface with no members, implemented by the fragment. It shares its name with the
 * composable below.
 */
interface CustomPositionGroupView

@Composable
fun CustomPositionGroupView(viewModel: CustomPositionGroupControllerViewModel,
            cancel: () -> Unit,
            onSuccess: (() -> Unit)?,
            onError: ((String) -> Unit)?) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Save sends whatever name the text field currently holds.
        TopContainer(modifier = Modifier.padding(horizontal = 24.dp),
                title = viewModel.title,
                leftButtonBehavior = LeftButtonBehavior.CANCEL,
                rightButtonEnabled = true,
                rightButtonClickListener = {
                    viewModel.createGroup(
                            viewModel.textFieldMutableState.value,
                            onSuccess = onSuccess,
                            onError = onError)
                },
                rightButtonTextId = R.string.save,
                dismissClickListener = cancel)
        Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp - 2.dp)) {

            Text(text = R.string.name.stringResourceForId(), modifier = Modifier
                    .padding(end = 4.dp)
                    .align(Alignment.CenterVertically), style = ZendebexTypography.body1,
                    color = ZendebexColor.BODY)
            ZendebexInput(value = viewModel.textFieldMutableState.value,
                    onChanged = { viewModel.textFieldMutableState.value = it },
                    enabled = true,
                    hint = viewModel.textFieldMutableState.value,
                    modifier = Modifier.padding(end = 8.dp),
                    varyingInputFontSize = true)
        }

        // Each read of legModels builds a new list from the manager's current selection.
        viewModel.legModels.forEach { it.Compose() }
        // The total row appears only when there are two or more legs.
        if (viewModel.legModels.size > 1) {
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .then(Modifier.padding(horizontal = 24.dp)).then(Modifier.padding(top = 16.dp)),
                    horizontalArrangement = Arrangement.SpaceBetween) {

                Text(text = R.string.total.stringResourceForId(),
                        style = ZendebexTypography.body1,
                        color = ZendebexColor.MEDIUM,
                        modifier = Modifier)
                // A disabled field that shows the group name, with "---" as its hint.
                ZendebexInput(modifier = Modifier.padding(end = 16.dp),
                        value = viewModel.textFieldMutableState.value,
                        onChanged = { viewModel.textFieldMutableState.value = "..." },
                        enabled = false,
                        hint = "---")
            }
        }
    }
}
