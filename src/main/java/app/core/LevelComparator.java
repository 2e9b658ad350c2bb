package app.core;

import app.audio.AudioItem;

import java.util.Comparator;

public final class LevelComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return (int) (((AudioItem) obj2).level - ((AudioItem) obj).level);
    }
}
