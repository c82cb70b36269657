package com.bravora.modulemain.helper.display;

/**
 * Constants of the live view.
 */
public class DisplayConstants {

    /** The split screen layouts, by how many channels each page shows, from fewest to most. */
    public static final int[] SPLIT_MODE = {1, 4, 9, 16, 25, 36};
}
