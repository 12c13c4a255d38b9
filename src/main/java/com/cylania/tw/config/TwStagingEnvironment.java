/*
 * Reads the same settings as production under the tw.staging. prefix, so both environments can be
 * configured in one Properties object.
 */
package com.cylania.tw.config;

import java.util.Properties;

/**
 * Staging environment: the same settings as production, each read under the key prefix
 * {@value #PREFIX} (e.g. {@code tw.staging.service-url}).
 */
public class TwStagingEnvironment extends TwProductionEnvironment {
	public static final String PREFIX = "tw.staging.";

	public TwStagingEnvironment() {
		this(System.getProperties());
	}

	public TwStagingEnvironment(Properties settings) {
		super(settings, PREFIX);
	}
}
