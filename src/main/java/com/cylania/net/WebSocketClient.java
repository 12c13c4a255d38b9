/*
 * Defines a WebSocket client contract. Callers connect with a URI and a Listener, send text or
 * JSON messages, close, and query whether the socket is closed; each operation reports progress
 * through a RequestState. The listener receives open, close, error and text-message callbacks.
 */
package com.cylania.net;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.util.RequestState;

public interface WebSocketClient
{
    interface Listener
    {
        void
        onOpen(WebSocketClient client);

        void
        onClose(WebSocketClient client, int code, String reason);

        void
        onError(WebSocketClient client, Throwable ex);

        void
        onMessage(WebSocketClient client, String message);
    }

    default RequestState
    connect(String uri, Listener listener)
    {
        // Passes null protocols, leaving their handling to the three-argument overload.
        return connect(uri, listener, null);
    }

    RequestState
    connect(String uri, Listener listener, String protocols);

    RequestState
    close();

    RequestState
    send(String message);

    default RequestState
    send(JsonObjectBuilder message)
    {
        // Serializes the builder with toJson and sends the result as a text message, so
        // implementations only need to handle strings.
        return send(message.toJson());
    }

    boolean
    isClosed();
}
