/*
 * Declares a quote-alert stream: a subscription to listen on, extraction of an alert id and
 * parsing of alert data from a SourceHelper, and unsubscription of the user.
 */
package com.cylania.ui.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;

public interface QuoteAlertStreamer {

    StreamerSubscription getStreamerSubscription( );

    String extractAlertId( SourceHelper helper );

    void parse( QuoteAlert alert, SourceHelper helper );

    void unsubscribeUser( );
}
