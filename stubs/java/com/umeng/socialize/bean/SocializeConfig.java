// Stand-in for Umeng share's SocializeConfig, which is not served: holds the sign-on handlers
// by request code and the registered listeners.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    private final Map<Integer, UMSsoHandler> handlers = new HashMap<>();
    public final List<Object> listeners = new ArrayList<>();

    public UMSsoHandler getSsoHandler(int requestCode) {
        UMSsoHandler h = handlers.get(requestCode);
        if (h == null) handlers.put(requestCode, h = new UMSsoHandler());
        return h;
    }

    public void cleanListeners() {
        listeners.clear();
    }
}
