package i.j0.j;

import java.security.cert.X509Certificate;

/** Stand-in for OkHttp's trust-root index: finds the trusted CA that issued a certificate. */
public interface e_2 {
    X509Certificate a(X509Certificate cert);
}
