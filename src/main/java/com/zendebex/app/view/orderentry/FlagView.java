/*
 * Base view for leg flags. Subclasses supply the leg's data through the abstract getters, and this
 * class builds the label, sizes the flag, draws the stem and places it on the curve.
 * setupFlagLabel fills in the text, label gravity, background and stem colour. updateVisibility
 * shows or hides the flag and sets its x from the curve state's price-to-offset mapping, and
 * positioning does nothing until a curve state is set. The x is also recomputed whenever the width
 * changes. isIntersecting and compareTo let an owner sort flags and find overlaps.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.zendebex.app.R;
import com.zendebex.app.databinding.ViewFlagBinding;
import com.zendebex.app.orderentry.CurveViewState;

import tasty.common.Quantity;

/**
 * A flag on the curve for one leg at a price: a label and a stem in the subclass's colour. A long
 * flag stands above the price band with its label on top and the stem running down to the band; a
 * short flag hangs below it with the stem on top. The stem sits on the leg's price, so the flag
 * moves with the curve's price scale. Flags sort by price, lowest first.
 */
public abstract class FlagView extends FrameLayout implements Comparable<FlagView> {

    /**
     * Converted to pixels with the display density in init.
     */
    private static final float STEM_WIDTH_DP = 1f;

    protected TextView flagLabel;
    private CurveViewState curveViewState;
    /**
     * Starts at the flag_height dimension and reaches the layout params once the view is attached.
     */
    private float totalHeight;
    private final Paint stemPaint = new Paint();

    public FlagView(Context context) {
        super(context);
        init(context);
    }

    public FlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Child views are drawn by dispatchDraw, the stem on top of them by this view.
        setWillNotDraw(false);
        ViewFlagBinding binding = ViewFlagBinding.inflate(LayoutInflater.from(context), this, true);
        flagLabel = binding.flagLabel;
        totalHeight = getResources().getDimension(R.dimen.flag_height);
        // Example: at density 3 the stem is 3 pixels wide.
        stemPaint.setStrokeWidth(STEM_WIDTH_DP * getResources().getDisplayMetrics().density);
        stemPaint.setStyle(Paint.Style.STROKE);
    }

    protected abstract AssetType getAssetType();

    protected abstract int getDaysToExpiration();

    protected abstract PositionType getPositionType();

    /**
     * The price the stem stands on.
     */
    public abstract double getPrice();

    protected abstract Quantity getQuantity();

    protected abstract Security getSecurity();

    protected abstract int getStemColor();

    protected abstract boolean isCall();

    /**
     * Long flags stand above the price band, short flags hang below it.
     */
    public abstract boolean isLong();

    /**
     * Sets the background of flagLabel for the flag's asset type and side.
     */
    protected abstract void setupLabelDrawable();

    public CurveViewState getCurveViewState() {
        return curveViewState;
    }

    public void setCurveViewState(CurveViewState curveViewState) {
        this.curveViewState = curveViewState;
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    /**
     * Grows or shrinks the flag, for example to lift its label clear of overlapping flags.
     */
    public void setTotalHeight(float totalHeight) {
        this.totalHeight = totalHeight;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, only the field is stored; onAttachedToWindow applies
        // it later.
        if (params != null) {
            // Fractional heights are truncated to whole pixels.
            params.height = (int) totalHeight;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies any height that was set before attachment, when there were no layout params yet.
        setTotalHeight(totalHeight);
    }

    /**
     * Without a curve state or a security there is nothing to place, so the flag is hidden;
     * subclasses add the curve state's show switches.
     */
    protected boolean isHiddenByFlags() {
        return curveViewState == null || getSecurity() == null;
    }

    /**
     * Two flags intersect when they are on the same side of the price band and their horizontal
     * extents overlap.
     */
    public boolean isIntersecting(FlagView other) {
        // A flag never intersects itself, and flags on opposite sides of the band never collide.
        if (other == null || other == this || isLong() != other.isLong()) {
            return false;
        }
        // Strict comparisons, so flags that only touch at an edge do not intersect. Example: x 0
        // and x 50, both 50 wide: 50 < 50 is false, so there is no overlap.
        return getX() < other.getX() + other.getWidth() && other.getX() < getX() + getWidth();
    }

    @Override
    public int compareTo(FlagView other) {
        // Flags at equal prices compare as 0.
        return Double.compare(getPrice(), other.getPrice());
    }

    /**
     * Label text: the quantity, then for options the side and days to expiration, such as
     * "2 C 30d". Label position and background follow isLong and setupLabelDrawable.
     */
    protected void setupFlagLabel() {
        final Quantity quantity = getQuantity();
        // A null quantity starts the label empty.
        final StringBuilder text = new StringBuilder(quantity == null ? "" : quantity.toFormattedString());
        // Stock legs, and legs with no asset type, show only the quantity.
        if (getAssetType() != null && getAssetType() != AssetType.STOCK) {
            text.append(isCall() ? " C " : " P ").append(getDaysToExpiration()).append('d');
        }
        flagLabel.setText(text.toString());

        FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) flagLabel.getLayoutParams();
        // Long flags put the label at the top so the stem runs below it; short flags put it at the
        // bottom so the stem runs above it.
        labelParams.gravity = Gravity.CENTER_HORIZONTAL | (isLong() ? Gravity.TOP : Gravity.BOTTOM);
        flagLabel.setLayoutParams(labelParams);

        setupLabelDrawable();
        stemPaint.setColor(getStemColor());
        // Redraws so the stem takes the new colour.
        invalidate();
    }

    /**
     * Shows or hides the flag by the current switches and moves its stem onto its price.
     */
    public void updateVisibility() {
        setVisibility(isHiddenByFlags() ? GONE : VISIBLE);
        // The position is updated even for a hidden flag, so the flag is already in place when it
        // shows again.
        updatePosition();
    }

    private void updatePosition() {
        if (curveViewState != null) {
            // Subtracting half the width centres the flag, and with it the stem, on the price's
            // offset. Example: offset 300 and width 40 give x = 280.
            setX(curveViewState.priceToOffset(getPrice()) - getWidth() / 2f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The x depends on the width, which is known only after layout.
        updatePosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stem runs down the horizontal centre, which updatePosition puts on the price.
        final float x = getWidth() / 2f;
        if (isLong()) {
            // Runs from the label's bottom edge to the bottom of the view.
            canvas.drawLine(x, flagLabel.getBottom(), x, getHeight(), stemPaint);
        } else {
            canvas.drawLine(x, 0, x, flagLabel.getTop(), stemPaint);
        }
    }
}
