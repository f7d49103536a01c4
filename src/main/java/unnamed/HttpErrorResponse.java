/*
 * Turns a failed HTTP request into a readable message built from the URL, the status code and the
 * error body, and disconnects the connection on close. getErrorMessage reads the status and, for
 * anything other than 2xx, appends the body that readErrorStream collects.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorResponse implements Closeable {

    public final HttpURLConnection connection;

    public HttpErrorResponse(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Bytes are decoded with the platform default charset, each line is followed by a newline
     * (including the last), and a failure while closing the reader is ignored. When the connection
     * has no error stream, getErrorStream returns null and the reader constructor throws
     * NullPointerException, which getErrorMessage catches.
     */
    public static String readErrorStream(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
        StringBuilder sb = new StringBuilder();
        String readLine;
        try {
            while (true) {
                readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine).append('\n');
            }
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception unused) {
            }
        }
        return sb.toString();
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.connection.disconnect();
    }

    /**
     * Returns null for any 2xx response, and otherwise "Unable to fetch <url>. Failed with
     * <code>\n<body>", for example "Failed with 404". If building that text fails, the exception's
     * message is returned, or its description when it has none, so only a 2xx response gives
     * null.
     */
    public final String getErrorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division groups codes by their first digit: 204 / 100 is 2 and counts as
            // success, while 301 / 100 is 3 and builds a message.
            if (!(httpURLConnection.getResponseCode() / 100 == 2)) {
                try {
                    StringBuilder sb = new StringBuilder("Unable to fetch ");
                    sb.append(httpURLConnection.getURL());
                    sb.append(". Failed with ");
                    sb.append(httpURLConnection.getResponseCode());
                    sb.append("\n");
                    sb.append(readErrorStream(httpURLConnection));
                    return sb.toString();
                } catch (IOException | NullPointerException e) {
                    KeywordRegistry.registerKey("get error failed ");
                    return e.getMessage() != null ? e.getMessage() : e.toString();
                }
            }
            return null;
        } catch (IOException unused) {
            try {
                StringBuilder sb2 = new StringBuilder("Unable to fetch ");
                sb2.append(httpURLConnection.getURL());
                sb2.append(". Failed with ");
                sb2.append(httpURLConnection.getResponseCode());
                sb2.append("\n");
                sb2.append(readErrorStream(httpURLConnection));
                return sb2.toString();
            } catch (IOException | NullPointerException e2) {
                KeywordRegistry.registerKey("get error failed ");
                return e2.getMessage() != null ? e2.getMessage() : e2.toString();
            }
        } catch (NullPointerException e3) {
            KeywordRegistry.registerKey("get error failed ");
            return e3.getMessage() != null ? e3.getMessage() : e3.toString();
        }
    }
}
