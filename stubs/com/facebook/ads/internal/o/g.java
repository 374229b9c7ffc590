// Stand-in for the Facebook Audience Network SDK class: an ads reply.
package com.facebook.ads.internal.o;

import org.json.JSONArray;

public class g extends f {
    private final JSONArray f;

    public g(com.facebook.ads.internal.h.c config, String[] ids, JSONArray ads) {
        super(a.ADS, config, ids);
        this.f = ads;
    }

    /** The placement's ads, JSON objects with "title" and "body". */
    public JSONArray f() { return f; }
}
