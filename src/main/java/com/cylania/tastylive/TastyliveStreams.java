/*
 * Mutable holder for four live stream strings: an HLS id, HLS, RTMP and audio. All start null and
 * are filled through the setters, as parseStreams does field by field from the feed response.
 */
package com.cylania.tastylive;

/**
 * Live streaming URLs
 */
public class TastyliveStreams {

	private String liveAudio;
	private String liveHls;
	private String liveHlsId;
	private String liveRtmp;

	public TastyliveStreams() {
		super();
	}

	public String getLiveAudio() {
		return liveAudio;
	}

	public String getLiveHls() {
		return liveHls;
	}

	public String getLiveHlsId() {
		return liveHlsId;
	}

	public String getLiveRtmp() {
		return liveRtmp;
	}

	public void setLiveAudio(String liveAudio) {
		this.liveAudio = liveAudio;
	}

	public void setLiveHls(String liveHls) {
		this.liveHls = liveHls;
	}

	public void setLiveHlsId(String liveHlsId) {
		this.liveHlsId = liveHlsId;
	}

	public void setLiveRtmp(String liveRtmp) {
		this.liveRtmp = liveRtmp;
	}

}
