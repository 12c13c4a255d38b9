/*
 * Builds the login screen's Compose pieces: centered labels, a logo, an underlined open-account
 * link and a quick-login button that shows biometric or passcode icons. OpenAccountColumn stacks
 * the label and the link and pins them to the bottom center of an enclosing Box, so it can only be
 * called inside a BoxScope. QuickLoginButton turns one flag into a caption and an icon list, then
 * hands both to a shared private button. Every text style passes through defaultLoginFontStyle.
 * Each element gets a test tag through semantics so UI tests can find it.
 */
package com.zendebex.app.scenes.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

@Composable
private fun DontHaveAccountLabel() {
    // The explicit textAlign overrides the Start alignment from defaultLoginFontStyle, so the text
    // centers across the full width that fillMaxWidth gives it.
    Text(
        text = "Don't have a tastytrade account?",
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                testTag = "LoginView:dontHaveAccount.label"
            },
        textAlign = TextAlign.Center,
        style = AppTypography.Typography.large400.defaultLoginFontStyle(),
    )
}

@Composable
fun EnvironmentTypeLabel(modifier: Modifier = Modifier) {
    Text(
        text = environmentName(),
        modifier = modifier.semantics(mergeDescendants = false) {
            testTag = "LoginView:environmentType.label"
        },
        style = AppTypography.Typography.large650.defaultLoginFontStyle()
    )
}

@Composable
fun LogoImageView(id: Int, modifier: Modifier = Modifier) {
    // The box is 300dp wide and centers the image inside it, whatever the image's own width.
    Box(
        modifier = modifier.width(300.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id),
            contentDescription = TestTagConstants.Login.logo.tag,
        )
    }
}

@Composable
fun OpenAccountButton(
    onClick: () -> Unit,
    text: String = "Opening one is easy",
    textColor: Color = AppTheme.appColors.colorBrandTastyCherry,
) {
    // ClickableText passes the tapped character offset to the trailing lambda, which ignores it,
    // so a tap anywhere on the text runs onClick.
    ClickableText(
        text = AnnotatedString(text),
        modifier = Modifier.semantics(mergeDescendants = false) {
            testTag = TestTagConstants.Login.openAccountButton.tag
        },
        style = AppTypography.Typography.large650.defaultLoginFontStyle(color = textColor)
            .copy(textDecoration = TextDecoration.Underline),
    ) {
        onClick()
    }
}

@Composable
fun BoxScope.OpenAccountColumn(onClick: () -> Unit) {
    // align(Alignment.BottomCenter) only exists in BoxScope, which is why this is an extension on
    // BoxScope.
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DontHaveAccountLabel()
        Spacer(Modifier.height(6.dp))
        OpenAccountButton(onClick)
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
fun QuickLoginButton(
    isBiometricsSupported: Boolean,
    onClick: () -> Unit
) {
    // With isBiometricsSupported true the caption is "Biometrics" with a 31dp fingerprint icon and
    // a 33dp face icon. With false it is "Passcode" with one 30dp icon.
    QuickLoginCommonButton(
        buttonText = if (isBiometricsSupported) {
            "Biometrics"
        } else {
            "Passcode"
        },
        icons = if (isBiometricsSupported) {
            listOf(
                R.drawable.ic_login_biometrics_fingerprint to 31.dp,
                R.drawable.ic_login_biometrics_face to 33.dp
            )
        } else {
            listOf(
                R.drawable.ic_login_passcode to 30.dp
            )
        },
        onClick = onClick
    )
}

@Composable
private fun QuickLoginCommonButton(
    buttonText: String,
    icons: List<Pair<Int, Dp>>,
    onClick: () -> Unit
) {
    // The whole full-width Box takes the click, not just the icons or the caption.
    Box(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTag = TestTagConstants.Login.quickLoginButton.tag
            }
            .fillMaxWidth()
            .clickable {
                onClick()
            },
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                icons.forEach {
                    // Each pair gives a drawable id and a square size. Only the face icon gets an
                    // 8dp start padding. Because padding follows size, those 8dp come out of its
                    // 33dp square rather than being added to it.
                    val modifier = Modifier
                        .size(it.second)
                        .then(
                            if (it.first == R.drawable.ic_login_biometrics_face) {
                                Modifier.padding(start = 8.dp)
                            } else {
                                Modifier
                            }
                        )
                    // Icons carry no description; the caption Text below gives the readable label.
                    Icon(
                        painterResource(id = it.first),
                        modifier = modifier,
                        contentDescription = null,
                        tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                    )
                }
            }
            // Two icons get a 4dp gap above the caption, and one icon gets 8dp.
            Spacer(
                if (icons.size > 1) {
                    Modifier.height(4.dp)
                } else {
                    Modifier.height(8.dp)
                }
            )
            Text(
                text = buttonText,
                style = AppTypography.Typography.large525.defaultLoginFontStyle(
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                ),
            )
        }
    }
}

/**
 * Returns a copy and leaves the receiver unchanged. Color defaults to the primary text color,
 * alignment is forced to Start and line height to 19sp. For example, large650 with a cherry
 * textColor becomes cherry, Start-aligned, 19sp.
 */
fun TextStyle.defaultLoginFontStyle(
    color: Color = AppTheme.appColors.colorTextIconGeneralPrimary
) = copy(
    color = color,
    textAlign = TextAlign.Start,
    lineHeight = 19.sp,
)

private fun environmentName() = ""
