/*
 * One callback carries each report, and it returns an int to whoever calls it.
 */
package com.bravora.modulemain.listenner;

/**
 * Progress of a file the player works through: position and length in the same unit, and
 * whether the player has reached the end.
 */
public interface OnPlayerPlayListener {

    int onProgressChanged(int progress, int duration, boolean isFinish);
}
