package com.zendebex.app.layout;

/**
 * Unused marker type.
 */
public abstract class SpareStateTag {
}
