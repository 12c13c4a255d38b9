/*
 * Builds and inspects JSON messages for an FX socket. The builder places the message type at the
 * top level and nests the client token, the account token and the environment under a data object.
 * extractType reads the type field back from raw message text.
 */
package com.cylania.tw.util;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.model.TastyFxCredentials;
import com.cylania.tw.model.TastyFxMessageType;

public enum TastyFxMessageUtil {
    $;

    public static JsonObjectBuilder buildAuthorizationMessage(JsonBuilderFactory jsonBuilderFactory,
                                                TastyFxCredentials credentials, TastyFxMessageType messageType, String environment)
    {
        JsonObjectBuilder message = jsonBuilderFactory.createObject().add("type", messageType.getValue());
        JsonObjectBuilder data = jsonBuilderFactory.createObject()
                .add("cst", credentials.getClientSecurityToken())
                .add("xst", credentials.getAccountSecurityToken())
                .add("environment", environment);

        return message.put("data", data);
    }

    /**
     * Returns null instead of throwing whenever conversion or the field lookup raises a
     * RuntimeException, so callers must handle a null type.
     */
    public static String extractType(String message, JsonResponseConverter jsonResponseConverter) {
        try {
            return jsonResponseConverter.convert(message).getString("type");
        }
        catch(RuntimeException ex) {
            return null;
        }
    }

}
