/*
 * Turns response content into a String: text is returned as-is, streams are read with IoUtil and
 * byte arrays are decoded as UTF-8.
 */
package com.cylania.runtime.net;

import com.cylania.net.TextResponseConverter;

import dagger.Reusable;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

import tasty.common.util.IoUtil;

@Reusable
public class TextResponseConverterImpl implements TextResponseConverter {

	@Inject
	public TextResponseConverterImpl() {
		super();
	}

	@Override
	public String convert(String text) {
		return text;
	}

	@Override
	public String convert(InputStream input) {
		return IoUtil.readString(input);
	}
	
	@Override
	public String convert(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Override
	public String getMimeType() {
		return "text/plain, */*";
	}

}
