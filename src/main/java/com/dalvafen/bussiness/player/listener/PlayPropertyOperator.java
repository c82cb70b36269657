/*
 * Applies a batch of property changes and reads one property for a channel.
 */
package com.dalvafen.bussiness.player.listener;

import java.util.Map;

public interface PlayPropertyOperator {
    void onPropertyChanged(Map<String, Object> props);

    Object get(String property, int channel);
}
