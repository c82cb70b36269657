// Stands in for com.github.huburt-Hu:NewbieGuide's OnLayoutInflatedListener (no registry serves
// it): told when a page's own layout is in the overlay.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
