// Stand-in for the Facebook Audience Network SDK class: parses an ad server reply into f, g or h.
package com.facebook.ads.internal.o;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class e {
    private static final e a = new e();

    public static e a() { return a; }

    /**
     * {"type":"ads"|"error", "request_id", "hash", "ct", "settings":{..}, "error":{"code":int,"message":".."},
     *  "placements":[{"definition":{"min_interval":ms,"cacheable":bool}, "ads":[{"title","body"}]}]}
     */
    public f a(String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        JSONArray placements = root.optJSONArray("placements");
        JSONObject placement = placements != null ? placements.optJSONObject(0) : null;
        JSONObject def = placement != null ? placement.optJSONObject("definition") : null;
        com.facebook.ads.internal.h.c config = def == null ? null : new com.facebook.ads.internal.h.c(
                def.optLong("min_interval"), def.optBoolean("cacheable"), root.optJSONObject("settings"));
        String[] ids = {root.optString("request_id"), root.optString("hash"), root.optString("ct")};
        String type = root.optString("type");
        if ("ads".equals(type)) {
            JSONArray ads = placement != null ? placement.optJSONArray("ads") : null;
            return new g(config, ids, ads != null ? ads : new JSONArray());
        }
        if ("error".equals(type)) {
            JSONObject error = root.optJSONObject("error");
            String message = error != null && error.has("message") ? error.getString("message") : null;
            return new h(config, ids, message, error != null ? error.optInt("code") : 0);
        }
        return new f(f.a.UNKNOWN, config, ids);
    }
}
