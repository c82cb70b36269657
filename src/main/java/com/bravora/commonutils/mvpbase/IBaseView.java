/*
 * Screen contract for showing toasts by resource id or text, and for showing and hiding a loading
 * dialog.
 */
package com.bravora.commonutils.mvpbase;

public interface IBaseView {

    void showToast(int resId);
    void showToast(String info);
    void showToast(int resId, boolean hasIcon);
    void showToast(String info, boolean hasIcon);
    void showToast(String info, boolean hasIcon,int Gravity);

    void showLoadingDialog();

    void showLoadingDialogWithText(int resId);

    void hideLoadingDialog();
}
