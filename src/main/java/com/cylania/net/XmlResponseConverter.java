/*
 * Narrows ResponseConverter to SourceHelper results and declares the XML MIME types it accepts.
 */
package com.cylania.net;

import com.cylania.mapping.SourceHelper;

public interface XmlResponseConverter
        extends ResponseConverter<SourceHelper>
{
    String
    MIME_TYPE = "application/xml, text/xml";
}
