/*
 * Registers and unregisters a mobile device's push token under the customers/me/mobile-devices
 * resource. Registration sends a JSON body with the device type and token through create.
 * Unregistering sends a delete to the path ending in the token. Both methods return a fresh
 * RequestState that the HTTP client updates, and both parse responses with the empty-response
 * parser from TwCommunicationPreferenceService.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwMobileDeviceRegistrationService {

    private final TwHttpClient httpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwMobileDeviceRegistrationService(TwHttpClient httpClient,
                                             JsonBuilderFactory jsonBuilderFactory) {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * deviceType must not be null, since getTypeName is called on it directly.
     */
    public RequestState registerMobileDevice(DeviceType deviceType, String deviceToken) {

        JsonObjectBuilder body = jsonBuilderFactory.createObject();
        body.put("device-type", deviceType.getTypeName());
        body.put("device-token", deviceToken);

        // Returned before the request finishes; callers watch it for the outcome.
        RequestState requestState = new RequestState();
        httpClient.create(body,
                requestState,
                TwCommunicationPreferenceService.EMPTY_RESPONSE_PARSER,
                "customers",
                "me",
                "mobile-devices");

        return requestState;
    }

    public RequestState unregisterMobileDevice(String deviceToken) {

        RequestState requestState = new RequestState();

        // The token is the last path segment, so exactly the device registered with that token is
        // targeted.
        httpClient.delete(requestState,
                TwCommunicationPreferenceService.EMPTY_RESPONSE_PARSER,
                "customers",
                "me",
                "mobile-devices",
                deviceToken);

        return requestState;
    }

    /**
     * Device platforms, each carrying the lower-case name sent as the "device-type" field.
     */
    public enum DeviceType {
        IOS("ios"),
        ANDROID("android");

        final String typeName;

        DeviceType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
