// Stand-in for a Google Mobile Ads internal ad-request factory (not served here): builds the request parcel.
package db;

import com.google.android.gms.internal.ads.zzfut;

public final class AdRequestHolder {

    public Object params;

    public AdRequestHolder(Object params) {
        this.params = params;
    }

    public Request newAdRequest(Object params, Object listener, String format, Object extras, Object targeting) {
        return new Request();
    }

    public static final class Request {
        public zzfut zzc() {
            return new zzfut();
        }
    }
}
