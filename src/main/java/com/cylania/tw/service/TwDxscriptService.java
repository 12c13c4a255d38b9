/*
 * Fetches lists of TwDxscript objects using the HTTP client injected under the name
 * vastHttpClient. Each method indexes one path segment asynchronously, parses every entry with
 * TwDxscriptParser.parseDxscript and returns the WrappedRequestState for the caller to observe.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwDxscript;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwDxscriptParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class TwDxscriptService {

	private static final String DXSCRIPTS = "dxscripts";
	private static final String PUBLIC = "dxscripts-public";

	private final TwHttpClient twHttpClient;

	@Inject
	public TwDxscriptService(@Named("vastHttpClient") TwHttpClient twHttpClient) {
		this.twHttpClient = twHttpClient;
	}

	public WrappedRequestState<List<TwDxscript>> fetchDxscripts() {
		return twHttpClient.indexAsync2Parse(TwDxscriptParser::parseDxscript, DXSCRIPTS);
	}

	/**
	 * Uses the same parser as fetchDxscripts; only the path segment differs.
	 */
	public WrappedRequestState<List<TwDxscript>> fetchPublicDxscripts() {
		return twHttpClient.indexAsync2Parse(TwDxscriptParser::parseDxscript, PUBLIC);
	}

}
