/*
 * Performs a blocking HTTPS GET. The URL and query map come from the constructor, and headers are
 * added through header. execute builds the final URL with buildUrl, opens the connection and reads
 * the whole response body as UTF-8. It returns the status code and body wrapped in an
 * ActivityResultCallback. The stream and connection are closed both on success and on failure, and
 * failures are rethrown to the caller.
 */
package app.network;

import app.async.BlockingThreadMessage;
import app.async.BlockingThreadNameFunction;
import app.async.ThreadDispatchers;
import app.callback.ServiceProviders;
import app.text.StringUtils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {

    public final String url;

    /**
     * HashMap of String keys to String or null values, iterated in HashMap order, so the order of
     * parameters in the URL is not fixed.
     */
    public final HashMap queryParams;

    /**
     * Filled by header before execute; each entry becomes one request property.
     */
    public final HashMap headers;

    public HttpRequest(String str, HashMap hashMap) {
        this.url = str;
        this.queryParams = hashMap;
        this.headers = new HashMap();
    }

    /**
     * For {"q": "a b"} the loops build "q=a+b", since URLEncoder encodes a space as "+". Keys are
     * appended unencoded, a null value gives "q=", and an empty map returns the url unchanged.
     */
    public static String buildUrl(String str, HashMap hashMap) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = hashMap.entrySet().iterator();
        // The first pair is written without a leading "&" and the loop adds one before each later
        // pair, so the query never starts with "&".
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) entry2.getKey());
            sb.append("=");
            sb.append(entry2.getValue() != null ? URLEncoder.encode((String) entry2.getValue(), "UTF-8") : "");
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return str;
        }
        if (str.contains("?")) {
            if (!str.endsWith("&")) {
                query = "&".concat(query);
            }
            return ServiceProviders.concat(str, query);
        }
        return StringUtils.concat(str, "?", query);
    }

    public final ActivityResultCallback execute() throws IOException {
        ThreadDispatchers.ThreadChecks threadChecks = ThreadDispatchers.threadChecks;
        threadChecks.getClass();
        // The thread check runs before any network work, so it is enforced even when the request
        // would later fail.
        ThreadDispatchers.ThreadChecks.checkCondition(new BlockingThreadNameFunction(threadChecks), BlockingThreadMessage.mainThread);
        HttpsURLConnection httpsURLConnection = null;
        String body = null;
        InputStream inputStream = null;
        int responseCode;
        try {
            String requestUrl = buildUrl(this.url, this.queryParams);
            String message = "GET Request URL: " + requestUrl;
            // Priority 2 is Log.VERBOSE; the full URL, query values included, is logged only when
            // that level is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Both timeouts are 10000 milliseconds, so a stalled connect or read fails with an
            // exception after ten seconds instead of blocking indefinitely.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            // HttpURLConnection.getInputStream throws an IOException for status codes of 400 and
            // above, so such responses leave through the catch block instead of returning a result
            // with that code.
            responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in chunks of up to 8192 chars and appends only the count read, so a short
                // final read adds no stale characters.
                char[] cArr = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb.append(cArr, 0, read);
                }
                body = sb.toString();
            }
        } catch (Throwable th) {
            // Closes the stream and disconnects whatever was opened before the failure, then
            // rethrows the same Throwable.
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        // Reached only after the try block completed, where the connection was already assigned,
        // so it is non-null here.
        httpsURLConnection.disconnect();
        return new ActivityResultCallback(responseCode, body);
    }

    /**
     * put replaces an earlier value for the same name, so each header name is sent once, with its
     * last value.
     */
    public final void header(String name, String value) {
        this.headers.put(name, value);
    }
}
