/*
 * Lets the host drive an ad through its app and activity life. The application, context and create
 * calls are required, while the resume to destroy hooks default to doing nothing.
 */
package com.dalvafen.bussiness.ad;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * An ad placement of an ad platform.
 */
public interface IAD {

    void onApplicationCreate(Application application);

    void attachBaseContext(Context context);

    void onCreate(Context context, Bundle savedInstanceState);

    void setAdListener(AdListener listener);

    int getType();

    boolean isLoaded();

    void load();

    void show();

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void destroy() {
    }
}
