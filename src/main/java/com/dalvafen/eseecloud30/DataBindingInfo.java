/*
 * Empty class with a public no-argument constructor and no state.
 */
package com.dalvafen.eseecloud30;

public class DataBindingInfo {

    public DataBindingInfo() {
    }

}
