/*
 * Shows one trade leg as a single row: a colored action label, the quantity, and either option
 * details (expiration, days left, strike, call/put) or a unit label. init inflates the layout and
 * caches the child views, strings, colors and corner drawables once. bind is the entry point per
 * entry: it picks corner backgrounds from the Position and the two rounded-corner flags, then
 * fills each part from the SecurityEntry. The flags are read only during bind, so they must be set
 * before it is called.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OrderStatusUtil;
import com.zendebex.app.R;
import com.zendebex.app.databinding.ViewLegBinding;

public class LegView extends ConstraintLayout {
    TextView buySellAction;
    TextView legQuantity;
    TextView unitLabel;
    TextView expDate;
    TextView expDays;
    TextView strikePrice;
    TextView callPut;

    View optionsContainer;
    String strNumericUndefined;
    String strNotAvailable;
    String strBuy;
    String strSell;
    String strOpen;
    String strClose;
    String strBlank;
    String strNeg;
    String strDaySuffix;
    String strShares;
    int colorBuy;
    int colorSell;
    int colorDefaultBg;
    int mediumGrayColor;
    int whiteColor;

    /**
     * Corner backgrounds for each position. Left ones go on legQuantity and right ones on
     * buySellAction.
     */
    Drawable topLeft, topRight, bottomLeft, bottomRight, singleLeft, singleRight;

    private ViewLegBinding binding;
    /**
     * When false, the matching end gets the flat colorDefaultBg in place of its corner drawable on
     * the next bind.
     */
    private boolean roundedCornersRight = true;
    private boolean roundedCornersLeft = true;

    public void setRoundedCornersLeft(boolean roundedCornersLeft) {
        this.roundedCornersLeft = roundedCornersLeft;
    }

    public void setRoundedCornersRight(boolean roundedCornersRight) {
        this.roundedCornersRight = roundedCornersRight;
    }

    private void updateQty(SecurityEntry entry, TextView view) {
        view.setText(DataFormatUtil.quantityMagnitude(entry));

    }

    /**
     * Uses the quantity view by default. The crypto branch of bind passes unitLabel to put the
     * number on the other side.
     */
    private void updateQty(SecurityEntry entry) {
        updateQty(entry, legQuantity);
    }

    public enum Position {
        FIRST,
        MIDDLE,
        LAST,
        SINGLE
    }

    public LegView(Context context) {
        super(context);
        init();
    }

    public LegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.view_leg, this);
        buySellAction = (TextView) v.findViewById(R.id.buySellAction);
        legQuantity = (TextView) v.findViewById(R.id.legQuantity);
        unitLabel = (TextView) v.findViewById(R.id.unitLabel);
        expDate = (TextView) v.findViewById(R.id.expDate);
        expDays = (TextView) v.findViewById(R.id.expDays);
        strikePrice = (TextView) v.findViewById(R.id.strikePrice);
        callPut = (TextView) v.findViewById(R.id.callPut);
        optionsContainer = v.findViewById(R.id.options_container);
        // Two routes to the same children are kept: the fields found by id above, and this
        // binding, which bind uses only for the AM badge.
        binding = ViewLegBinding.bind(this);

        Context context = getContext();
        strNumericUndefined = context.getString(R.string.numeric_undefined);
        strNotAvailable = context.getString(R.string.not_available);
        strBuy = context.getString(R.string.action_buy);
        strSell = context.getString(R.string.action_sell);
        strOpen = context.getString(R.string.action_open);
        strClose = context.getString(R.string.action_close);
        strBlank = context.getString(R.string.blank);
        strNeg = context.getString(R.string.negative);
        strDaySuffix = context.getString(R.string.day_suffix);
        strShares = context.getString(R.string.shares);

        colorBuy = ContextCompat.getColor(context, R.color.color_text_icon_general_green);
        colorSell = ContextCompat.getColor(context, R.color.color_text_icon_general_red);
        colorDefaultBg = ContextCompat.getColor(context, R.color.color_background_general_surface_alpha_02);
        mediumGrayColor = ContextCompat.getColor(context, R.color.color_text_icon_general_secondary);
        whiteColor = ContextCompat.getColor(context, R.color.color_text_icon_general_primary);


        topLeft = ContextCompat.getDrawable(context, R.drawable.leg_background_top_left);
        topRight = ContextCompat.getDrawable(context, R.drawable.leg_background_top_right);
        bottomLeft = ContextCompat.getDrawable(context, R.drawable.leg_background_bottom_left);
        bottomRight = ContextCompat.getDrawable(context, R.drawable.leg_background_bottom_right);
        singleLeft = ContextCompat.getDrawable(context, R.drawable.leg_background_single_left);
        singleRight = ContextCompat.getDrawable(context, R.drawable.leg_background_single_right);

    }

    /**
     * A null position and SINGLE both get the single-row drawables. FIRST gets the top pair and
     * LAST the bottom pair.
     */
    private void setBackgroundBasedOnPosition(Position position) {
        if (position == null) {
            updateLeft(singleLeft);
            updateRight(singleRight);
        } else {
            switch (position) {
                case FIRST:
                    updateLeft(topLeft);
                    updateRight(topRight);
                    break;
                case MIDDLE:
                    // Middle rows use the flat background on both ends whatever the rounded-corner
                    // flags say.
                    legQuantity.setBackgroundColor(colorDefaultBg);
                    buySellAction.setBackgroundColor(colorDefaultBg);
                    break;
                case LAST:
                    updateLeft(bottomLeft);
                    updateRight(bottomRight);
                    break;
                default:
                    updateLeft(singleLeft);
                    updateRight(singleRight);
                    break;
            }
        }
    }

    private void updateAction(SecurityEntry entry) {
        boolean long_ = false;
        boolean open = false;
        if (entry instanceof OrderStatusLeg) {
            // Order status legs take long/open from OrderStatusUtil.determineFuturesAction, not
            // from the entry's own flags.
            Action action = OrderStatusUtil.determineFuturesAction((OrderStatusLeg) entry);

            long_ = action.isLong();
            open = action.isOpen();

        } else {
            long_ = entry.isLong();
            open = entry.isOpen();
        }

        // The buy/sell string and the open/close string are joined with no separator, so any
        // spacing has to come from the resources.
        String action = new StringBuilder()
                .append(long_ ? strBuy : strSell)
                .append(open ? strOpen : strClose)
                .toString();

        buySellAction.setText(action);
        buySellAction.setTextColor(long_ ? colorBuy : colorSell);
    }

    private void updateCallPut(SecurityEntry entry) {
        // Shows the not-available string when the security has no call/put value.
        String cp = entry.getSecurity().getCallOrPut() == null ? strNotAvailable : entry.getSecurity().getCallOrPut().getShortCode();
        callPut.setText(cp);
    }

    private void updateExp(SecurityEntry entry) {
        String date;
        String days;
        // With no expiration date, both date and days show the undefined string. Otherwise the
        // days come from the security, not the entry.
        if (entry.getExpirationDate() == null) {
            date = strNumericUndefined;
            days = strNumericUndefined;
        } else {
            date = SecurityFormatter.expirationDate(entry.getExpirationDate());
            days = SecurityFormatter.daysToExpiration(entry.getSecurity());
        }

        expDate.setText(date);
        expDays.setText(days);
    }

    private void updateLeft(Drawable drawable) {
        if (roundedCornersLeft) {
            legQuantity.setBackground(drawable);
        } else {
            legQuantity.setBackgroundColor(colorDefaultBg);
        }
    }

    private void updateRight(Drawable drawable) {
        if (roundedCornersRight) {
            buySellAction.setBackground(drawable);
        } else {
            buySellAction.setBackgroundColor(colorDefaultBg);
        }
    }

    private void updateStrike(SecurityEntry entry) {
        // A NaN strike shows the undefined string; any other strike is formatted from the
        // security.
        if (Double.isNaN(entry.getStrikePrice())) {
            strikePrice.setText(strNumericUndefined);
        } else {
            strikePrice.setText(SecurityFormatter.strikePrice(entry.getSecurity()));
        }
    }

    public void bind(SecurityEntry entry, Position position, boolean highlightLegs) {
        if (entry == null) {
            // INVISIBLE keeps the row's space. The return leaves the earlier content in the views,
            // only hidden.
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);

        setBackgroundBasedOnPosition(position);

        updateAction(entry);

        if (entry.getSecurity().isAmSettled()) {
            binding.amBadge.setVisibility(View.VISIBLE);
        } else if (binding != null && binding.amBadge != null) {
            binding.amBadge.setVisibility(View.GONE);
        }

        updateQty(entry);
        // Reset on every bind because the crypto branch grays this view. Without the reset, a row
        // reused after a crypto leg would stay gray.
        legQuantity.setTextColor(whiteColor);

        if (entry.isOptionLike()) {
            optionsContainer.setVisibility(View.VISIBLE);
            unitLabel.setVisibility(View.GONE);

            updateExp(entry);
            updateStrike(entry);
            updateCallPut(entry);
        } else {
            unitLabel.setVisibility(View.VISIBLE);
            optionsContainer.setVisibility(View.GONE);

            // Uppercased with the default locale. In the crypto branch it goes into legQuantity,
            // otherwise into unitLabel.
            String label = SecurityFormatter.unitDescription(entry.getSecurity()).toUpperCase();
            if (entry.getAssetType().isCrypto()) {
                // For crypto the two views swap roles: unitLabel shows the quantity, right-aligned
                // in the primary color, and legQuantity shows the unit in gray.
                unitLabel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                unitLabel.setTextColor(whiteColor);
                updateQty(entry, unitLabel);
                legQuantity.setTextColor(mediumGrayColor);
                legQuantity.setText(label);
            } else {
                // Gravity and color are set in both branches, so a row reused between crypto and
                // non-crypto legs does not keep the other branch's settings.
                unitLabel.setGravity(Gravity.CENTER);
                unitLabel.setText(label);
                unitLabel.setTextColor(mediumGrayColor);
            }

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Replaces the binding made in init with one bound to getRootView() once XML inflation of
        // this view is done.
        this.binding = ViewLegBinding.bind(this.getRootView());
    }
}
