package i.j0.j;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * Stand-in for OkHttp's basic chain cleaner: rebuilds a server chain from the leaf up to a
 * trusted root, dropping unrelated certificates. CertificateChainCleaner.clean declares no checked
 * exception, so a chain with no trusted root throws IllegalArgumentException.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    private static final int MAX_SIGNERS = 9;
    public final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) {
        LinkedList<Certificate> queue = new LinkedList<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        nextSigner:
        for (int c = 0; c < MAX_SIGNERS; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trusted = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trusted != null) {
                if (result.size() > 1 || !toVerify.equals(trusted)) {
                    result.add(trusted);
                }
                // Self-signed is judged by matching names only; OkHttp also verifies the root's
                // signature with its own key before stopping.
                if (trusted.getIssuerX500Principal().equals(trusted.getSubjectX500Principal())) {
                    return result;
                }
                foundTrustedCertificate = true;
                continue;
            }
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signer = (X509Certificate) i.next();
                if (toVerify.getIssuerX500Principal().equals(signer.getSubjectX500Principal())
                        && verifies(toVerify, signer)) {
                    i.remove();
                    result.add(signer);
                    continue nextSigner;
                }
            }
            if (foundTrustedCertificate) {
                return result;
            }
            throw new IllegalArgumentException("Failed to find a trusted cert that signed " + toVerify);
        }
        throw new IllegalArgumentException("Certificate chain too long: " + result);
    }

    private static boolean verifies(X509Certificate cert, X509Certificate signer) {
        try {
            cert.verify(signer.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
