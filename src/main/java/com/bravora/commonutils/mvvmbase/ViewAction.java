/*
 * Pairs an action code with a value of any type; the screen checks the code and then reads
 * getData, which may be null.
 */
package com.bravora.commonutils.mvvmbase;

/**
 * A view action that carries a value for the screen.
 */
public class ViewAction<T> implements IViewAction {

    private final int action;
    private final T data;

    public ViewAction(int action, T data) {
        this.action = action;
        this.data = data;
    }

    @Override
    public int getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
