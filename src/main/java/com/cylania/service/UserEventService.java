/*
 * Contract for recording a user event by category and name, with extra details given as a string,
 * a JSON builder or a string map; each returns a RequestState.
 */
package com.cylania.service;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.util.RequestState;

import java.util.Map;

public interface UserEventService {
   RequestState createEvent(String category, String event, String additionaInfo);

   RequestState createEvent(String category, String event, JsonObjectBuilder additionalInfo);

   RequestState createEvent(String category, String event, Map<String, String> additionalInfo);
}
