/*
 * Variant of the streamer that passes work through an AsyncTaskService. The state returned by
 * connect is wrapped by that service, and each incoming message is submitted to it as a task
 * rather than handled directly. Sending on a closed socket is cut short with a finished state. All
 * protocol handling stays in the base class.
 */
package com.cylania.tw.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class TwRunLoopWebSocketStreamer extends TwWebSocketStreamerImpl {
    private final AsyncTaskService as;

    @Inject
    public TwRunLoopWebSocketStreamer(WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory, JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment, TwSession twSession, RunLoop loop, PlatformDetails platformDetails, DoughLoggerFactory doughLoggerFactory, AsyncTaskService asyncTaskService) {
        super(webSocketClientFactory, jsonBuilderFactory, jsonResponseConverter, twEnvironment, twSession, loop, platformDetails, doughLoggerFactory);
        as = asyncTaskService;
    }

    @Override
    public RequestState connect() {
        return as.wrap(super.connect());
    }

    @Override
    protected void handleOneMessage(SourceHelper message) {
        // The lambda calls the base handler, so parsing, reply matching and observer dispatch all
        // run inside the submitted task.
        as.execute(() -> super.handleOneMessage(message));
    }

    @Override
    protected RequestState sendMessage(JsonObjectBuilder builder) {
        // A closed socket gets back a state marked loaded with status code -1, and no send is
        // attempted.
        if (isClosed()) {
            RequestState rs = new WrappedRequestState<>();
            rs.setStatusCode(-1);
            rs.setLoaded();
            return rs;
        }
        return super.sendMessage(builder);
    }
}
