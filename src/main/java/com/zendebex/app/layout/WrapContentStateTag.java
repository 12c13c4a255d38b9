package com.zendebex.app.layout;

/**
 * Marker type tied to {@link SlideUpPanelLayout.PanelState#WRAP_CONTENT_STATE}.
 */
public abstract class WrapContentStateTag {
}
