/*
 * Renders one piece of themed text in a horizontal row, with optional icon or badge content beside
 * it, plus a preview. The type parameter chooses which optional slot may appear. A slot is
 * composed only when the type matches it and its lambda is non-null, so an iconView passed with
 * Type.Default draws nothing extra. The text color is the variant resolved against LocalAppColors'
 * current theme.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun TextInline(
  text: String,
  modifier: Modifier = Modifier,
  iconView: (@Composable () -> Unit)? = null,
  badgeView: (@Composable () -> Unit)? = null,
  variant: TextComponent.TextInline.Variant = TextComponent.TextInline.Variant.Primary,
  type: TextComponent.TextInline.Type = TextComponent.TextInline.Type.Default,
  size: TextUnit = TextComponent.TextInline.Size.Default,
  weight: FontWeight = TextComponent.TextInline.Weight.Default,
  textAlign: TextAlign = TextAlign.Start
) {
  // spacedBy adds space100 only between children that are actually composed, so plain text gets no
  // extra gap.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The icon comes before the text only for IconLeft; IconRight places the same iconView after
    // it instead.
    if (type == TextComponent.TextInline.Type.IconLeft && iconView != null) {
      iconView()
    }
    // BasicText does not cap its lines here, so text that is longer than the row's width
    // constraint wraps. textAlign then positions those lines.
    BasicText(
      text = text,
      style =
      TextStyle(
        color = variant.getColor(LocalAppColors.current.theme),
        fontSize = size,
        fontFamily = AppTypography.FontFamily.interFont,
        textAlign = textAlign,
        fontWeight = weight
      )
    )
    if (type == TextComponent.TextInline.Type.IconRight && iconView != null) {
      iconView()
    }
    // Badge uses badgeView, not iconView, so an iconView passed with this type is ignored.
    if (type == TextComponent.TextInline.Type.Badge && badgeView != null) {
      badgeView()
    }
  }
}

/**
 * Supplies eight preview cases: the four variants at the default size, then the same four at the
 * large size.
 */
private class TextInlinePreviewParameterProvider :
  PreviewParameterProvider<TextInlinePreviewParameterProvider.TestObject> {
  /**
   * The defaults match TextInline's own defaults, so any field a case leaves unset behaves like an
   * omitted argument. Every listed case leaves weight and type at their defaults.
   */
  data class TestObject(
    val size: TextUnit = TextComponent.TextInline.Size.Default,
    val variant: TextComponent.TextInline.Variant = TextComponent.TextInline.Variant.Primary,
    val weight: FontWeight = TextComponent.TextInline.Weight.Default,
    val type: TextComponent.TextInline.Type = TextComponent.TextInline.Type.Default
  )

  /**
   * The getter builds a new sequence on each read.
   */
  override val values: Sequence<TestObject>
    get() =
      sequenceOf(
        TestObject(
          size = TextComponent.TextInline.Size.Default,
          variant = TextComponent.TextInline.Variant.Primary
        ),
        TestObject(
          size = TextComponent.TextInline.Size.Default,
          variant = TextComponent.TextInline.Variant.Secondary
        ),
        TestObject(
          size = TextComponent.TextInline.Size.Default,
          variant = TextComponent.TextInline.Variant.Negative
        ),
        TestObject(
          size = TextComponent.TextInline.Size.Default,
          variant = TextComponent.TextInline.Variant.Positive
        ),

        // large
        TestObject(
          size = TextComponent.TextInline.Size.Large,
          variant = TextComponent.TextInline.Variant.Primary
        ),
        TestObject(
          size = TextComponent.TextInline.Size.Large,
          variant = TextComponent.TextInline.Variant.Secondary
        ),
        TestObject(
          size = TextComponent.TextInline.Size.Large,
          variant = TextComponent.TextInline.Variant.Negative
        ),
        TestObject(
          size = TextComponent.TextInline.Size.Large,
          variant = TextComponent.TextInline.Variant.Positive
        )
      )
}

/**
 * Runs once for each provider value inside AppTheme, which supplies the LocalAppColors theme read
 * for the text and icon tints. Both slots are filled, but every case uses Type.Default, so no icon
 * or badge appears in these previews.
 */
@Suppress("unused")
@Preview
@Composable
private fun TextInlinePreview(
  @PreviewParameter(TextInlinePreviewParameterProvider::class) input:
    TextInlinePreviewParameterProvider.TestObject
) {
  AppTheme {
    TextInline(
      text = "labelText",
      size = input.size,
      variant = input.variant,
      modifier = Modifier.width(100.dp),
      weight = input.weight,
      type = input.type,
      iconView = {
        Icon(
          painter = painterResource(R.drawable.ic_tasty_add),
          contentDescription = "",
          tint = LocalAppColors.current.theme.colorTextIconGeneralSubtle
        )
      },
      badgeView = {
        Icon(
          painter = painterResource(R.drawable.ic_tasty_add),
          contentDescription = "",
          tint = LocalAppColors.current.theme.colorTextIconGeneralSubtle
        )
      }
    )
  }
}
