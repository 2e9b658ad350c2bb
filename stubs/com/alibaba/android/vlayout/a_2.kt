// Stand-in for vlayout's ExposeLinearLayoutManagerEx internals (not served under these names): its layout state and
// child helper; nothing here reads them.
package com.alibaba.android.vlayout

class a_2 {
    /** LayoutState. */
    class c_2

    /** ChildHelperWrapper. */
    class b_2
}
