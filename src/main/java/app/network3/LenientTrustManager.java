package app.network3;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class LenientTrustManager implements X509TrustManager {

   // the platform's trust manager backed by the system trust store
   private static X509TrustManager systemTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory use the system's default trust store.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // Wrapped so callers only ever see CertificateException.
         throw new CertificateException(e);
      }
      throw new CertificateException("no system trust manager");
   }

   // a missing chain or auth type is ignored; anything else is checked against the system trust store
   @Override
   public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
      if (certificates == null || certificates.length == 0 || authType == null || authType.isEmpty()) {
         return;
      }
      // The system trust manager is looked up again on every check, not cached.
      systemTrustManager().checkClientTrusted(certificates, authType);

   }

   @Override
   public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
      // Same rule as the client check: a missing chain or auth type returns without checking.
      if (certificates == null || certificates.length == 0 || authType == null || authType.isEmpty()) {
         return;
      }
      systemTrustManager().checkServerTrusted(certificates, authType);

   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      // An empty array announces no acceptable issuers.
      return new X509Certificate[0];
   }
}
