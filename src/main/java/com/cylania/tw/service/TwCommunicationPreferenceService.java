/*
 * Loads and saves the current customer's communication preferences under
 * customers/me/communication-preferences. load() returns an ArrayProxyMap keyed by communication
 * group, which the HTTP client fills. CREATOR builds one preference per recognised group name,
 * PARSER copies the sms, email and push-notification flags into it, and KEY_ACCESSOR reads the
 * group back as the map key. save() serializes one preference and sends an update to that group's
 * sub-path. It tracks completion in a RequestState that EMPTY_RESPONSE_PARSER marks loaded.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.tw.model.TwCommunicationGroup;
import com.cylania.tw.model.TwCommunicationPreference;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import dagger.Reusable;

import java.util.function.Function;

import javax.inject.Inject;

@Reusable
public class TwCommunicationPreferenceService {
    
    private final TwHttpClient httpClient;
    private JsonBuilderFactory jsonBuilderFactory;
    
    @Inject
    public TwCommunicationPreferenceService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }
    
    public ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference> load() {
        // The same proxy instance is handed to index and then returned, so whatever the client
        // parses into it is what the caller holds.
        ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference> proxy = new ArrayProxyMap<>(
                TwCommunicationPreference.class,
                KEY_ACCESSOR,
                ArrayProxyMap.noCreator()
        );
        httpClient.index(proxy, PARSER, CREATOR, "customers", "me", "communication-preferences");
        return proxy;
    }
    
    public RequestState save(TwCommunicationPreference preference) {
        JsonObjectBuilder payload = jsonBuilderFactory.createObject();
        SERIALIZER.serialize(preference, payload);
        RequestState requestState = new RequestState();
        // The group value appears twice: once as the last path segment here, and once as
        // communication-group-name in the body written by SERIALIZER.
        httpClient.update(
                payload,
                requestState,
                EMPTY_RESPONSE_PARSER,
                "customers", "me", "communication-preferences", preference.getCommunicationGroup().getValue()
        );
        return requestState;
    }
    
    public static final RequestStateParser<TwCommunicationPreference, SourceHelper> PARSER
            = new RequestStateParser<TwCommunicationPreference, SourceHelper>()
    {
        @Override
        public void parse(TwCommunicationPreference preference, SourceHelper helper) {
            // Each flag is read from the response under the same hyphenated key that SERIALIZER
            // writes.
            preference.setSms(helper.getBoolean("sms"));
            preference.setEmail(helper.getBoolean("email"));
            preference.setPushNotification(helper.getBoolean("push-notification"));
        }
    };
    
    public static final RequestStateParser<RequestState, SourceHelper> EMPTY_RESPONSE_PARSER
            = new RequestStateParser<RequestState, SourceHelper>()
    {
        @Override
        public void parse(RequestState target, SourceHelper source) {
            // The update response body is ignored; any response that reaches this parser simply
            // marks the request loaded.
            target.setLoaded();
        }
    };
    
    public static final JsonObjectSerializer<TwCommunicationPreference> SERIALIZER
            = new JsonObjectSerializer<TwCommunicationPreference>()
    {
        @Override
        public void serialize(TwCommunicationPreference object, JsonObjectBuilder builder) {
            builder.put("sms", object.isSms());
            builder.put("email", object.isEmail());
            builder.put("push-notification", object.isPushNotification());
            // The group name is sent in the body as well as in the path, so the payload identifies
            // its group on its own.
            builder.put("communication-group-name", object.getCommunicationGroup().getValue());
        }
    };
    
    public static final Function<SourceHelper, TwCommunicationPreference> CREATOR
            = new Function<SourceHelper, TwCommunicationPreference>()
    {
        @Override
        public TwCommunicationPreference apply(SourceHelper helper) {
            TwCommunicationGroup group = TwCommunicationGroup.parse(
                helper.get("communication-group-name")
            );
            // An unrecognised group name yields null instead of a preference, so no entry is built
            // for that item.
            if (group == null) {
                return null;
            } else {
                return new TwCommunicationPreference(group);
            }
        }
    };
    
    public static final KeyAccessor<TwCommunicationGroup, TwCommunicationPreference> KEY_ACCESSOR
            = new KeyAccessor<TwCommunicationGroup, TwCommunicationPreference>()
    {
        @Override
        public TwCommunicationGroup get(TwCommunicationPreference object) {
            return object.getCommunicationGroup();
        }

        @Override
        public void set(TwCommunicationPreference object, TwCommunicationGroup key) {
            // A preference's key is its own group, fixed when CREATOR constructs it, so changing a
            // key through the accessor is rejected.
            throw new UnsupportedOperationException();
        }
    };
}
