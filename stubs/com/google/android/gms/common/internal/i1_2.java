// Stand-in for Play services' internal GmsClient service connection under its obfuscated name (not served here).
package com.google.android.gms.common.internal;

import android.content.ServiceConnection;

public abstract class i1_2 implements ServiceConnection {
}
