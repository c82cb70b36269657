/*
 * Callbacks an IAD reports through setAdListener as its ad loads, shows, fails, is clicked, closes
 * or grants a reward.
 */
package com.dalvafen.bussiness.ad;

public interface AdListener {

    void onAdLoading(String name, String message);

    void onAdReady();

    void onAdShow(boolean success, Object... params);

    void onAdFailed(boolean shown, String message);

    void onAdClick(String id);

    void onAdDismissed();

    void onAdReward();
}
