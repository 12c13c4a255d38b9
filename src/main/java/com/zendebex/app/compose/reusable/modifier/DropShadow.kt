/*
 * A modifier that paints a blurred copy of a shape behind a component through the platform canvas.
 * The outline is built at the size enlarged by the spread, then shifted back by the spread so it
 * stays centred on the component before the offset is applied.
 */
package com.zendebex.app.compose.reusable.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred shadow of [shape] behind the content, moved by [offsetX]/[offsetY] and grown by
 * [spread] on every side. Put it before background so the fill paints over the shadow.
 */
fun Modifier.dropShadow(
    shape: Shape,
    color: Color = Color.Black.copy(alpha = 0.25f),
    blur: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 2.dp,
    spread: Dp = 0.dp,
): Modifier = this.drawBehind {
    val spreadPx = spread.toPx()
    val shadowSize = Size(size.width + spreadPx * 2, size.height + spreadPx * 2)
    val outline = shape.createOutline(shadowSize, layoutDirection, this)
    val paint = Paint()
    paint.color = color
    // The blur is drawn by the platform paint's shadow layer; a zero radius gives a hard shadow.
    if (blur.toPx() > 0f) {
        paint.asFrameworkPaint().setShadowLayer(blur.toPx(), 0f, 0f, color.toArgb())
    }
    drawIntoCanvas { canvas ->
        canvas.save()
        // e.g. a spread of 2 dp on a 100 dp box gives a 104 dp outline drawn from -2 dp, so 2 dp
        // shows on each side, and then offsetY moves it down.
        canvas.translate(offsetX.toPx() - spreadPx, offsetY.toPx() - spreadPx)
        canvas.drawOutline(outline, paint)
        canvas.restore()
    }
}
