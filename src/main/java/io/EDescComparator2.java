package io;

import java.util.Comparator;

import model.AudioItem;

/** Recordings of a night loudest first (average volume, descending). */
public final class EDescComparator2 implements Comparator<AudioItem> {
    @Override
    public int compare(AudioItem first, AudioItem second) {
        return Long.compare(second.avgVolume, first.avgVolume);
    }
}
