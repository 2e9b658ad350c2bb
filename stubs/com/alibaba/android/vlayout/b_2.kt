// Stand-in for vlayout's LayoutHelper under its obfuscated name: the served class itself.
package com.alibaba.android.vlayout

typealias b_2 = LayoutHelper
