package i.j0.h;

import i.j0.j.b;
import i.j0.j.c_2;

import javax.net.ssl.X509TrustManager;

/** Stand-in for OkHttp's platform: builds certificate chain cleaners for trust managers. */
public class e_2 {
    public static final a c = new a();
    private static final e_2 PLATFORM = new e_2();

    public c_2 a(X509TrustManager trustManager) {
        return new i.j0.j.a(new b(trustManager.getAcceptedIssuers()));
    }

    /** Gives the platform in use. */
    public static final class a {
        public e_2 b() {
            return PLATFORM;
        }
    }
}
