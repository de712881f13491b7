/*
 * Keeps queues of session records grouped by an enum session type, adds verified sessions to those
 * queues under a lock, and turns the current session plus every queue into one JSON object. The
 * map of queues is built by the package class a_2 from this cache and a per-type count, and the
 * shown code treats each value as a priority queue of e_2 records. The session count method reads
 * "number_of_sessions" from the global config and falls back to 5. Field e keeps the callback
 * passed to the constructor.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.fyber.inneractive.sdk.cache.session.enums.b_2;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.i_2;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class d_2 {
    public f_2 a = new f_2();
    /**
     * Lock d guards each insertion into the queues in b; lock c is not used by the shown methods.
     */
    public final Object c = new Object();
    public final Object d = new Object();
    public HashMap<b_2, h_2> b;
    public a_2 e;

    public d_2(int sessionsPerType, a_2 listener) {
        b = new com.fyber.inneractive.sdk.cache.session.a_2(this, sessionsPerType);
        e = listener;
    }

    /**
     * converts the sessionCache to JSON
     *
     * @return a JSONObject represents the SessionCache.
     */
    public static JSONObject a(d_2 sessionCache) {
        JSONObject json = new JSONObject();
        // Any exception while building stops the walk and returns the JSON built so far, so the
        // result can hold only some types.
        try {
            json.put("currentSession", sessionCache.a.a());
            for (Map.Entry<b_2, h_2> entry : sessionCache.b.entrySet()) {
                JSONArray array = new JSONArray();
                b_2 type = entry.getKey();
                // The cast holds only if every map value is a PriorityQueue; its iterator visits
                // elements in heap order, not sorted order.
                for (e_2 session : (PriorityQueue<e_2>) entry.getValue()) {
                    array.put(session.a(true, true));
                }
                json.put(type.name(), array);
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * @return Number of sessions.
     */
    public int a() {
        i_2 globalConfig = IAConfigManager.M.u.b;
        int defaultNumberOfSession = 5;
        int maxSessions;
        String defValNoS = Integer.toString(defaultNumberOfSession);
        // Example: "7" gives 7, a missing key gives "5" and so 5, "abc" fails to parse and gives
        // 5, "-3" parses but is negative so the return gives 5, and "0" stays 0.
        String sessionsAmount_s = globalConfig.a.containsKey("number_of_sessions") ? globalConfig.a.get("number_of_sessions") : defValNoS;
        try {
            maxSessions = Integer.parseInt(sessionsAmount_s);
        } catch (Throwable throwable) {
            maxSessions = defaultNumberOfSession;
        }
        // in case the maxSessions is ZERO we should continue working, but save NONE of the sessions
        return maxSessions >= 0 ? maxSessions : defaultNumberOfSession;
    }

    /**
     * Callback taking the cache, a flag and a JSON object.
     */
    public interface a_2 {
        void a(d_2 cache, boolean bUpdatedQ, JSONObject updatedQJson);
    }

    public final void a(b_2 sessionType, e_2 session) {
        synchronized (d) {
            // A type with no queue in b is dropped without notice.
            h_2 queue = b.get(sessionType);
            if (null != queue) {
                queue.add(session);
            }
        }
    }

    public final void a(f_2 verifiedSessions) {
        for (b_2 t : b_2.values()) {
            // NONE is skipped, and below so is any session whose field a is 0, so only these reach
            // the queues.
            if (t == b_2.NONE) continue;
            e_2 currentSession = verifiedSessions.a.get(t);
            if (null != currentSession) {
                if (currentSession.a != 0) {
                    a(t, currentSession);
                }
            }
        }
    }
}
