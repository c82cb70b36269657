// Stands in for the ad networks' SDKs that the login module's placements load their ads from (TopOn
// and the others): they are services and cannot be had here. The ad a network serves for a
// placement is a plain grey view naming the network and the placement id; a full-screen ad shows
// it in a dialog that stays until the user taps it or goes back. No video plays, so a reward ad
// never finishes playing.
package com.dalvafen.standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAdNetwork {

    private StandInAdNetwork() {
    }

    /** The ad served for the placement. */
    public static TextView serve(Context context, String network, String placement) {
        TextView ad = new TextView(context);
        ad.setText(network + " ad: " + placement);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        ad.setPadding(padding, padding, padding, padding);
        return ad;
    }

    /** Shows the ad full screen; closed runs when the user closes it. */
    public static void showFullScreen(Context context, TextView ad, Runnable closed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
