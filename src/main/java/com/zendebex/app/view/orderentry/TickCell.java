/*
 * Shows one curve tick as a cell built from an inflated layout that contains a text view. Setting
 * a tick formats its actual price as a normal quote price and displays it. init must have run
 * first so that the text view exists.
 */
package com.zendebex.app.view.orderentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylania.util.QuotePriceFormatter;
import com.zendebex.app.R;

import tasty.ui.orderentry.curve.CurveTick;

public class TickCell extends RelativeLayout {

    TextView displayTextView;
    private CurveTick curveTick;

    public TickCell(Context context) {
        super(context);
        init(context);
    }

    public TickCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TickCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this layout makes the inflated views its children, which is what lets
        // findViewById locate the text view.
        LayoutInflater.from(context).inflate(R.layout.view_curve_strike_cell, this, true);
        displayTextView = findViewById(R.id.displayTextView);
    }

    public void setCurveTick(CurveTick curveTick) {
        this.curveTick = curveTick;
        String tickDisplayText = QuotePriceFormatter.formatNormalPrice(curveTick.getActualPrice());
        displayTextView.setText(tickDisplayText);
    }
}
