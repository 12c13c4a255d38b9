/*
 * Represents one order leg as a touchable marker on a price curve. setOrderEntryLeg hides the view
 * for missing or futures legs. Otherwise it centers the view on the strike, or on the underlying's
 * last price for stock, above the center line for long legs and below it for short, and fills in
 * the labels. onDraw fills a shape that points down for long and up for short, with a border when
 * the tracker reports the leg selected. A GestureDetector forwards touches to an optional
 * GestureHandler. The curve state and selection tracker must be set before a leg is set or drawn.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.zendebex.app.R;
import com.zendebex.app.orderentry.CurveViewState;
import com.zendebex.app.util.UiUtilsKt;

import java.util.Calendar;

import timber.log.Timber;

public class SliderView extends FrameLayout {

    public static final String TAG = SliderView.class.getCanonicalName();
    private final Paint paint = new Paint();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    float topMargin;
    private Path pathForLong;
    private Path pathForShort;
    private Path shadowPathForLong;
    private Path shadowPathForShort;
    RelativeLayout container;
    TextView legType;
    TextView legQty;
    TextView price;
    TextView daysToExpiration;
    TextView itmTop;
    TextView itmBottom;
    TextView replacingTop;
    TextView replacingBottom;
    TextView remove;
    private OrderEntryLeg orderEntryLeg;
    private OrderEntryLegSelectionTracker selectionTracker;
    private CurveViewState curveViewState;
    private float sliderWidth;
    private float sliderHeight;
    private float sliderPathWidth;
    private float sliderPathHeight;
    private Quote quote;
    float tickLabelHeight;
    private GestureDetector gestureDetector;
    private GestureHandler gestureHandler;
    private float cornerRadius;
    private OrderType orderType;
    /**
     * Snapshot of the previous leg's security and action; orderEntryLegChanged compares it with
     * the new leg to detect a switch between long and short.
     */
    private OrderEntryLeg cachedLeg;
    private boolean replacing;
    private boolean editing;

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    static GestureHandler gestureHandlerOf(SliderView sliderView) {
        return sliderView.gestureHandler;
    }

    private void cacheLeg(final OrderEntryLeg leg) {
        if (leg == null) {
            cachedLeg = null;
        } else {
            // A new leg object carrying only the security and action, so later changes to the
            // caller's leg object are not seen through cachedLeg.
            cachedLeg = new OrderEntryLeg(leg.getSecurity());
            cachedLeg.setAction(leg.getAction());
        }
    }

    private void centerOnPrice(final double price) {
        // Offsets by half the slider width so the slider's center sits on the price; a price at
        // offset 300 with a 60-pixel slider gives x = 270.
        setX(curveViewState.priceToOffset(price) - sliderWidth / 2);
    }

    private void drawBorder(final Canvas canvas, final Path path) {
        // The paint is shared with fillPath, so color, style and stroke width are set again on
        // every call.
        paint.setColor(UiUtilsKt.colorResourceForId(R.color.color_border_semantic_interaction_selected));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.slider_border));
        canvas.drawPath(path, paint);
    }

    private void drawShadow(final Canvas canvas) {
        final Path path = orderEntryLeg.isLong() ? shadowPathForLong : shadowPathForShort;
        // The gradient runs from the horizontal center to the left edge: transparent at the
        // center, black at a quarter of the width, transparent at the left. CLAMP keeps everything
        // right of center transparent.
        shadowPaint.setShader(new LinearGradient(getWidth() / 2, 0, 0, 0,
                new int[]{Color.TRANSPARENT, Color.BLACK, Color.TRANSPARENT}, new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
        shadowPaint.setStrokeWidth(10f);
        canvas.drawPath(path, shadowPaint);
    }

    private void fillPath(final Canvas canvas, final Path path) {
        final int color = orderEntryLeg.isLong() ?
                R.color.color_text_icon_general_green_subtle : R.color.color_text_icon_general_red_subtle;
        paint.setColor(UiUtilsKt.colorResourceForId(color));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path, paint);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_slider, this);

        container = (RelativeLayout)findViewById(R.id.sliderContainer);
        legType = (TextView)findViewById(R.id.legType);
        legQty = (TextView)findViewById(R.id.legQty);
        price = (TextView)findViewById(R.id.price);
        daysToExpiration = (TextView)findViewById(R.id.daysToExpiration);
        itmTop = (TextView)findViewById(R.id.sliderITMTop);
        itmBottom = (TextView)findViewById(R.id.sliderITMBottom);
        replacingTop = (TextView)findViewById(R.id.sliderReplacingTop);
        replacingBottom = (TextView)findViewById(R.id.sliderReplacingBottom);
        remove = (TextView)findViewById(R.id.sliderRemove);

        final Resources res = getResources();
        tickLabelHeight = res.getDimension(R.dimen.tick_cell_label_height);
        topMargin = res.getDimension(R.dimen.slider_top_margin);

        remove.setOnClickListener(v -> onClickSliderRemove());

        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        // The listener returns the inverse of the detector's result. When the detector handles the
        // event, the listener returns false and the view's own touch handling also runs; otherwise
        // the listener consumes the event.
        setOnTouchListener((view, motionEvent) -> !gestureDetector.onTouchEvent(motionEvent));

        // Reads the dimensions and builds the four paths, which drawing and positioning both
        // depend on.
        setup();
    }

    private boolean isInTheMoney() {
        if (!orderEntryLeg.isOption()) {
            return false;
        }

        // A put is in the money when its strike is above the quote's last price, a call when its
        // strike is below; equal prices give false. With strike 100 and last 95, a put shows in
        // the money and a call does not.
        if (orderEntryLeg.isPut()) {
            return Double.compare(orderEntryLeg.getStrikePrice(), quote.getLast()) > 0;
        } else if (orderEntryLeg.isCall()) {
            return Double.compare(orderEntryLeg.getStrikePrice(), quote.getLast()) < 0;
        } else {
            return false;
        }
    }

    private void orderEntryLegChanged() {
        // Missing and futures legs hide the view and skip positioning, text and marker updates.
        if (orderEntryLeg == null || orderEntryLeg.isFutures()) {
            setVisibility(GONE);
            return;
        }

        // cachedLeg still holds the previous leg here, because setOrderEntryLeg caches only after
        // this call. A redraw is requested when there was no previous leg or when long/short
        // changed, since onDraw picks the shape from isLong.
        if ((cachedLeg == null && orderEntryLeg != null) ||
                (cachedLeg != null && orderEntryLeg == null) ||
                (cachedLeg != null && orderEntryLeg != null && cachedLeg.isLong() != orderEntryLeg.isLong())) {
            // Invalidate path drawing
            this.invalidate();
        }

        if (orderEntryLeg.isClose()) {
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }

        updatePosition();
        updateText();
        updateReplacing();
    }

    /**
     * Rounded top corners at starty, sides down to 75 percent of sliderHeight, tip at the bottom
     * center. With sliderWidth 60, path width 50, sliderHeight 100 and path height 80: margin 5,
     * radius 5, starty 20, top edge from x 10 to 50, sides to y 75, tip at (30, 100).
     */
    private Path pathForLong(final int margin) {
        final Path path = new Path();

        final float starty = sliderHeight - sliderPathHeight;

        path.moveTo(margin, starty + cornerRadius);
        path.cubicTo(
                margin, cornerRadius + starty,
                (float) margin, starty,
                (float) margin + cornerRadius, starty
        );
        path.lineTo(sliderWidth - margin - cornerRadius, starty);
        path.cubicTo(
                sliderWidth - margin - cornerRadius, starty,
                sliderWidth - margin, starty,
                sliderWidth - margin, starty + cornerRadius
        );
        path.lineTo(sliderWidth - margin, sliderHeight * .75f);
        path.lineTo(sliderWidth / 2, sliderHeight);
        path.lineTo(margin, sliderHeight * .75f);
        path.lineTo(margin, starty);

        return path;
    }

    /**
     * Mirrors the long shape within the top sliderPathHeight: tip at the top center, shoulders at
     * a quarter of that height, and rounded corners on a flat bottom edge at sliderPathHeight.
     */
    private Path pathForShort(final int margin) {
        final Path path = new Path();
        path.moveTo(margin, sliderPathHeight - cornerRadius);
        path.cubicTo(
                (float) margin, sliderPathHeight - cornerRadius,
                (float) margin, sliderPathHeight,
                (float) margin + cornerRadius, sliderPathHeight
        );
        path.lineTo(sliderWidth - margin - cornerRadius, sliderPathHeight);
        path.cubicTo(
                sliderWidth - margin - cornerRadius, sliderPathHeight,
                sliderWidth - margin, sliderPathHeight,
                sliderWidth - margin, sliderPathHeight - cornerRadius
        );
        path.lineTo(sliderWidth - margin, sliderPathHeight * .25f);
        path.lineTo(sliderWidth / 2, 0);
        path.lineTo(margin, sliderPathHeight * .25f);
        path.lineTo(margin, sliderPathHeight);
        return path;
    }

    /**
     * Shows the in-the-money marker above the slider for long legs and below it for short legs,
     * and hides both when the leg is not in the money.
     */
    private void toggleItm() {
        if (isInTheMoney()) {
            if (orderEntryLeg.isLong()) {
                itmTop.setVisibility(VISIBLE);
                itmBottom.setVisibility(GONE);
            } else {
                itmTop.setVisibility(GONE);
                itmBottom.setVisibility(VISIBLE);
            }
        } else {
            itmTop.setVisibility(GONE);
            itmBottom.setVisibility(GONE);
        }
    }

    /**
     * Same top-for-long, bottom-for-short choice for the replacing marker, driven by the flag from
     * setReplacing.
     */
    private void updateReplacing() {
        if (replacing) {
            if (orderEntryLeg.isLong()) {
                replacingTop.setVisibility(VISIBLE);
                replacingBottom.setVisibility(GONE);
            } else {
                replacingTop.setVisibility(GONE);
                replacingBottom.setVisibility(VISIBLE);
            }
        } else {
            replacingTop.setVisibility(GONE);
            replacingBottom.setVisibility(GONE);
        }
    }

    private void updateText() {
        if (orderEntryLeg == null) return;

        legQty.setText(DataFormatUtil.quantity(orderEntryLeg));

        // Stock legs show the letter S, and either the order type name for market orders or the
        // underlying's last price; INVISIBLE hides the days label but keeps its space.
        if (orderEntryLeg.isStock()) {
            legType.setText("S");

            if (orderType == OrderType.MARKET) {
                price.setText(orderType.name());
            } else {
                price.setText(Double.toString(curveViewState.getUnderlyingQuote().getLast()));
            }

            daysToExpiration.setVisibility(INVISIBLE);
        } else if (orderEntryLeg.isOption() || orderEntryLeg.isFuturesOption()) {
            legType.setText(orderEntryLeg.getSecurity().getCallOrPut().getShortCode());
            price.setText(Double.toString(orderEntryLeg.getStrikePrice()));
            // Days to expiration are counted from the current time at each update, so the label
            // only changes when the leg is updated again.
            final int dte = OptionUtil.daysToExpiration(
                    orderEntryLeg.getSecurity(),
                    Calendar.getInstance().getTimeInMillis()
            );

            daysToExpiration.setText(dte + "d");
            daysToExpiration.setVisibility(VISIBLE);
        } else {
            // Other asset types leave the type, price and days labels as they were and only log.
            Timber.tag(TAG).e("Unhandled leg type: %s", orderEntryLeg.getAssetType());
        }
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isLegSelected() {
        return selectionTracker.isSelected(orderEntryLeg);
    }

    void onClickSliderRemove() {
        // The view hides before the handler is notified, and hides even when no handler is set.
        setVisibility(GONE);
        if (gestureHandler != null) {
            gestureHandler.onRemove(this);
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (orderEntryLeg == null) return;

        drawShadow(canvas);

        final Path path = orderEntryLeg.isLong() ? pathForLong : pathForShort;

        fillPath(canvas, path);
        if (isLegSelected()) {
            drawBorder(canvas, path);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setCurveViewState(final CurveViewState curveViewState) {
        this.curveViewState = curveViewState;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;

        remove.setVisibility(editing ? VISIBLE : GONE);
    }

    public void setGestureHandler(GestureHandler gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    public void setOrderEntryLeg(final OrderEntryLeg orderEntryLeg, final Quote quote) {
        this.orderEntryLeg = orderEntryLeg;
        this.quote = quote;

        // Order matters: orderEntryLegChanged compares the new leg with the previous snapshot,
        // then cacheLeg stores the new one. Swapping the calls would compare the leg with itself
        // and miss a long/short change.
        orderEntryLegChanged();
        cacheLeg(this.orderEntryLeg);
    }

    public void setOrderEntryLegSelectionTracker(final OrderEntryLegSelectionTracker selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setOrderType(final OrderType orderType) {
        this.orderType = orderType;
    }

    public void setReplacing(boolean replacing) {
        // Stored only; the replacing markers change on the next setOrderEntryLeg.
        this.replacing = replacing;
    }

    public void setup() {
        final Resources resources = getResources();
        sliderWidth = resources.getDimension(R.dimen.slider_width);
        sliderHeight = resources.getDimension(R.dimen.slider_height);
        sliderPathWidth = resources.getDimension(R.dimen.slider_path_width);
        sliderPathHeight = resources.getDimension(R.dimen.slider_path_height);
        // The corner radius is 10 percent of the path width and the margin is half the spare
        // width; widths of 60 and 50 give radius 5 and margin 5. The shadow paths use margin 0, so
        // they are wider than the fill.
        cornerRadius = 0.1f * sliderPathWidth;
        final int margin = (int)((sliderWidth - sliderPathWidth) / 2f);
        pathForLong = pathForLong(margin);
        shadowPathForLong = pathForLong(0);
        pathForShort = pathForShort(margin);
        shadowPathForShort = pathForShort(0);

        // FrameLayout skips onDraw by default; this enables it so the shape is drawn.
        setWillNotDraw(false);
    }

    public void updatePosition() {
        if (orderEntryLeg == null) return;

        if (orderEntryLeg.isStock()) {
            centerOnPrice(curveViewState.getUnderlyingQuote().getLast());
        } else {
            centerOnPrice(orderEntryLeg.getStrikePrice());
        }

        // With a recycler height of 800, tick label height 30 and slider height 100, a short leg
        // goes to y 415 and a long leg to 285, ending at 385, which leaves the label band clear
        // between them.
        final float vCenter = curveViewState.getRecyclerViewHeight() / 2f;
        final float h = tickLabelHeight / 2f;
        if (orderEntryLeg.isShort()) {
            setY(vCenter + h);
        } else {
            setY(vCenter - h - sliderHeight);
        }

        toggleItm();
    }

    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Minimum horizontal travel in pixels, measured from the gesture start, before a scroll is
         * forwarded as a move.
         */
        private static final int SWIPE_THRESHOLD = 1;

        @Override
        public boolean onDown(MotionEvent event) {
            // Without a handler the default result is used; otherwise the handler's answer becomes
            // the detector's result for the down event.
            return gestureHandlerOf(SliderView.this) == null ?
                    super.onDown(event) :
                    gestureHandlerOf(SliderView.this).onDown(SliderView.this);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (gestureHandlerOf(SliderView.this) == null) {
                super.onLongPress(e);
                return;
            }

            gestureHandlerOf(SliderView.this).onLongClick(SliderView.this);
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            Log.d(TAG, "onScroll: "+distanceX);

            if (gestureHandlerOf(SliderView.this) == null) {
                return super.onScroll(event1, event2, distanceX, distanceY);
            }

            try {
                // Distances are measured from the first down event, not from the last scroll step.
                // From (10,10) to (14,12), diffX 4 beats diffY 2 and exceeds the threshold, so
                // onMove is called; scrolls that are mostly vertical return false.
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();

                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD) {
                        return gestureHandlerOf(SliderView.this)
                                .onMove(SliderView.this, event1, event2);
                    }
                }
            } catch (Exception exception) {
                Log.e(TAG, exception.getMessage(), exception);
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return gestureHandlerOf(SliderView.this) == null ?
                    super.onSingleTapConfirmed(event) :
                    gestureHandlerOf(SliderView.this).onClick(SliderView.this);
        }
    }

    /**
     * Callbacks that receive the slider that produced each gesture; onMove also receives the
     * initial down event and the current event.
     */
    public interface GestureHandler {
        boolean onDown(SliderView sliderView);

        public boolean onMove(
                final SliderView sliderView,
                final MotionEvent e1,
                final MotionEvent e2
        );

        void onRemove(SliderView sliderView);

        boolean onClick(final SliderView sliderView);

        void onLongClick(final SliderView sliderView);
    }
}
