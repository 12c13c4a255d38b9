/*
 * Request parameters that carry a JSON body builder and pass an empty parameter list to the base
 * class.
 */
package com.cylania.net;

import com.cylania.json.JsonBuilder;

import java.util.Collections;

public class JsonRequestParameters extends RequestParameters {
    private final JsonBuilder jsonBody;

    public JsonRequestParameters(JsonBuilder jsonBody) {
        super(Collections.emptyList());
        this.jsonBody = jsonBody;
    }

    public JsonBuilder getJsonBody() {
        return jsonBody;
    }
}
