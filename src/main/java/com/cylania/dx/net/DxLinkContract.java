package com.cylania.dx.net;

import com.cylania.boule.Key;

/**
 * Enumeration of DXLink contract types for channel requests.
 * <p>
 * {@code DxLinkContract} defines the contract types that can be specified
 * when requesting a channel from the DXLink service.
 * </p>
 *
 * @see Key
 */
public enum DxLinkContract implements Key {
    /**
     * Contract names are sent as-is inside channel request parameters.
     */
    HISTORY, TICKER, STREAM, AUTO,
}
