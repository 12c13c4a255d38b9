/*
 * Builds the login screen in Jetpack Compose: a header with a logo and tagline stacked above an
 * action panel, both pinned to the bottom of a full-screen background. The panel offers two
 * sign-in routes, and each button passes its click to a separate method on the view model, so no
 * login logic lives here. The private helpers draw the two button styles and the divider between
 * them, with shared sizing passed in as a Modifier. The only local state is a remembered flag that
 * decides whether the debug menu is drawn over the screen.
 */
package com.zendebex.app.scenes.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.login.debug.DebugMenuView
import com.zendebex.app.util.FeatureToggleManagerImpl

@Composable
fun AtIGLoginView(viewModel: AtIGLoginViewModel) {
  // Remembered so it survives recomposition; it starts false, and the debug menu's dismiss
  // callback sets it back to false.
  var showDebugMenu by remember { mutableStateOf(false) }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
  ) {
    // Aligning the outer column to the bottom places the header directly above the action panel,
    // so any height the panel does not take is left empty at the top.
    Column(modifier = Modifier.align(Alignment.BottomStart)) {
      Column(
        modifier = Modifier
          .padding(start = 24.dp)
          .align(Alignment.Start)
      ) {
        Spacer(modifier = Modifier.height(10.dp))

        LogoImageView(
          id = R.drawable.tastytrade_at_ig_logo,
          modifier = Modifier
            .align(Alignment.Start)
            .width(200.dp)
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
          text = stringResource(R.string.us_options_and_futures),
          style = AppTypography.Typography.large400
            .defaultLoginFontStyle(AppTheme.appColors.colorTextIconGeneralPrimary)
            .copy(fontSize = 30.sp)
        )

        Spacer(modifier = Modifier.height(32.dp))
      }

      ActionContainer(viewModel)
    }

    // Placed after the column inside the Box, so the menu is drawn on top of the login content;
    // its feature-toggle state is read again whenever this block recomposes.
    if (showDebugMenu) {
      DebugMenuView(
        onDismiss = { showDebugMenu = false },
        state = FeatureToggleManagerImpl.getInstance().getState()
      )
    }
  }
}

@Composable
private fun ActionContainer(viewModel: AtIGLoginViewModel) {
  // The panel takes 65% of the height the parent column has left after measuring the header. For
  // example, 700dp left gives a 455dp panel.
  val containerModifier = Modifier
    .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
    .fillMaxWidth()
    .fillMaxHeight(0.65f)

  Box(modifier = containerModifier) {
    Column(
      modifier = Modifier
        .align(Alignment.TopCenter)
        .padding(start = 24.dp, top = 32.dp, end = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Both buttons share this modifier, so each fills the panel's padded width and is 52dp tall.
      val buttonModifier = Modifier
        .fillMaxWidth()
        .height(52.dp)

      LoginButtonWithIcon(
        text = stringResource(R.string.continue_with_ig_trading),
        icon = R.drawable.red_ig_logo,
        modifier = buttonModifier,
        onClick = { viewModel.loginWithIGMobileApp() }
      )

      OrSeparator()

      LoginButton(
        text = stringResource(R.string.log_in_through_ig_com),
        modifier = buttonModifier,
        onClick = { viewModel.loginWithIGWebApp() }
      )
    }
  }
}

@Composable
private fun LoginButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  backgroundColor: Color = AppTheme.appColors.colorBackgroundButtonPrimary,
  textColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary,
) {
  // The shadow and the background use the same shape, so the 4dp rounded corners apply to both;
  // with zero elevation no shadow is drawn.
  val buttonShape = RoundedCornerShape(4.dp)

  Box(
    modifier = modifier
      .shadow(elevation = 0.dp, shape = buttonShape)
      .background(color = backgroundColor, shape = buttonShape)
      .clickable { onClick() }
  ) {
    Text(
      text = text,
      modifier = Modifier.align(Alignment.Center),
      color = textColor,
      style = AppTypography.Typography.large400
        .defaultLoginFontStyle()
        .copy(fontSize = 18.sp)
    )
  }
}

@Composable
private fun LoginButtonWithIcon(
  text: String,
  icon: Int,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  backgroundColor: Color = AppTheme.appColors.colorBrandTastyCherry,
  textColor: Color = AppTheme.appColors.colorTextIconGeneralStaticWhite
) {
  // A contentPadding of 0dp lets the icon box sit near the button's left edge instead of behind
  // the default inner padding.
  Button(
    onClick = onClick,
    modifier = modifier,
    shape = RoundedCornerShape(4.dp),
    colors = ButtonDefaults.buttonColors(
      backgroundColor = backgroundColor
    ),
    contentPadding = PaddingValues(0.dp)
  ) {
    Row(
      modifier = Modifier.fillMaxSize(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      // The white square that holds the logo is rounded only on its left corners, matching the
      // button's outer edge. The 2dp padding leaves a thin strip of button color around it.
      Box(
        modifier = Modifier
          .padding(start = 2.dp, top = 2.dp, bottom = 2.dp)
          .size(50.dp)
          .background(
            color = Color.White,
            shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
          )
      ) {
        // With IG_LOGO_WIDTH_FRACTION the image fills half the box: in a 50dp box it is 25dp on
        // each side, centered.
        Image(
          painter = painterResource(id = icon),
          contentDescription = IG_LOGO_CONTENT_DESCRIPTION,
          modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize(IG_LOGO_WIDTH_FRACTION)
        )
      }

      // The two spacers have equal weights, so they split the width left after the icon box. The
      // label is centered in that remaining space, not across the whole button.
      Spacer(modifier = Modifier.weight(1f))

      Text(
        text = text,
        color = textColor,
        style = AppTypography.Typography.large400
          .defaultLoginFontStyle()
          .copy(fontSize = 18.sp)
      )

      Spacer(modifier = Modifier.weight(1f))
    }
  }
}

@Composable
private fun OrSeparator() {
  // The two dividers have equal weight, so they share the width left after the padded label
  // equally and the lines on each side are the same length.
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier
      .fillMaxWidth()
      .height(50.dp)
      .padding(horizontal = 20.dp)
  ) {
    Divider(
      color = AppTheme.appColors.colorBorderGeneralNeutral01,
      modifier = Modifier.weight(1f)
    )

    Text(
      text = stringResource(R.string.or_caps),
      modifier = Modifier
        .padding(horizontal = 8.dp)
        .align(Alignment.CenterVertically),
      color = AppTheme.appColors.colorTextIconGeneralPrimary,
      style = AppTypography.Typography.small400
    )

    Divider(
      color = AppTheme.appColors.colorBorderGeneralNeutral01,
      modifier = Modifier.weight(1f)
    )
  }
}

private const val IG_LOGO_WIDTH_FRACTION = 0.50f
/**
 * Accessibility services read this text as the description of the logo image.
 */
private const val IG_LOGO_CONTENT_DESCRIPTION = "IG Logo"
