// Stands in for com.github.huburt-Hu:NewbieGuide's OnGuideChangedListener (no registry serves it).
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
