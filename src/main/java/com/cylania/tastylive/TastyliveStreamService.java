/*
 * Fetches the live streaming endpoints from a JSON feed and maps them into a TastyliveStreams
 * value. The feed URL is injected at construction under the name "tastyliveStreamsUrl";
 * determineStreamsUrl is a static choice between the staging and production constants.
 * fetchLiveVideoStreams hands back a WrappedRequestState that is filled only from the HttpClient
 * callback. On success parseStreams builds the value and the state is marked loaded; otherwise an
 * error message and code are recorded.
 */
package com.cylania.tastylive;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.Headers;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class TastyliveStreamService {

	/** JSON URL */
	public static final String STAGING_STREAMS_URL = "https://gateway-qa.media-feed.example/api/v1/streams";
	public static final String STREAMS_URL = "https://feeds.media-feed.example/api/v1/streams";

	private final HttpClient httpClient;
	private final JsonResponseConverter jsonResponseConverter;
	private final String streamsUrl;

	@Inject
	public TastyliveStreamService(HttpClient httpClient, JsonResponseConverter jsonResponseConverter, @Named("tastyliveStreamsUrl")String streamsUrl) {
		this.httpClient = httpClient;
		this.jsonResponseConverter = jsonResponseConverter;
		this.streamsUrl = streamsUrl;
	}

	/**
	 * True selects the staging URL; false selects the production URL.
	 */
	public static String determineStreamsUrl(boolean isQaTest) {
		return isQaTest ? STAGING_STREAMS_URL : STREAMS_URL;
	}

	/**
	 * Values are read from the nested "streams" object, not from the response root. Each
	 * snake_case key feeds one setter, for example "live_hls_id" goes to setLiveHlsId.
	 */
	public static TastyliveStreams parseStreams(SourceHelper source) {
		TastyliveStreams streams = new TastyliveStreams();
		SourceHelper streamsSource = source.getChild("streams");
		streams.setLiveHlsId(streamsSource.get("live_hls_id"));
		streams.setLiveHls(streamsSource.get("live_hls"));
		streams.setLiveRtmp(streamsSource.get("live_rtmp"));
		streams.setLiveAudio(streamsSource.get("live_audio"));
		return streams;
	}

	/**
	 * Callers must observe the returned state rather than expect it to be filled, because it is
	 * updated only inside the callback.
	 */
	public WrappedRequestState<TastyliveStreams> fetchLiveVideoStreams() {
		final WrappedRequestState<TastyliveStreams> wrapped = new WrappedRequestState<TastyliveStreams>();
		httpClient.get(streamsUrl, new RequestParameters(), jsonResponseConverter, new HttpClient.Callback<SourceHelper>() {

			@Override
			public void onSuccess(SourceHelper json) {
				TastyliveStreams streams = parseStreams(json);
				wrapped.setLoaded(streams);
			}

			@Override
			public void onException(Object source, Object request, String message) {
				// -1 stands in for the status when no HTTP response code exists, which keeps it
				// apart from the real codes passed by onFailed.
				wrapped.setErrorMessage(message, -1);
			}

			@Override
			public void onFailed(Object source, int statusCode, String statusText, String errorData, Headers headers) {
				// The error body becomes the message, not statusText, and the HTTP status is kept
				// as the code.
				wrapped.setErrorMessage(errorData, statusCode);
			}
		});
		return wrapped;
	}
}
