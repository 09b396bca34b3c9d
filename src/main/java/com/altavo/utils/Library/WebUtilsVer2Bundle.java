package com.altavo.utils.Library;

/**
 * State shared by every WebUtilsVer2 request: the connector of the last request, which a new
 * request checks so that only one runs at a time unless forced.
 */
public class WebUtilsVer2Bundle {
    public static SimpleUrlConnector mSimpleUrlConnector = null;
}
