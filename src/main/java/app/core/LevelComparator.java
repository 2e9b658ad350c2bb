/*
 * Sorts AudioItem objects by avgVolume, loudest first; gaps under 1 truncate to 0 and tie.
 */
package app.core;

import model.AudioItem;

import java.util.Comparator;

public final class LevelComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return (int) (((AudioItem) obj2).avgVolume - ((AudioItem) obj).avgVolume);
    }
}
