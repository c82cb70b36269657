/*
 * Binds the views of the QR pairing code screen to the fields of a QrPairCodeActivity and sends
 * clicks on four of them to its single onViewClicked(View). The constructor looks up every view
 * under one root, fills the activity's fields and keeps each clicked view in a private field.
 * unbind() later sets those fields back to null and removes the listeners, so the activity must
 * not touch its views after unbind.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvafen.device.R;

/**
 * ViewBinding of QrPairCodeActivity (written by hand in the form ButterKnife generates).
 */
public class QrPairCodeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null once unbind() has run, which is how a second unbind is
     * detected.
     */
    private QrPairCodeActivity target;

    /**
     * Kept only so unbind() can take the click listener off this view again.
     */
    private View view_sound_wrong_tv;
    private View view_next_tv;
    private View view_error_ll;
    private View view_qr_code_iv;

    public QrPairCodeActivity_ViewBinding(QrPairCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public QrPairCodeActivity_ViewBinding(final QrPairCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once with the quoted field name if the id is missing from the
        // layout or the view has another type.
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
        target.mDescScanIv = Utils.findRequiredViewAsType(source, R.id.desc_scan_iv, "field 'mDescScanIv'", ImageView.class);
        target.mSoundWrongTv = Utils.findRequiredViewAsType(source, R.id.sound_wrong_tv, "field 'mSoundWrongTv'", TextView.class);
        target.mNextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'mNextTv'", TextView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
        target.mErrorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'mErrorLl'", LinearLayout.class);
        target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
        // sound_wrong_tv is looked up a second time, this time for its click. Every clicked view
        // passes itself in, so onViewClicked must tell the four apart by view id.
        view = Utils.findRequiredView(source, R.id.sound_wrong_tv, "method 'onViewClicked'");
        view_sound_wrong_tv = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
        view_next_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_ll, "method 'onViewClicked'");
        view_error_ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code_iv, "method 'onViewClicked'");
        view_qr_code_iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QrPairCodeActivity target = this.target;
        // A second unbind() throws rather than clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTipTv = null;
        target.mDescScanIv = null;
        target.mSoundWrongTv = null;
        target.mNextTv = null;
        target.mQrCodeIv = null;
        target.mErrorLl = null;
        target.mErrorTv = null;

        // Removing the listeners matters because each one captures the activity, so a view that
        // outlives the screen would otherwise keep it reachable.
        view_sound_wrong_tv.setOnClickListener(null);
        view_sound_wrong_tv = null;
        view_next_tv.setOnClickListener(null);
        view_next_tv = null;
        view_error_ll.setOnClickListener(null);
        view_error_ll = null;
        view_qr_code_iv.setOnClickListener(null);
        view_qr_code_iv = null;
    }
}
