/*
 * Declares clean, which turns a certificate chain for a hostname into a list of certificates, and
 * a Companion whose get leaves the choice of implementation to the platform object for a given
 * X509TrustManager.
 */
package i.j0.j;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Processes certificate chains; {@link Companion} creates instances from a trust manager. */
public abstract class CertificateChainCleaner {

    /**
     * Shared factory; its constructor ignores its argument, so null is passed.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * How the list is built is left to subclasses; here only the argument and result types are
     * fixed.
     */
    public abstract List<Certificate> clean(final List<? extends Certificate> chain,
                                            final String hostname);

    /** Creates a {@link CertificateChainCleaner} for an {@link X509TrustManager}. */
    public static final class Companion {

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final CertificateChainCleaner get(final X509TrustManager trustManager) {
            // A null trust manager is rejected before anything is delegated.
            if (trustManager == null) {
                Intrinsics.checkNotNullParameter(trustManager, "trustManager");
                throw null;
            }
            // The cleaner comes from i.j0.h.Platform.Companion.get(), so which subclass is
            // returned depends on that platform object, not on this class.
            return i.j0.h.Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        }
    }
}
