package com.drarelor.android.kit.player;

import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.event.MappingHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Unread message counts by type (0 system, 1 private, 11 fans, 12 comments, 13 praise, 14 answers,
 * 20 friends' news); 19 holds their sum. Each change posts a MappingHolder with every key set.
 */
public class UnreadCounter {

    public static final int TOTAL = 19;
    private static final int[] TYPES = {0, 1, 11, 12, 13, 14, 20};
    private static final UnreadCounter instance = new UnreadCounter();
    private static final Map<Integer, Integer> counts = new HashMap<>();

    static {
        init();
    }

    public static UnreadCounter getInstance() {
        return instance;
    }

    public static UnreadCounter sharedCounter() {
        return instance;
    }

    public static synchronized void init() {
        for (int type : TYPES) {
            if (!counts.containsKey(type)) counts.put(type, 0);
        }
    }

    public static synchronized void increaseCount(int type, int n) {
        Integer old = counts.get(type);
        counts.put(type, (old == null ? 0 : old) + n);
        post();
    }

    public static synchronized void resetCount(int type) {
        counts.put(type, 0);
        post();
    }

    /** A chat with the peer was opened: its private messages are read. */
    public static void onCountCleared(int peerUid) {
        resetCount(1);
    }

    /** Asks the server for the counts of the logged-in user; the answer's data maps type to count. */
    public static void fetchUnreadCounts() {
        if (UiUtils.getToken().length() == 0) return;
        NetFacade.requestPost(ApiEndpoints2.unreadMessageCount, "unreadCount", new HashMap<String, String>(),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result, String response) {
                        JSONObject data = result == null ? null : result.optJSONObject("data");
                        if (data == null) return;
                        synchronized (UnreadCounter.class) {
                            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                                String key = it.next();
                                try {
                                    counts.put(Integer.parseInt(key), data.optInt(key));
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                        post();
                    }
                });
    }

    private static synchronized void post() {
        int total = 0;
        for (int type : TYPES) total += counts.get(type) == null ? 0 : counts.get(type);
        counts.put(TOTAL, total);
        MappingHolder holder = new MappingHolder();
        holder.mapping = new HashMap<>(counts);
        EventBus.getDefault().post(holder);
    }
}
