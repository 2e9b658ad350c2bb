/*
 * Orders recordings by average volume, loudest first.
 */
package io;

import java.util.Comparator;

import model.AudioItem;

/** Recordings loudest first (average volume, descending). */
public final class EDescComparator implements Comparator<AudioItem> {
    @Override
    public int compare(AudioItem first, AudioItem second) {
        // Swapping the arguments reverses the order, and Long.compare avoids the overflow that
        // subtraction could give.
        return Long.compare(second.avgVolume, first.avgVolume);
    }
}
