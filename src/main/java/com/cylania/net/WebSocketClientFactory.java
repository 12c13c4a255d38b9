/*
 * Produces WebSocketClient instances through a single create method.
 */
package com.cylania.net;

public interface WebSocketClientFactory
{
    WebSocketClient
    create();
}
