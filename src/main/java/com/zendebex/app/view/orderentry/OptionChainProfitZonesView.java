/*
 * Paints profitability zones as full-width horizontal bands over an option chain laid out in rows,
 * where a price maps to a vertical pixel offset. Setup measures one row as the expiration row
 * height plus the theme's list divider height and builds four repeating bitmap shaders. Callers
 * pass the statistics state and the visible expiration range through the setters. Each draw merges
 * the opening result's zones and keeps those that touch the visible price range. It converts their
 * bounds to y offsets with the row height and fills each band with the shader chosen for the zone.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.zendebex.app.R;

import java.util.List;

import tasty.ui.orderentry.table.OptionExpirationRange;

public class OptionChainProfitZonesView extends View {
    public static final int LINE_WIDTH = 4;
    private Paint paint;

    /**
     * Height of one chain row including its divider, passed as the cell size when a price is
     * turned into a y offset.
     */
    private double cellHeight;

    private OrderEntryStatisticsState statisticsState;
    private OptionExpirationRange optionExpirationRange;

    // ----------------
    // Patterns
    // ----------------
    private BitmapShader lossPatternShader;
    private BitmapShader neutralPatternShader;
    private BitmapShader profitPatternShader;
    private BitmapShader premiumPatternShader;

    public OptionChainProfitZonesView(Context context) {
        super(context);
        setup();
    }

    public OptionChainProfitZonesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public OptionChainProfitZonesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Premium zones take the premium pattern before the cost effect is checked; otherwise DEBIT
     * maps to the loss pattern, CREDIT to the profit pattern and any other effect to the neutral
     * pattern.
     */
    private BitmapShader getPatternShader(ProfitabilityZone zone) {
        if (zone.isPremium()) {
            return premiumPatternShader;
        }

        switch (zone.getExtremeCost().getEffect()) {
            case DEBIT:
                return lossPatternShader;

            case CREDIT:
                return profitPatternShader;

            default:
                return neutralPatternShader;
        }
    }

    private void setup() {
        setWillNotDraw(false);

        // The theme's list divider drawable is read only so its intrinsic height can be added to
        // the row height.
        TypedArray styles = getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            int cellLineHeight = getContext().getResources().getDimensionPixelSize(R.dimen.option_expiration_height);
            int cellDividerHeight = styles.getDrawable(0).getIntrinsicHeight();
            cellHeight = cellLineHeight + cellDividerHeight;
        } finally {
            styles.recycle();
        }

        Bitmap negativeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_negative_dk);
        Bitmap neutralBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_neutral);
        Bitmap positiveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_positive_dk);
        Bitmap premiumBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_premium_dk);

        // REPEAT on both axes tiles each small bitmap across a band of any size.
        lossPatternShader = new BitmapShader(negativeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        neutralPatternShader = new BitmapShader(neutralBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        profitPatternShader = new BitmapShader(positiveBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        premiumPatternShader = new BitmapShader(premiumBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        paint = new Paint();
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * True when the zone's lower bound lies in the visible range, its upper bound lies in it, or
     * the zone covers the whole range; all ends are inclusive. With a range of 100 to 120, a zone
     * of 90 to 130 matches by the third test, while 90 to 95 matches none.
     */
    private boolean visibleRangeContains(ProfitabilityZone zone) {
        return Double.compare(zone.getMinBound(), optionExpirationRange.getLowestPrice()) >= 0 &&
                Double.compare(zone.getMinBound(), optionExpirationRange.getHighestPrice()) <= 0 ||

                Double.compare(zone.getMaxBound(), optionExpirationRange.getLowestPrice()) >= 0 &&
                        Double.compare(zone.getMaxBound(), optionExpirationRange.getHighestPrice()) <= 0 ||

                Double.compare(zone.getMinBound(), optionExpirationRange.getLowestPrice()) <= 0 &&
                        Double.compare(zone.getMaxBound(), optionExpirationRange.getHighestPrice()) >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        if (null == statisticsState) {
            return;
        }

        ProfitabilityResult result = statisticsState.getProfitabilityResult();

        // Nothing is drawn until there is a result with an opening result and an expiration range
        // has been set.
        if (null != result && result.hasOpeningResult() && null != optionExpirationRange) {
            List<ProfitabilityZone> localZones = ProfitabilityZone.asMerged(result.getOpeningResult().getZones());

            float rectWidth = getWidth();

            for (ProfitabilityZone zone : localZones) {
                if (visibleRangeContains(zone)) {
                    double minBoundY = optionExpirationRange.priceToPixelOffsetByCellSize(zone.getMinBound(), cellHeight);
                    double maxBoundY = optionExpirationRange.priceToPixelOffsetByCellSize(zone.getMaxBound(), cellHeight);

                    // An infinite offset is replaced by the top edge for the lower bound and by
                    // the view height for the upper bound.
                    float top = Double.isInfinite(minBoundY) ? 0f : (float)minBoundY;
                    float bottom = Double.isInfinite(maxBoundY) ? getHeight() : (float)maxBoundY;

                    BitmapShader patternShader = getPatternShader(zone);

                    // The one paint is reused, so its shader is swapped for each zone before its
                    // band is drawn.
                    paint.setShader(patternShader);

                    canvas.drawRect(0, top, rectWidth, bottom, paint);
                }
            }

            canvas.restore();
        }
    }

    /**
     * Both setters only store the reference and do not request a redraw.
     */
    public void setOptionExpirationRange(OptionExpirationRange optionExpirationRange) {
        this.optionExpirationRange = optionExpirationRange;
    }

    public void setOrderEntryStatisticsState(OrderEntryStatisticsState statisticsState) {
        this.statisticsState = statisticsState;
    }
}
