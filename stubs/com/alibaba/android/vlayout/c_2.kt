// Stand-in for vlayout's LayoutManagerHelper under its obfuscated name: the served interface itself.
package com.alibaba.android.vlayout

typealias c_2 = LayoutManagerHelper
