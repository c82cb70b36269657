/*
 * Base for push binding. register and unregister bind the app's pusher to the account, mapping and
 * unMapping tie a uid to it, and the overloads that take a callback report the outcome through
 * PushHttpCallback. The three protected fields hold the binding state that subclasses keep between
 * these calls.
 */
package com.dalvafen.bussiness.push;

import java.util.Set;

/**
 * Binds the app's pusher to the account and maps devices' alarms to it.
 */
public abstract class PushSystem {

    /** Whether a pusher is bound to the account on the server. */
    protected boolean mIsRegistered;

    /** The pusher bound to the account, once a bind succeeded. */
    protected IPusher mRegisteredPusher;

    /** The platform of a pusher that had no registration id yet when it asked to register. */
    protected IPushFactory.PlatformType mBindingPushPlatform;

    public abstract Set<IPushFactory.PlatformType> getRequirePlatforms();

    public abstract void register(IPusher pusher);

    public abstract void unregister();

    public abstract void mapping(String uid);

    public abstract void mapping(String uid, PushHttpCallback callback);

    public abstract void unMapping(String uid);

    public abstract void unMapping(String uid, PushHttpCallback callback);

    /**
     * Null when the state is not known.
     */
    public abstract Boolean isMapped(String uid);

    public abstract void checkMappingStatus(String uid, PushHttpCallback callback);

    public abstract Boolean getEnabledState(PushHttpCallback callback);

    public abstract void setEnabled(boolean enabled);
}
