/*
 * Declares the two lifecycle calls a screen makes on its presenter, onAttach with the view and
 * context and later onDetach; BasePresenter implements both.
 */
package com.bravora.commonutils.mvpbase;

import android.content.Context;

/**
 * Presenter contract: a presenter is attached to its view when the screen is built and detached
 * when the screen's view goes away.
 */
public interface IBasePresenter<V extends IBaseView> {

    void onAttach(V view, Context context);

    void onDetach();
}
