package com.zendebex.app.layout;

/**
 * Marker type tied to {@link SlideUpPanelLayout.PanelState#COLLAPSED_STATE}.
 */
public abstract class CollapsedStateTag {
}
