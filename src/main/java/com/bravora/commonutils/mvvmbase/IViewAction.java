/*
 * Being a functional interface, a lambda that returns a code can serve as an action that carries
 * no data.
 */
package com.bravora.commonutils.mvvmbase;

/**
 * Something a view model asks its screen to do, named by an action code.
 */
@FunctionalInterface
public interface IViewAction {
    int getAction();
}
