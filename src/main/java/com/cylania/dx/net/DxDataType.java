package com.cylania.dx.net;

import com.cylania.boule.Key;

/**
 * Enumeration of data types provided by the DX Feed.
 * <p>
 * Available data types:
 * <ul>
 *     <li>QUOTE_DATA</li>
 *     <li>TIME_SERIES_DATA</li>
 *     <li>ORDER_DATA</li>
 * </ul>
 *
 * @see Key
 */
public enum DxDataType implements Key {
        /**
         * Keys used to route data observers registered on the DX feed streamer.
         */
        QUOTE_DATA, TIME_SERIES_DATA, ORDER_DATA

}
