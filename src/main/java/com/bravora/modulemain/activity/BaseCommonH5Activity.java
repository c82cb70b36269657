/*
 * Shows an address in a BaseCommonH5Fragment that fills a container made in code, and sets the
 * optional title on the screen. startActivity passes both through intent extras, and onCreate
 * reads them back.
 */
package com.bravora.modulemain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.fragment.BaseCommonH5Fragment;

/**
 * A web page in the app: BaseCommonH5Fragment with the page's address, under the page's title.
 */
public class BaseCommonH5Activity extends BaseActivity {

    private static final String EXTRA_URL = "h5_url";

    private static final String EXTRA_TITLE = "h5_title";

    /** Opens the page; title may be null. */
    public static void startActivity(Fragment from, String url, String title) {
        // Does nothing if the fragment is detached or the address is empty.
        if (from.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(from.getContext(), BaseCommonH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container id, and a generated one cannot clash with ids
        // from a layout.
        container.setId(View.generateViewId());
        setContentView(container);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null title leaves the screen's default title.
        if (title != null) {
            setTitle(title);
        }
        // After recreation the fragment manager restores the fragment itself, so adding here as
        // well would stack a second page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), BaseCommonH5Fragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                    .commit();
        }
    }
}
