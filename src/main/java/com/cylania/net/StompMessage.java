/*
 * Holds a STOMP frame's command, its header map and its body. The subscribe factory builds a frame
 * with id and destination headers, and the unsubscribe factory builds one with an id header.
 */
package com.cylania.net;

import java.util.HashMap;
import java.util.Map;

public class StompMessage {
	private String action;
	private Map<String, String> headers;
	private String body;

	public StompMessage() {
	}

	/**
	 * The map is stored as given, so a later addHeader call also changes the caller's map.
	 */
	public StompMessage(String action, Map<String, String> headers, String body) {
		this.action = action;
		this.headers = headers;
		this.body = body;
	}

	public static StompMessage subscribe(String id, String topic) {
		StompMessage message = new StompMessage();
		message.setAction("SUBSCRIBE");
		message.addHeader("id", id);
		message.addHeader("destination", topic);
		return message;
	}

	public static StompMessage unsubscribe(String id) {
		StompMessage message = new StompMessage();
		message.setAction("UNSUBSCRIBE");
		message.addHeader("id", id);
		return message;
	}

	/**
	 * The map is created on first use, so a message built without headers returns null from
	 * getHeaders until a header is added. Adding a key that already exists replaces its value.
	 */
	public StompMessage addHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap<>();
		}
		headers.put(key, value);
		return this;
	}

	public String getAction() {
		return action;
	}

	public String getBody() {
		return body;
	}

	/**
	 * Returns null both when the map does not exist yet and when the name is absent.
	 */
	public String getHeader(String name) {
		return headers == null ? null : headers.get(name);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
