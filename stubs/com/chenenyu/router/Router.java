/*
 * Stand-in for the router library (com.chenenyu.router, not served by any registry here), with the
 * members the app calls: the route tables of the registered modules are loaded once, build(path)
 * makes a request that carries extras, flags and a request code, and go() starts the screen that
 * the path names. A path that no table registers is not found: it is logged and nothing opens.
 */
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.template.RouteTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Router {
    private static final String TAG = "Router";
    /** Where the route tables of the modules are, as the router's processor names them. */
    private static final String TABLE_PACKAGE = "com.chenenyu.router.apt.";
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    private Router() {
    }

    /** Loads the route table of each module, e.g. "ModuleMain" for ModuleMainRouteTable. */
    public static synchronized void initialize(String... modules) {
        for (String module : modules) {
            try {
                RouteTable table = (RouteTable) Class.forName(TABLE_PACKAGE + module + "RouteTable")
                        .getDeclaredConstructor().newInstance();
                table.handle(ROUTES);
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w(TAG, "route table of module " + module + " not loaded: " + e);
            }
        }
    }

    /** The screen class that a path names, or null when no table registers it. */
    public static synchronized Class<?> getRoute(String path) {
        return ROUTES.get(path);
    }

    public static IRouter build(String path) {
        return new IRouter(path);
    }

    /** Params are injected by classes that the router's processor makes; no screen here has any. */
    public static void injectParams(Object target) {
    }

    /** One routing request. */
    public static final class IRouter {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;
        private int requestCode = -1;

        IRouter(String path) {
            this.path = path;
        }

        public IRouter with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public IRouter with(String key, Object value) {
            if (value == null) {
                extras.putString(key, null);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof int[]) {
                extras.putIntArray(key, (int[]) value);
            } else if (value instanceof String[]) {
                extras.putStringArray(key, (String[]) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty()
                    && ((ArrayList<?>) value).get(0) instanceof Parcelable) {
                extras.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("unsupported extra " + key + ": " + value.getClass());
            }
            return this;
        }

        public IRouter addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        public IRouter requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** The intent for this request, or null when the path is not found. */
        public Intent getIntent(Context context) {
            // Only the tables' literal path keys are matched here. The library also runs its route
            // matchers and interceptors before it picks a screen, so a route that those would
            // match, rewrite or block acts differently there than in this stub.
            Class<?> target = getRoute(path);
            if (target == null) {
                Log.w(TAG, "not found: " + path);
                return null;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            intent.addFlags(flags);
            return intent;
        }

        public void go(Context context) {
            Intent intent = getIntent(context);
            if (intent == null) {
                return;
            }
            if (context instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public void go(Fragment fragment) {
            Intent intent = getIntent(fragment.requireContext());
            if (intent == null) {
                return;
            }
            if (requestCode >= 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
