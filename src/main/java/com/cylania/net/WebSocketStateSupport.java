/*
 * Forwards WebSocket open, close and error callbacks to the socket-state triggers inherited from
 * SocketStateSupport, passing itself as the source. onMessage is left abstract for subclasses.
 */
package com.cylania.net;

public abstract class WebSocketStateSupport
        extends SocketStateSupport
        implements WebSocketClient.Listener
{
    @Override
    public void
    onClose(final WebSocketClient client, final int code, final String reason)
    {
        triggerSocketClosed(this, code, reason);
    }

    @Override
    public void
    onError(WebSocketClient client, Throwable ex)
    {
        triggerSocketError(this, ex);
    }

    @Override
    public void
    onOpen(final WebSocketClient client)
    {
        triggerSocketOpen(this);
    }
}
