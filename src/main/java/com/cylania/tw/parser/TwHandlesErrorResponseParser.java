/*
 * Lets a parser fill a target object from an error response source.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;

public interface TwHandlesErrorResponseParser<T> {
	
	void parseError(T target, SourceHelper helper);

}
