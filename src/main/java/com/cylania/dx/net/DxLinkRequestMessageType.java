/*
 * Values whose names base() writes into each request's type field.
 */
package com.cylania.dx.net;

enum DxLinkRequestMessageType {
    SETUP, AUTH, KEEPALIVE, CHANNEL_REQUEST, FEED_SETUP, FEED_SUBSCRIPTION,
}
