package app.network3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

   @Override
   public final boolean verify(String hostname, SSLSession session) {
      // A null host or session is rejected; everything else goes to the platform default verifier.
      if (hostname == null || session == null) {
         return false;
      }
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
   }
}
