/*
 * Displays the system message page: it inflates main_fragment_x35_system_message, registers its
 * presenter with the base class, and runs init's data, view and event steps in that order, each
 * with an empty body. Its toast overloads resolve resource ids with getString and all end in one
 * method that picks the toast length.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.X35SystemMessageContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35SystemMessagePresenter;

public class X35SystemMessageFragment extends BaseMVPFragment implements X35SystemMessageContact.IView {
    private static final String TAG = "X35SysMessageFragment";

    // 使用final修饰该对象，直接在此处进行初始化建立联系
    private final X35SystemMessageContact.Presenter mPresenter = new X35SystemMessagePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_system_message;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // 获取bundle传递的数据，初始化一些变量的地方
        initData();

        // 界面初始化的地方
        initView();

        // 建立界面监听的地方
        initEvent();
    }

    private void initData() {
    }

    private void initView() {
        // 界面初始化
    }

    private void initEvent() {
        // 建立界面监听
    }

    /**
     * Every overload funnels into the three-argument version, defaulting isLegal to false and
     * gravity to -1.
     */
    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, false);
    }

    @Override
    public void showToast(int resId, boolean isLegal) {
        showToast(getString(resId), isLegal);
    }

    @Override
    public void showToast(String msg, boolean isLegal) {
        showToast(msg, isLegal, -1);
    }

    @Override
    public void showToast(String msg, boolean isLegal, int gravity) {
        // No toast is shown without a context or with a null or empty message; isLegal true gives
        // LENGTH_LONG, otherwise LENGTH_SHORT.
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
