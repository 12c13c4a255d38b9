/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.zendebex.app.scenes.watchlist.manage;

public abstract class ManageWatchlistBase {}
