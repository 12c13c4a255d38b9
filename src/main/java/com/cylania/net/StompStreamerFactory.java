package com.cylania.net;

import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class StompStreamerFactory {
	private final WebSocketClientFactory webSocketClientFactory;
	private final JsonResponseConverter jsonResponseConverter;
	private final DoughLoggerFactory loggerFactory;
	private final RunLoop runLoop;

	/**
	 * STOMP CONNECT frame: header lines, then an empty line, then the NUL terminator. The
	 * heart-beat value is "10000,10000".
	 */
	static String createLoginMessage(String username, String password) {
		return "CONNECT"
				+ LF
				+ "login:" + username
				+ LF
				+ "passcode:" + password
				+ LF
				+ "accept-version:1.1,1.0"
				+ LF
				+ "heart-beat:" + StompStreamer.HEARTBEAT_INTERVAL + "," + StompStreamer.HEARTBEAT_INTERVAL
				+ LF
				+ LF
				+ NULL_CHAR;
	}

	/**
	 * Parses a STOMP frame into its action, headers and body. If a valid content-length header is present,
	 * the body is the characters that many UTF-8 bytes decode to; otherwise the body runs up to the last NUL character of the
	 * frame, or to its end when there is none.
	 *
	 * @param response a String that starts a message
	 * @return the parsed message
	 * @throws IllegalStateException if the frame has no empty line between headers and body
	 */
	static StompMessage parseResponse(String response) throws IOException {
		// The first blank line separates headers from the body. Without one, an
		// IllegalStateException is thrown, not an IOException.
		int headerBodyDividerIndex = response.indexOf(HEADER_BODY_DIVIDER);
		if (headerBodyDividerIndex < 0) {
			throw new IllegalStateException();
		}
		String headersPart = response.substring(0, headerBodyDividerIndex);
		String[] headerLines = headersPart.split(LF, -1);
		String action = headerLines[0];
		Map<String, String> headers = new HashMap<>(headerLines.length);

		for (int i = 1; i < headerLines.length; ++i) {
			// A header line with more than one colon has more than two parts and is skipped.
			String[] pair = headerLines[i].split(":", -1);
			if (pair.length == 2) {
				headers.put(pair[0].trim(), pair[1].trim());
			}
		}

		int bodyStartOffset = headerBodyDividerIndex + HEADER_BODY_DIVIDER.length();

		// content-length counts the body's UTF-8 bytes, so it becomes the count of the characters
		// those bytes decode to. The end index is bodyStartOffset plus that count. For example,
		// with content-length 5 and an ASCII body starting at 20, the body is characters 20 to 24.
		// A length beyond the text throws StringIndexOutOfBoundsException.
		OptionalInt contentLength = parseContentLength(headers);
		String body = response.substring(bodyStartOffset, (contentLength.isPresent()
				? new String(response.substring(bodyStartOffset).getBytes(StandardCharsets.UTF_8), 0, contentLength.getAsInt(), StandardCharsets.UTF_8).length()
				: contentLength.orElseGet(() -> {
					int nullByteIndex = response.lastIndexOf(NULL_CHAR);
					int lastNullPosition = nullByteIndex == -1
							// no way to tell when the body ends. Might be an empty body
							? response.length()
							: nullByteIndex;
					return lastNullPosition - bodyStartOffset; // assumed body length
				})) + bodyStartOffset);

		return new StompMessage(action, headers, body);
	}

	/**
	 * Try to get a good body length for given header map. The content-length header is
	 * not always present, so this method returns an {@link OptionalInt}.
	 *
	 * @param headers STOMP message headers
	 * @return a non-null {@link OptionalInt}
	 */
	static OptionalInt parseContentLength(Map<String, String> headers) {
		String content_length = headers.get("content-length");
		if (content_length == null) {
			return OptionalInt.empty();
		}
		try {
			// A negative value is accepted here and then makes substring fail.
			return OptionalInt.of(Integer.parseInt(content_length, 10));
		} catch (NumberFormatException e) {
			return OptionalInt.empty();
		}
	}

	/**
	 * Serializes a message back to a frame. Header values are written unescaped, and null parts
	 * are left out.
	 */
	static String serializeMessage(StompMessage message) {
		StringBuilder payload = new StringBuilder();
		if (message.getAction() != null) {
			payload.append(message.getAction())
					.append('\n');
		}
		if (message.getHeaders() != null) {
			for (Map.Entry<String, String> e : message.getHeaders().entrySet()) {
				payload.append(e.getKey())
						.append(":")
						.append(e.getValue())
						.append('\n');
			}
		}
		// This blank line is always written, even with no headers.
		payload.append('\n');
		if (message.getBody() != null) {
			payload.append(message.getBody());
		}
		payload.append(NULL_CHAR);
		return payload.toString();
	}

	@Inject
	public StompStreamerFactory(WebSocketClientFactory webSocketClientFactory,
	                            JsonResponseConverter jsonResponseConverter,
	                            DoughLoggerFactory loggerFactory,
	                            RunLoop runLoop) {
		this.webSocketClientFactory = webSocketClientFactory;
		this.jsonResponseConverter = jsonResponseConverter;
		this.loggerFactory = loggerFactory;
		this.runLoop = runLoop;
	}

	public StompStreamer create(String url, String username, String pass, Class<?> clazz) {
		return new StompStreamer(url, username, pass,
				webSocketClientFactory,
				jsonResponseConverter,
				loggerFactory.getLogger(clazz),
				runLoop);
	}

	public static final int BUFFER_SIZE = 4096;

	private static final String HEADER_BODY_DIVIDER = "\n\n";

	public static final String LF = "\n";

	public static final char NULL_CHAR = '\0';
}
