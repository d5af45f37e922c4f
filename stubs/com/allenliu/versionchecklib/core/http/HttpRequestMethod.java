/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): the HTTP method
 * of the version request. */
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    /**
     * Only GET exists here, while the library's enum also has POST and POSTJSON.
     */
    GET
}
