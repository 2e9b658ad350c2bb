// Stand-in for androidx AccessibilityNodeInfoCompat under its obfuscated name: wraps the served class.
package k3;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class f_2 {
    public final AccessibilityNodeInfoCompat n;

    public f_2(AccessibilityNodeInfoCompat info) {
        this.n = info;
    }

    /** setCollectionItemInfo */
    public void k(AccessibilityNodeInfoCompat.CollectionItemInfoCompat collectionItemInfo) {
        n.setCollectionItemInfo(collectionItemInfo);
    }

    public static final class c_2 {
        /** CollectionItemInfoCompat.obtain */
        public static AccessibilityNodeInfoCompat.CollectionItemInfoCompat a(int rowIndex, int rowSpan, int columnIndex,
                                                                             int columnSpan, boolean selected) {
            return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan,
                    false, selected);
        }
    }
}
