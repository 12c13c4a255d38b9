/*
 * Lists the four market states that TwMarketTime carries.
 */
package com.cylania.tw.model;

public enum TwMarketState
{
    Open,
    Closed,
    PreMarket,
    Extended
}
