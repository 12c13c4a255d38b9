/*
 * Forwards message-to-customer streamer events to MessageToCustomerMonitor. The streamer event
 * type and the monitor type are both fixed per instance by the constructor, so one class can serve
 * several event kinds by being built once per kind. Each observed event has four string fields
 * read from its data, and these are passed with the monitor type to triggerEvent.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.ui.manager.MessageToCustomerMonitor;

public class GenericMessageToCustomerHandler implements TwStreamerEventHandler {
    private final MessageToCustomerMonitor messageToCustomerMonitor;
    /**
     * Returned unchanged by getEventType; unlike the injected handlers, the type is not hard-coded
     * here.
     */
    private final TwWebSocketStreamer.EventType eventType;
    private final MessageToCustomerMonitor.Type monitorType;

    public GenericMessageToCustomerHandler(MessageToCustomerMonitor messageToCustomerMonitor, TwWebSocketStreamer.EventType eventType,
                                           MessageToCustomerMonitor.Type monitorType) {
        this.messageToCustomerMonitor = messageToCustomerMonitor;
        this.eventType = eventType;
        this.monitorType = monitorType;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() { return eventType; }

    @Override
    public void observe(TwStreamerEvent event) {
        SourceHelper data = event.getData();
        // Field names are read exactly as written; a field missing from the data is passed on as
        // whatever SourceHelper.getString yields for it.
        messageToCustomerMonitor.triggerEvent(monitorType, data.getString("from"), data.getString("content"),
                data.getString("login"), data.getString("account-number"));
    }
}
