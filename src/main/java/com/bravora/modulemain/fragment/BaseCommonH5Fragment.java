/*
 * Shows a web page in a fragment whose view is built in code. newInstance stores the URL and a
 * show-progress flag as arguments; onCreateView reads them and stacks a full-size WebView and an
 * optional thin progress bar in a FrameLayout; onViewCreated then configures the WebView and loads
 * the URL. Load progress from the chrome client drives setProgress, which reveals the bar and
 * hides it at 100. A listener set through onWebViewInit receives the configured WebView, and the
 * WebView follows the fragment's resume, pause and view-destroy callbacks.
 */
package com.bravora.modulemain.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseFragment;

public class BaseCommonH5Fragment extends BaseFragment{

    public static String PARAM_URL = "param_url";

    public static String PARMA_SHOW_PROGRESS = "show_progress";

    protected String mRootUrl;

    protected String mUrl;

    private WebView mWebView;

    private ProgressBar mProgressBar;

    private IWebViewInterface mIWebViewInterface;

    protected boolean enableJavaScript;

    public static BaseCommonH5Fragment newInstance(String url) {
        // Defaults to showing the progress bar.
        return newInstance(url, true);
    }

    public static BaseCommonH5Fragment newInstance(String url, boolean show) {
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString(PARAM_URL, url);
        paramsBundle.putBoolean(PARMA_SHOW_PROGRESS, show);

        BaseCommonH5Fragment fragment = new BaseCommonH5Fragment();
        fragment.setArguments(paramsBundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments the URL stays null, so nothing is loaded, but the progress bar is
        // still created.
        boolean showProgress = true;
        Bundle paramsBundle = getArguments();
        if (null != paramsBundle) {
            // A missing URL becomes an empty string, which initWebView treats as nothing to load;
            // mUrl starts equal to the root URL.
            mRootUrl = paramsBundle.getString(PARAM_URL, "");
            mUrl = mRootUrl;
            showProgress = paramsBundle.getBoolean(PARMA_SHOW_PROGRESS, true);
        }

        FrameLayout flContainer = new FrameLayout(mContext);
        mWebView = new WebView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        flContainer.addView(mWebView);

        if (showProgress) {
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.common_theme_progress, null));
            // The bar is 1.5 dp tall and is added after the WebView, so it is drawn over the top
            // edge of the page.
            ViewGroup.LayoutParams progressBarParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dip2px(mContext, 1.5f));
            mProgressBar.setLayoutParams(progressBarParam);
            flContainer.addView(mProgressBar);
        }

        mRootView = flContainer;

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }

    /**
     * Runs from onViewCreated, after onCreateView has created mWebView.
     */
    protected void initWebView(){
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A null or empty root URL leaves the WebView blank.
        if (!TextUtils.isEmpty(mRootUrl)) {
            mWebView.loadUrl(mRootUrl);
        }

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress that arrives after the fragment has left its activity is dropped.
                if (isAdded() && !isDetached()) {
                    setProgress(newProgress);
                }
            }
        });
        // The listener is told only if onWebViewInit was called before the view was created,
        // because initWebView runs once per view; a later registration gets no callback.
        if (mIWebViewInterface != null) {
            mIWebViewInterface.onWebViewInit(mWebView);
        }
    }

    /**
     * 添加javascript交互方法
     */
    public void addJavascriptInterface(Object obj, String interfaceName) {
        // Also turns JavaScript on. mWebView is null before onCreateView and after onDestroyView,
        // so this must be called while the view exists.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(obj, interfaceName);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the WebView's own pause state in step with the fragment's lifecycle.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent and destroyed before the reference is dropped.
        if (null != mWebView) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        mRootView = null;
    }

    public void setProgress(int progress) {
        // Returns when the fragment is gone, or when no bar exists because show_progress was
        // false.
        if (!isAdded() || isDetached() || null == mProgressBar) {
            return;
        }

        if (mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // API 24 and later animate the change.
        if (Build.VERSION.SDK_INT >= 24) {
            mProgressBar.setProgress(progress, true);
        } else {
            mProgressBar.setProgress(progress);
        }

        // Example: progress 40 shows the bar at 40; progress 100 fills the bar and then hides it,
        // and the next progress call of a later load makes it visible again.
        if (progress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect only if called before onViewCreated, because initWebView reads the listener
     * once.
     */
    public void onWebViewInit(IWebViewInterface webViewInterface){
        mIWebViewInterface = webViewInterface;
    }

    public interface IWebViewInterface {
        void onWebViewInit(WebView webView);
    }
}
