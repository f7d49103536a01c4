package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Rebuilds a certificate path from the leaf towards a trusted root, using a {@link TrustRootFinder}
 * to find trusted certificates.
 */
public final class CertificatePathBuilder extends CertChainCleaner {
  public final TrustRootFinder rootFinder;

  public CertificatePathBuilder(TrustRootFinder rootFinder) {
    // Null check: getClass() throws NullPointerException for a null rootFinder.
    rootFinder.getClass();
    this.rootFinder = rootFinder;
  }

  @Override
  public final List buildCertPath(String authType, List initialCertPath) {
    // Both arguments are null-checked. An empty initialCertPath makes removeFirst throw
    // NoSuchElementException.
    initialCertPath.getClass();
    authType.getClass();

    // Copy the input so it can be modified. The elements are in order from the leaf towards the
    // root.
    ArrayDeque<X509Certificate> deque = new ArrayDeque<X509Certificate>(initialCertPath);

    List<X509Certificate> newPath = new ArrayList<>();
    newPath.add(deque.removeFirst());
    boolean foundTrustedCert = false;

    // Try to extend the chain to a trusted certificate, up to this many steps.
    int newPathSizeLimit = 9;

    nextCert:
    for (int k = 0; k < newPathSizeLimit; ++k) {
      X509Certificate last = newPath.get(newPath.size() - 1);
      X509Certificate foundRoot = rootFinder.findTrustedRoot(last);

      if (foundRoot == null) {
        // There wasn't a trusted cert that signed last cert, so keep looking. Try to find a
        // signer in the given certs.
        Iterator<X509Certificate> possibleSigners = deque.iterator();
        while (possibleSigners.hasNext()) {
          X509Certificate possibleSigner = possibleSigners.next();
          if (isSignedBy(last, possibleSigner, newPath.size() - 1)) {
            // A used signer leaves the deque, so it can't be picked twice, and the search restarts
            // from it.
            possibleSigners.remove();
            newPath.add(possibleSigner);
            continue nextCert;
          }
        }

        // We couldn't find a trusted anchor and there are no more certs to search for, so return
        // what we have if a trusted cert was already reached.
        if (!foundTrustedCert) {
          throw sneakyThrow(new SSLPeerUnverifiedException(
              "Failed to find a trusted cert that signed " + last));
        }
        // Reached when a trusted but not self-signed cert ends the path and no remaining input
        // cert signs it.
        return newPath;
      }

      foundTrustedCert = true;

      // A path of one cert that matches the anchor is kept as it is.
      if (newPath.size() > 1 || !last.equals(foundRoot)) {
        newPath.add(foundRoot);
      }

      // If the trusted cert is self-signed, the path is complete.
      if (isSignedBy(foundRoot, foundRoot, newPath.size() - 2)) {
        return newPath;
      }
    }
    throw sneakyThrow(new SSLPeerUnverifiedException("Certificate chain too long: " + newPath));
  }

  /**
   * Returns true if {@code cert} was signed by {@code possibleSigner} and the {@code
   * possibleSigner} cert is allowed to sign another cert with the given path length.
   */
  public static boolean isSignedBy(
      X509Certificate cert, X509Certificate possibleSigner, int pathLength) {
    // Cheap issuer check before verifying the signature.
    if (!ArgumentChecks.equal(cert.getIssuerDN(), possibleSigner.getSubjectDN())) {
      return false;
    }

    // Check whether the potential signer is allowed to sign another cert. The "pathLength" is the
    // number of certs that have already been added.
    int allowedPathLength = possibleSigner.getBasicConstraints();
    // getBasicConstraints is -1 for a non-CA cert, so a non-CA signer is rejected whenever
    // pathLength is 0 or more.
    if (allowedPathLength < pathLength) {
      return false;
    }

    try {
      // Only a GeneralSecurityException counts as "not signed"; other exceptions propagate.
      cert.verify(possibleSigner.getPublicKey());
    } catch (GeneralSecurityException e) {
      return false;
    }

    return true;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof CertificatePathBuilder
        && ArgumentChecks.equal(((CertificatePathBuilder) o).rootFinder, rootFinder);
  }

  @Override
  public final int hashCode() {
    // Matches equals, which compares only rootFinder.
    return rootFinder.hashCode();
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked at runtime, so checked exceptions such as SSLPeerUnverifiedException
    // leave as thrown. The return type only lets callers write "throw".
    throw (T) thrown;
  }
}
