/*
 * Plain JUnit tests for helper classes used by the app. They cover value equality of h.Pair, the
 * list copies made by h.g.CollectionsKt.toList, and the certificate index and chain cleaner under
 * i.j0.j. The certificate tests use two stores. The JDK's cacerts store serves as a root set
 * unrelated to the stub server. A stub key store supplies the server certificate and, when passed
 * to trustManager, is also the only trust anchor.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.EmptyList;

import org.junit.Test;

/** The first commit's library pieces: pairs, list copies, the trust-root index and the chain cleaner. */
public class LibraryPiecesTest {

    @Test
    public void pairsCompareAndHashByValue() {
        // Equality and hashCode must follow the component values, including when the second
        // component is null.
        assertEquals(new h.Pair<>("a", 1), new h.Pair<>("a", 1));
        assertEquals(new h.Pair<>("a", null).hashCode(), new h.Pair<>("a", null).hashCode());
        assertNotEquals(new h.Pair<>("a", 1), new h.Pair<>("a", 2));
    }

    @Test
    public void listsAreCopiedAndKeptSmall() {
        // An empty source must give the shared EmptyList instance rather than a new list.
        assertSame(EmptyList.INSTANCE, h.g.CollectionsKt.toList(new ArrayList<String>()));
        // A single element must give an immutable list, so add throws.
        List<String> single = h.g.CollectionsKt.toList(Arrays.asList("x"));
        assertEquals(List.of("x"), single);
        assertThrows(UnsupportedOperationException.class, () -> single.add("y"));
        // A source with several elements must be copied: adding to the source afterwards leaves
        // the copy at a, b.
        List<String> source = new ArrayList<>(List.of("a", "b"));
        List<String> copy = h.g.CollectionsKt.toList(source);
        source.add("c");
        assertEquals(List.of("a", "b"), copy);
        // Method references to iterator give Iterables that are not Collections. These exercise
        // the iteration path, for both two elements and one.
        Iterable<String> iterable = new h.g.IterableSequence<>(List.of("p", "q"))::iterator;
        assertEquals(List.of("p", "q"), h.g.CollectionsKt.toList(iterable));
        assertEquals(List.of("p"), h.g.CollectionsKt.toList((Iterable<String>) List.of("p")::iterator));
    }

    @Test
    public void trustRootIndexFindsTheIssuingCa() throws Exception {
        // Looking a root up by its own issuer and signature must return that same instance. The
        // stub server certificate has no issuer among the JDK roots, so the lookup answers null.
        X509Certificate[] roots = trustManager(null).getAcceptedIssuers();
        i.j0.j.BasicTrustRootIndex index = new i.j0.j.BasicTrustRootIndex(roots);
        assertSame(roots[0], index.findByIssuerAndSignature(roots[0]));
        assertNull(index.findByIssuerAndSignature(serverCertificate()));
    }

    @Test
    public void chainCleanerEndsAtTrustedRoot() throws Exception {
        X509Certificate server = serverCertificate();
        X509Certificate unrelated = trustManager(null).getAcceptedIssuers()[0];
        i.j0.j.CertificateChainCleaner cleaner = i.j0.j.CertificateChainCleaner.Companion.get(trustManager(keyStore()));
        // The chain puts an unrelated root after the server certificate. Because the server
        // certificate is itself this cleaner's anchor, cleaning stops there and the extra
        // certificate is dropped.
        List<Certificate> cleaned = cleaner.clean(Arrays.asList(server, unrelated), "api.example");
        assertEquals(List.of(server), cleaned);
        // With only the JDK roots as anchors, the stub certificate cannot be chained to any of
        // them, so clean throws IllegalArgumentException.
        i.j0.j.CertificateChainCleaner untrusting = i.j0.j.CertificateChainCleaner.Companion.get(trustManager(null));
        assertThrows(IllegalArgumentException.class, () -> untrusting.clean(List.of(server), "api.example"));
    }

    private static KeyStore keyStore() throws Exception {
        return load("stubs/api/api.p12", "stubpass");
    }

    private static KeyStore load(String path, String password) throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(path)) {
            store.load(in, password.toCharArray());
        }
        return store;
    }

    private static X509Certificate serverCertificate() throws Exception {
        KeyStore store = keyStore();
        // Takes the certificate under the store's first alias, which these tests treat as the
        // server certificate.
        return (X509Certificate) store.getCertificate(store.aliases().nextElement());
    }

    /** A null store gives the JDK's own roots. */
    private static X509TrustManager trustManager(KeyStore store) throws Exception {
        if (store == null) {
            store = load(System.getProperty("java.home") + "/lib/security/cacerts", "changeit");
        }
        // The first trust manager of the default algorithm is cast to X509TrustManager. Its
        // accepted issuers then come from the given store's certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }
}
