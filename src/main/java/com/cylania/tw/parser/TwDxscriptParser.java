/*
 * Builds TwDxscript records from script sources. parseDxscript unwraps the source with
 * TwParseUtil.getDataField and reads the name, body, timestamps, flags and legacy name.
 * parseDxscripts applies it to each item of an items array.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwDxscript;

import java.util.List;

public class TwDxscriptParser {

  public static TwDxscript parseDxscript(SourceHelper source) {
    SourceHelper script = TwParseUtil.getDataField(source);
    return new TwDxscript(
        script.getString("name"),
        script.getString("body"),
        script.getDateTime("created-at"),
        script.getDateTime("updated-at"),
        script.getBoolean("built-in"),
        script.getBoolean("public"),
        script.getString("legacy-name")
    );
  }

  public static List<TwDxscript> parseDxscripts(final SourceHelper helper) {
    return TwParseUtil.parseItemsArray(helper, TwDxscriptParser::parseDxscript);
  }

}
