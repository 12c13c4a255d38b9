/*
 * Dagger-injectable factory that returns a new, empty array or object builder on each call; it
 * keeps no state, which lets @Reusable share one instance.
 */
package com.cylania.runtime.json;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class JsonBuilderFactoryImpl implements JsonBuilderFactory {
    @Inject
    public JsonBuilderFactoryImpl() {
    }
    
    @Override
    public JsonArrayBuilder createArray() {
        return new JsonArrayBuilderImpl();
    }
    
    @Override
    public JsonObjectBuilder createObject() {
        return new JsonObjectBuilderImpl();
    }
}
