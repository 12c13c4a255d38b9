package com.zendebex.app.layout;

/**
 * Marker type tied to {@link SlideUpPanelLayout.PanelState#INITIAL}.
 */
public abstract class InitialStateTag {
}
