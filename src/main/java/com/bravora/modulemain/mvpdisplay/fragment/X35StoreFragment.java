/*
 * Shows the store as a web page inside a WebView under a custom title bar. init styles the bar
 * (title text, colors, height stretched by the status bar), hides the plain back frame and shows
 * the store frame, then calls loadView. loadView asks the presenter for the URL, loads it and
 * configures the WebView. The title-bar buttons drive the WebView's back, forward and reload, with
 * the refresh icon spinning while it reloads. onDestroyView clears, detaches and destroys the
 * WebView before the base teardown, and the toast overloads all end in one method.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.mvpdisplay.contact.X35StoreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35StorePresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35StoreFragment extends BaseMVPFragment implements X35StoreContact.IView {
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R2.id.common_title_store_fl)
    FrameLayout mTitleStoreFl;
    @BindView(R2.id.main_web_view)
    WebView mWebView;
    // 使用final修饰该对象，直接在此处进行初始化建立联系
    private final X35StoreContact.Presenter mPresenter = new X35StorePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_store_layout;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // 界面初始化的地方
        mTitleTv.setText(SrcStringManager.SRC_my_store);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_white));
        mTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c1));
        ViewGroup.LayoutParams layoutParams = mTitleBgFl.getLayoutParams();
        if(layoutParams != null && getContext() != null){
            int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
            // The bar grows by the status bar height and takes it as top padding, so its content
            // sits below the status bar: with a 63px status bar and a 144px title dimension the
            // bar becomes 207px tall with 63px on top.
            layoutParams.height = statusHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height);
            mTitleBgFl.setLayoutParams(layoutParams);
            mTitleBgFl.setPaddingRelative(0,statusHeight,0,0);
        }
        mTitleBackFl.setVisibility(View.GONE);
        mTitleStoreFl.setVisibility(View.VISIBLE);

        loadView();
    }

    private void loadView(){
        String url = mPresenter.getStoreUrl();
        mWebView.loadUrl(url);
        WebSettings settings = mWebView.getSettings();
        // JavaScript, file access and DOM storage are all enabled for the store page.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app; its overrides add no behavior beyond the defaults.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
               
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        if(mWebView != null){
            // Teardown order is to blank the page, drop history, detach from the parent, then
            // destroy, since a WebView should be removed from the hierarchy before destroy; the
            // field is nulled so the check above skips a second pass.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @OnClick(R2.id.common_title_store_back_fl)
    public void onClickStoreBack(View view){
       mWebView.goBack();
    }

    @OnClick(R2.id.common_title_store_next_fl)
    public void onClickStoreNext(View view){
        mWebView.goForward();
    }

    @OnClick(R2.id.common_title_refresh_fl)
    public void onClickStoreRefresh(View view){
       Animation animation = view.getAnimation();
       // With no animation on the icon, a 600ms near-full turn about its centre is created and
       // attached; if one is still running it is cancelled, and either way it restarts before the
       // page reloads.
       if(animation == null){
           view.clearAnimation();
          animation =  new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
          animation.setDuration(600);
          animation.setRepeatMode(Animation.INFINITE);
          view.setAnimation(animation);
       }else if(!animation.hasEnded()){
           animation.cancel();
       }
       animation.start();
       mWebView.reload();
    }
    /**
     * Resource messages go through getSourceString, and every overload ends in the three-argument
     * version, with isLegal false and gravity -1 by default.
     */
    @Override
    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, false);
    }

    @Override
    public void showToast(int resId, boolean isLegal) {
        showToast(getSourceString(resId), isLegal);
    }

    @Override
    public void showToast(String msg, boolean isLegal) {
        showToast(msg, isLegal, -1);
    }

    @Override
    public void showToast(String msg, boolean isLegal, int gravity) {
        // Skips a missing context or a null or empty message; isLegal selects a long toast over a
        // short one.
        if (getContext() == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (isLegal) {
            JAToast.show(getContext(), msg, gravity, Toast.LENGTH_LONG);
        } else {
            JAToast.show(getContext(), msg, gravity, Toast.LENGTH_SHORT);
        }
    }
}
