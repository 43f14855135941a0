/*
 * Indexes CA certificates once, in the constructor, into a map from subject to certificates, and
 * answers issuer lookups from that map. findByIssuerAndSignature takes a certificate's issuer
 * name, fetches the certificates indexed under that subject and returns the first whose public key
 * verifies the certificate's signature. Two indexes are equal when their maps hold the same
 * subjects and certificate sets.
 */
package i.j0.j;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

/** Indexes CA certificates by their subject to allow for quick verifying certificates. */
public final class BasicTrustRootIndex implements TrustRootIndex {

    /**
     * Subject to CA certificates with that subject. Linked collections keep the order the
     * certificates were passed in, so lookups try them in that order; an equal certificate passed
     * twice is stored once.
     */
    public final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts;

    /**
     * Groups {@code caCerts} into a {@link Map} from each element's {@link X500Principal}
     * to the set of certificates with that subject.
     */
    public BasicTrustRootIndex(final X509Certificate... caCerts) {
        if (caCerts == null) {
            Intrinsics.checkNotNullParameter(caCerts, "caCerts");
            // Throwing null raises a NullPointerException, so a null argument never reaches the
            // loop.
            throw null;
        }

        // Example: A and C with subject S and B with subject T give {S: [A, C], T: [B]}, with S
        // first because A came first.
        final Map<X500Principal, Set<X509Certificate>> myCertsBySubject = new LinkedHashMap<>();
        for (final X509Certificate caCert : caCerts) {
            final X500Principal subject = caCert.getSubjectX500Principal();
            // A null subject makes checkNotNullExpressionValue throw, so the certificate is never
            // indexed under a null key.
            Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
            // Certificates that share a subject end up in one set.
            Set<X509Certificate> certs = myCertsBySubject.get(subject);
            if (certs == null) {
                certs = new LinkedHashSet<>();
                myCertsBySubject.put(subject, certs);
            }
            certs.add(caCert);
        }
        this.subjectToCaCerts = myCertsBySubject;
    }

    /** Returns the indexed certificate whose subject issued {@code cert} and whose key verifies it, or null. */
    @Override
    public X509Certificate findByIssuerAndSignature(final X509Certificate cert) {
        if (cert == null) {
            Intrinsics.checkNotNullParameter(cert, "cert");
            throw null;
        }
        // Lookup uses X500Principal equality, so only an indexed subject equal to this issuer name
        // can match.
        final X500Principal issuer = cert.getIssuerX500Principal();
        // Only certificates whose subject equals the issuer are tried; if none is indexed under
        // that issuer, null is returned.
        final Set<X509Certificate> caCerts = subjectToCaCerts.get(issuer);
        if (caCerts == null) {
            return null;
        }
        // Example: issuer S with [A, C]; if A's key fails verify and C's succeeds, C is returned
        // and no later candidate is tried.
        for (final X509Certificate caCert : caCerts) {
            boolean verified;
            // Any exception from verify counts as a mismatch and the next candidate is tried; the
            // first one that verifies is returned.
            try {
                cert.verify(caCert.getPublicKey());
                verified = true;
            } catch (final Exception ignored) {
                verified = false;
            }
            if (verified) {
                return caCert;
            }
        }
        return null;
    }

    @Override
    public boolean equals(final Object other) {
        // Equality and hash depend only on the index map.
        return other == this ||
                other instanceof BasicTrustRootIndex &&
                        Intrinsics.areEqual(((BasicTrustRootIndex) other).subjectToCaCerts, subjectToCaCerts);
    }

    @Override
    public int hashCode() {
        // Hashing the same map that equals compares keeps equal indexes hashing alike.
        return subjectToCaCerts.hashCode();
    }
}
