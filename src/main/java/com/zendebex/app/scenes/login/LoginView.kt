/*
 * Builds the login screen in Compose, with a centered column holding the logo, the username and
 * password fields, the login button, the forgot-password link and the quick-login button, plus an
 * open-account column and an optional debug menu. The two text fields wrap inflated Android views
 * through AndroidView and share MutableState objects with LoginViewModel. A set-default flag
 * pushes the model's text into the view once, and after that the user's edits flow back into the
 * model. An error flag drives a short horizontal shake of the field. Login starts from the button
 * or from the password field's editor action, and both read the current state values at that
 * moment.
 */
package com.zendebex.app.scenes.login

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.textfield.TextInputEditText
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.login.debug.DebugMenuView
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

/**
 * A more generic implementation of a specific compose login text field.
 *
 * @param textState: mutable state used to set text for the wrapped textfield
 * @param errorState: mutable state used to take appropriate action with a wrong username or password
 * @param setDefaultTextState: when true, the field text is replaced once by textState and user input is not written back
 * @param layoutRes: layout resource that is inflated as the text field
 * @param contentDescription: accessibility strings used for app automation testing
 */
@Composable
fun CustomLoginTextField(
    textState: MutableState<String>,
    errorState: MutableState<Boolean>,
    setDefaultTextState: MutableState<Boolean>,
    @LayoutRes layoutRes: Int,
    contentDescription: String,
    onDoneAction: (() -> Unit)? = null
) {
    // Function used for text field jiggle animation during bad login attempt
    val offset = animateFloatAsState(
        targetValue = if (errorState.value) 0f else -30f,
        animationSpec = repeatable(
            iterations = 1,
            animation = tween(durationMillis = 200, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // Worked trace: error turns true, so the target becomes 0 and the offset animates from -30 to
    // 0 over 200ms. On reaching 0 the flag is reset here, the target flips back to -30, and the
    // return trip stays invisible because translation is then forced to 0.
    if (offset.value == 0f) errorState.value = false

    // The offset is applied only while the error flag is true, so the field rests at 0 rather than
    // at -30.
    val modifier = Modifier
        .fillMaxWidth()
        .graphicsLayer(translationX = if (errorState.value) offset.value else 0f)

    // The factory inflates the layout with no parent. Update runs on first composition and again
    // whenever state it reads changes, including setDefaultTextState.
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(
                layoutRes,
                null
            )
        },
        modifier = modifier,
        update = { view ->
            val textField = view.findViewById<TextInputEditText>(R.id.loginTextField)
            textField.contentDescription = contentDescription

            if (setDefaultTextState.value) {
                // The flag is cleared before setText so the replacement happens once per request.
                // Setting the flag true again from the model pushes textState into the field on
                // the next update pass.
                setDefaultTextState.value = false
                textField.setText(textState.value)
            }

            textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // No action needed
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // No action needed
                }

                override fun afterTextChanged(p0: Editable?) {
                    // While a default is pending, view changes are not mirrored, so the model text
                    // waiting to be applied isn't overwritten first.
                    if (!setDefaultTextState.value) {
                        // This is to listen to user manual input
                        textState.value = p0.toString()
                    }
                }
            })

            textField.setOnEditorActionListener { _, _, _ ->
                onDoneAction?.invoke()
                // Returning false leaves the action unconsumed, so the platform's default
                // editor-action handling still runs after the callback.
                false
            }
        }
    )
}

/**
 * No onDoneAction is passed, so the editor action here only gets the default handling.
 */
@Composable
private fun UsernameTextField(model: LoginViewModel) = CustomLoginTextField(
    textState = model.usernameState,
    errorState = model.usernameErrorState,
    setDefaultTextState = model.setDefaultUsernameState,
    layoutRes = R.layout.login_username_text_field,
    contentDescription = TestTagConstants.Login.usernameTextField.tag
)

/**
 * The done action on the password field logs in with the current values of both states, the same
 * call the login button makes.
 */
@Composable
private fun PasswordTextField(model: LoginViewModel) = CustomLoginTextField(
    textState = model.passwordState,
    errorState = model.passwordErrorState,
    setDefaultTextState = model.setDefaultPasswordState,
    layoutRes = R.layout.login_password_text_field,
    contentDescription = TestTagConstants.Login.passwordTextField.tag,
    onDoneAction = { model.login(model.usernameState.value, model.passwordState.value) }
)

@Composable
private fun ForgotPasswordButton(model: LoginViewModel) {
    // The test tag is set through semantics so UI tests can find this link.
    val modifier = Modifier.semantics {
        testTag = TestTagConstants.Login.forgetPasswordButton.tag
    }
    val variant = AppTypography.Typography.large400.defaultLoginFontStyle()

    // The label is a fixed literal rather than a string resource, and a tap routes to the
    // ForgotPassword route.
    return ClickableText(
        text = AnnotatedString("Forgot your password?"),
        modifier = modifier,
        style = variant,
        onClick = { model.trigger(AuthCoordinator.Route.ForgotPassword) }
    )
}

@Composable
private fun LoginButton(model: LoginViewModel) {
    val modifier = Modifier
        .semantics {
            testTag = TestTagConstants.Login.loginButton.tag
        }
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
        .height(52.dp)

    val text = stringResource(R.string.login)
    // Copies the xLarge style, overriding only the color and the centered alignment.
    val variant = AppTypography.Typography.xLarge.copy(
        color = AppTheme.appColors.colorTextIconGeneralStaticWhite,
        textAlign = TextAlign.Center
    )
    val backgroundColor = AppTheme.appColors.colorBrandTastyCherry

    // The click lambda reads the state values when tapped, not when composed.
    RoundedCornerButton(
        RoundedCornerButtonModel(
            modifier = modifier,
            text = text,
            textStyle = variant,
            color = backgroundColor,
            onClick = { model.login(model.usernameState.value, model.passwordState.value) }
        )
    )
}

@Composable
fun LoginView(viewModel: LoginViewModel) {
    // Starts false and is remembered across recompositions; in this code it is only ever set to
    // false, by the debug menu's dismiss callback.
    val showDebugMenu = remember { mutableStateOf(false) }
    // Bottom padding on a center-aligned column lifts its content: the padded block is centered,
    // so the content sits about 37.5dp above true center.
    val justification = 75.dp

    // Reading the value here makes LoginView recompose when biometric support changes.
    val isBiometricsSupported = viewModel.isBiometricsSupported.value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag(TestTagConstants.Login.container.tag)
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = justification),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LogoImageView(id = R.drawable.tastytrade_logo)
            // Together with the next spacer, this leaves a 28dp gap between the logo and the
            // username field.
            Spacer(modifier = Modifier.height(15.dp))
            Spacer(modifier = Modifier.height(13.dp))
            UsernameTextField(viewModel)
            Spacer(modifier = Modifier.height(12.dp))
            PasswordTextField(viewModel)
            Spacer(modifier = Modifier.height(18.dp))
            LoginButton(viewModel)
            Spacer(modifier = Modifier.height(24.dp))
            ForgotPasswordButton(viewModel)
            Spacer(modifier = Modifier.height(24.dp))
            QuickLoginButton(
                isBiometricsSupported,
                onClick = { viewModel.attemptQuickLogin(quickLoginButtonPressed = true) }
            )
        }
        // This is a later Box child placed outside the centered column, so it draws above the
        // column wherever they overlap.
        OpenAccountColumn(onClick = { viewModel.trigger(AuthCoordinator.Route.AccountOpeningWebView) })

        // The menu is the last Box child, so it draws on top of everything else, and its state is
        // fetched from the singleton on each composition while it is shown.
        if (showDebugMenu.value) {
            DebugMenuView(
                onDismiss = { showDebugMenu.value = false },
                state = FeatureToggleManagerImpl.getInstance().getState()
            )
        }
    }
}
