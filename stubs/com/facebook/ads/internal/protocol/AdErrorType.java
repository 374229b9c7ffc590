// Stand-in for the Facebook Audience Network SDK class: the kinds of ad errors, each with a code.
package com.facebook.ads.internal.protocol;

public enum AdErrorType {
    NETWORK_ERROR, NO_FILL, LOAD_TOO_FREQUENTLY, AD_REQUEST_FAILED, PARSER_FAILURE, UNKNOWN_RESPONSE, ERROR_MESSAGE;

    /** The codes are 1000 + ordinal: NETWORK_ERROR 1000, NO_FILL 1001, ... ERROR_MESSAGE 1006. */
    public static AdErrorType adErrorTypeFromCode(int code, AdErrorType fallback) {
        return code >= 1000 && code < 1000 + values().length ? values()[code - 1000] : fallback;
    }
}
