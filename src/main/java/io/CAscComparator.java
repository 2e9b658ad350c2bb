package io;

import java.util.Comparator;

import model.AudioItem;

/** Recordings in the order they were made (creation time, ascending). */
public final class CAscComparator implements Comparator<AudioItem> {
    @Override
    public int compare(AudioItem first, AudioItem second) {
        return Long.compare(first.createDate, second.createDate);
    }
}
