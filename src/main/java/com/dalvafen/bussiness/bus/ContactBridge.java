/*
 * Keeps a static list of registered bridges and one waiting bundle per tag, both guarded by the
 * class lock. A bundle goes to every other bridge whose tag equals the sender's. sendByStick keeps
 * the bundle for its tag when no such bridge is there, and register hands it to the first bridge
 * that then joins.
 */
package com.dalvafen.bussiness.bus;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets screens and presenters with the same bridge tag pass bundles to each other.
 */
public class ContactBridge {

    public interface Bridge {
        /**
         * Bridges with the same tag receive each other's bundles.
         */
        String bridgeTag();

        Object onContactAvailable(Bundle bundle);
    }

    private static final List<Bridge> sBridges = new ArrayList<>();
    private static final Map<String, Bundle> sStickyBundles = new HashMap<>();

    public static synchronized void register(Bridge bridge) {
        // Null and already registered bridges are ignored, so a bridge is never called twice for
        // one send.
        if (bridge == null || sBridges.contains(bridge)) {
            return;
        }
        sBridges.add(bridge);
        // remove, not get, so the waiting bundle is delivered once; it is delivered while the lock
        // is held.
        Bundle sticky = sStickyBundles.remove(bridge.bridgeTag());
        if (sticky != null) {
            bridge.onContactAvailable(sticky);
        }
    }

    public static synchronized void unregister(Bridge bridge) {
        sBridges.remove(bridge);
    }

    /**
     * Delivers the bundle to the other bridges with the sender's tag.
     *
     * @return the number of bridges reached
     */
    public static int send(Bridge from, Bundle bundle) {
        // Targets are copied under the lock and called outside it, so a callback can register or
        // unregister without changing the list being walked.
        List<Bridge> targets = new ArrayList<>();
        synchronized (ContactBridge.class) {
            for (Bridge bridge : sBridges) {
                if (bridge != from && bridge.bridgeTag() != null && bridge.bridgeTag().equals(from.bridgeTag())) {
                    targets.add(bridge);
                }
            }
        }
        for (Bridge bridge : targets) {
            bridge.onContactAvailable(bundle);
        }
        return targets.size();
    }

    /**
     * Like send, but when no bridge with the tag is there yet, the bundle waits for the next one
     * that registers.
     */
    public static int sendByStick(Bridge from, Bundle bundle) {
        int count = send(from, bundle);
        if (count == 0) {
            synchronized (ContactBridge.class) {
                // A later unanswered send for the same tag replaces the waiting bundle.
                sStickyBundles.put(from.bridgeTag(), bundle);
            }
        }
        return count;
    }
}
