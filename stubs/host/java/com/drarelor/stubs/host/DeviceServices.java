/*
 * Host stand-in for the device's service manager, for the app's own services: Robolectric only records a started
 * service and answers a bind with a null binder. Here, as on a device, a service the app declares (the package
 * manager finds it in the app's package) is created when it is started or bound with BIND_AUTO_CREATE, and kept:
 * startService hands it the intent (onStartCommand), bindService hands the connection the binder its onBind gives
 * (once per intent), all on the main looper; stopService, or the last unbind of a service not started, ends it
 * (onUnbind, onDestroy). A binder a test sets (ShadowApplication.setComponentNameAndServiceForBindService...) still
 * answers, as Robolectric does. Registered for every Robolectric test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "android.app.ContextImpl")
public class DeviceServices extends ShadowContextImpl {
    private static Application device;
    private static final Map<ComponentName, Running> running = new HashMap<>();
    private static final Set<ServiceConnection> bound = Collections.synchronizedSet(new HashSet<ServiceConnection>());

    static class Running {
        final Service service;
        boolean started;
        int startId;
        final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
        final Map<ServiceConnection, ComponentName> connections = new HashMap<>();

        Running(Service service) {
            this.service = service;
        }
    }

    @Implementation
    @Override
    protected ComponentName startService(final Intent intent) {
        final ComponentName name = declared(intent);
        ComponentName recorded = super.startService(intent);
        if (name == null) {
            return recorded;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Running r = service(name, intent);
                r.started = true;
                r.service.onStartCommand(intent, 0, ++r.startId);
            }
        });
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        final ComponentName name = declared(intent);
        if (name == null) {
            return super.stopService(intent);
        }
        post(new Runnable() {
            @Override
            public void run() {
                Running r = running.get(name);
                if (r != null) {
                    r.started = false;
                    if (r.connections.isEmpty()) {
                        end(name, r);
                    }
                }
            }
        });
        // This returns true even when no such service runs, where Android's stopService returns
        // false if nothing was stopped.
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(final Intent intent, final ServiceConnection connection, final int flags) {
        final ComponentName name = declared(intent);
        if (name == null || testBinder(intent)) {
            return super.bindService(intent, connection, flags);
        }
        bound.add(connection);
        post(new Runnable() {
            @Override
            public void run() {
                // A bind without BIND_AUTO_CREATE to a service that is not running is dropped for
                // good, where a device keeps the binding and connects it once the service is
                // started.
                if (!bound.contains(connection) || !running.containsKey(name) && (flags & Context.BIND_AUTO_CREATE) == 0) {
                    return;
                }
                Running r = service(name, intent);
                Intent.FilterComparison key = new Intent.FilterComparison(intent);
                if (!r.binders.containsKey(key)) {
                    r.binders.put(key, r.service.onBind(intent));
                }
                r.connections.put(connection, name);
                if (r.binders.get(key) != null) {
                    connection.onServiceConnected(name, r.binders.get(key));
                } else {
                    connection.onNullBinding(name);
                }
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(final ServiceConnection connection) {
        if (!bound.remove(connection)) {
            super.unbindService(connection);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<ComponentName, Running> e : running.entrySet()) {
                    Running r = e.getValue();
                    if (r.connections.remove(connection) != null && r.connections.isEmpty()) {
                        for (Intent.FilterComparison key : r.binders.keySet()) {
                            // What onUnbind returns is ignored, so onRebind is never called: the
                            // binders are cleared, and a later bind calls onBind again, where a
                            // device calls onRebind after onUnbind returned true.
                            r.service.onUnbind(key.getIntent());
                        }
                        r.binders.clear();
                        if (!r.started) {
                            end(e.getKey(), r);
                        }
                        return;
                    }
                }
            }
        });
    }

    /** The app's service the intent names, or null when the app declares none for it. */
    private static ComponentName declared(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
            return null;
        }
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** The running service, created on first use; on the main looper, as all that touches the services. */
    private static Running service(ComponentName name, Intent intent) {
        Running r = running.get(name);
        if (r == null) {
            Service service = (Service) Shadow.newInstanceOf(name.getClassName());
            ServiceController.of(service, new Intent(intent).setComponent(name)).create();
            r = new Running(service);
            running.put(name, r);
        }
        return r;
    }

    private static void end(ComponentName name, Running r) {
        running.remove(name);
        r.service.onDestroy();
    }

    /** Whether the test set the binder that answers this intent (or every intent). */
    private static boolean testBinder(Intent intent) {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Map<?, ?> forIntent = ReflectionHelpers.getField(instrumentation, "serviceConnectionDataForIntent");
        Object all = ReflectionHelpers.getField(instrumentation, "defaultServiceConnectionData");
        return forIntent.containsKey(new Intent.FilterComparison(intent))
                || ReflectionHelpers.getField(all, "componentNameForBindService") != null
                || ReflectionHelpers.getField(all, "binderForBindService") != null;
    }

    private static void post(final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (device != RuntimeEnvironment.getApplication()) { // a new test, a new device
                    device = RuntimeEnvironment.getApplication();
                    running.clear();
                }
                r.run();
            }
        });
    }
}
