/*
 * Pairs a destination name with its body as a SourceHelper, both fixed at construction.
 */
package com.cylania.net;

import com.cylania.mapping.SourceHelper;

public class StreamerMessage {
	private final String destinationName;

	private final SourceHelper body;

	public StreamerMessage(String destinationName, SourceHelper body) {
		this.destinationName = destinationName;
		this.body = body;
	}

	public SourceHelper getBody() {
		return body;
	}

	public String getDestination() {
		return destinationName;
	}
}
