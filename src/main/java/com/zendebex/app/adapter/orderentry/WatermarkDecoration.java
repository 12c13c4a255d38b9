/*
 * Draws the underlying security's symbol as faint centered text behind a recycler list's items.
 * The paint is set up once in the constructor, and setUnderlyingSecurity picks the symbol; until
 * that call, nothing is drawn.
 */
package com.zendebex.app.adapter.orderentry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylania.trade.model.Security;
import com.zendebex.app.R;
import com.zendebex.app.util.UiUtilsKt;

public class WatermarkDecoration extends RecyclerView.ItemDecoration {

	private final Context context;
	private final Paint textPaint;

	private Security underlyingSecurity;

	public WatermarkDecoration(Context context) {
		this.context = context;
		this.textPaint = new Paint();
		this.textPaint.setColor(UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_secondary));
		// An alpha of 50 out of 255 makes the text about one-fifth opaque.
		this.textPaint.setAlpha(50);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.symbol_watermark_text_size));
		this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
	}

	@Override
	public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		if (context != null && underlyingSecurity != null) {
			// The baseline sits a third of the text size below the middle, so the glyphs appear
			// centered; for example, a height of 600 and a size of 60 give y = 300 + 20 = 320.
			final float y = (parent.getHeight() / 2) + textPaint.getTextSize() / 3f;
			final int x = parent.getWidth() / 2;

			canvas.drawText(underlyingSecurity.getSymbol(), x, y, textPaint);
		}
	}

	public void setUnderlyingSecurity(Security underlyingSecurity) {
		this.underlyingSecurity = underlyingSecurity;
	}

}
