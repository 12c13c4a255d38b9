/*
 * Paints profitability zones along a horizontal price number line, above the line for credit zones
 * and below it for the rest. Each draw sorts the opening result's zones with the curve view
 * state's zone comparator and maps each zone's bounds to x offsets through that state. It then
 * picks a repeating bitmap pattern for the zone and fills the rectangle. The statistics state and
 * the curve view state come in through setters, and both must be set before any draw that has an
 * opening result.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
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
import com.cylania.trade.model.CostEffect;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.zendebex.app.R;
import com.zendebex.app.orderentry.CurveViewState;

import java.util.List;

import tasty.common.util.ListUtil;

public class ProfitabilityZonesView extends View {
    public static final int LINE_WIDTH = 4;
    private Paint paint;

    /**
     * Holds the sorted zone list from the last draw that had an opening result.
     */
    private List<ProfitabilityZone> cachedZones;
    private CurveViewState curveViewState;
    private OrderEntryStatisticsState statisticsState;

    // ----------------
    // Patterns
    // ----------------
    private BitmapShader lossPatternShader;
    private BitmapShader neutralPatternShader;
    private BitmapShader profitPatternShader;
    private BitmapShader premiumPatternShader;

    public ProfitabilityZonesView(Context context) {
        super(context);
        setup();
    }

    public ProfitabilityZonesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ProfitabilityZonesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Premium zones are checked first; otherwise a DEBIT effect gives the loss pattern, CREDIT the
     * profit pattern and anything else the neutral one.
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

        Bitmap negativeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_negative_dk);
        Bitmap neutralBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_neutral);
        Bitmap positiveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_positive_dk);
        Bitmap premiumBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profitability_zone_premium_dk);


        // REPEAT tiling lets each small bitmap fill a rectangle of any size.
        lossPatternShader = new BitmapShader(negativeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        neutralPatternShader = new BitmapShader(neutralBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        profitPatternShader = new BitmapShader(positiveBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        premiumPatternShader = new BitmapShader(premiumBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        paint = new Paint();
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == statisticsState) {
            return;
        }

        ProfitabilityResult result = statisticsState.getProfitabilityResult();

        if (null != result && result.hasOpeningResult()) {
            // Zones are drawn in the order set by the curve view state's zone comparator.
            List<ProfitabilityZone> localZones = ListUtil.sortedCopyWith(result.getOpeningResult().getZones(), CurveViewState.ZONES_COMPARATOR);

            for (ProfitabilityZone zone : localZones) {
                boolean isPositive = zone.getExtremeCost().getEffect() == CostEffect.CREDIT;

                int top = 0;

                int left = curveViewState.priceToOffset(zone.getMinBound());
                int right = curveViewState.priceToOffset(zone.getMaxBound());

                // lineTop is the top edge of the centred number line; the line height is cast to
                // int before halving, so a height of 15.5 is halved as 15 / 2 = 7.
                int lineTop = ((getHeight() / 2) - (int)curveViewState.getNumberlineHeight() / 2);

                // Profit zones fill the area above the number line, other zones the area below it
                if (!isPositive) {
                    top = lineTop + (int)curveViewState.getNumberlineHeight();
                }

                // For a credit zone top is 0 and bottom is lineTop; for other zones top is the
                // line's bottom edge and bottom is twice lineTop plus the line height. With view
                // height 100 and line height 20, lineTop is 40, so credit zones fill 0 to 40 and
                // other zones fill 60 to 100.
                int bottom = lineTop + top;

                BitmapShader patternShader = getPatternShader(zone);

                // The single paint is reused, so its shader is replaced before each rectangle is
                // drawn.
                paint.setShader(patternShader);

                canvas.drawRect(left, top, right, bottom, paint);
            }

            cachedZones = localZones;
        }
    }

    public void setCurveViewState(CurveViewState curveViewState) {
        this.curveViewState = curveViewState;
    }

    public void setOrderEntryStatisticsState(OrderEntryStatisticsState statisticsState) {
        this.statisticsState = statisticsState;
    }
}
