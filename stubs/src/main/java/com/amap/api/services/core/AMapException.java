// Stand-in for the AMap search services SDK (a server no registry serves): a failed request.
package com.amap.api.services.core;

/**
 * Unlike the SDK's AMapException, this one carries no error message or code.
 */
public class AMapException extends Exception {
}
