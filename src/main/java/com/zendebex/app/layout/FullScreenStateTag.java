package com.zendebex.app.layout;

/**
 * Marker type tied to {@link SlideUpPanelLayout.PanelState#FULL_SCREEN_STATE}.
 */
public abstract class FullScreenStateTag {
}
