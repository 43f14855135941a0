package i.j0.h;

import i.j0.j.BasicCertificateChainCleaner;
import i.j0.j.BasicTrustRootIndex;
import i.j0.j.CertificateChainCleaner;

import javax.net.ssl.X509TrustManager;

/** Stand-in for OkHttp's platform: builds certificate chain cleaners for trust managers. */
public class Platform {
    public static final Companion Companion = new Companion();
    private static final Platform PLATFORM = new Platform();

    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(new BasicTrustRootIndex(trustManager.getAcceptedIssuers()));
    }

    /** Gives the platform in use. */
    public static final class Companion {
        public Platform get() {
            // Always this one base platform; OkHttp picks one to suit the runtime, such as
            // Android's.
            return PLATFORM;
        }
    }
}
