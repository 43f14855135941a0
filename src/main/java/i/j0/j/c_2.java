package i.j0.j;

import h.j.b.g_2;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/** Processes certificate chains; {@link a} creates instances from a trust manager. */
public abstract class c_2 {

    /**
     * Shared factory; its constructor ignores its argument, so null is passed.
     */
    public static final a a = new a(null);

    public abstract List<Certificate> a(final List<? extends Certificate> chain,
                                        final String hostname);

    /** Creates a {@link c_2} for an {@link X509TrustManager}. */
    public static final class a {

        public a(final h.j.b.e_2 defaultConstructorMarker) {
        }

        public final c_2 a(final X509TrustManager trustManager) {
            // A null trust manager is rejected before anything is delegated.
            if (trustManager == null) {
                g_2.a("trustManager");
                throw null;
            }
            return i.j0.h.e_2.c.b().a(trustManager);
        }
    }
}
