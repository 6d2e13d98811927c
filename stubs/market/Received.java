// Part of the stand-in for the market and statistics servers (see MarketServer.java).
package market;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Part of the stand-in market server (see MarketServer): one request a statistics, feedback or
 * mobvista endpoint received, as the server kept it for tests (MarketServer.received).
 */
public final class Received {

    /** An uploaded file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** The endpoint's last path segment, e.g. "ads_stat", "user_action_file", "feedback". */
    public final String endpoint;
    public final String host;
    public final String method;
    /** Query and form fields (for the statistics posts, "data" holds the JSON text). */
    public final Map<String, String> params;
    public final Map<String, Upload> files;

    Received(String endpoint, Request request) {
        this.endpoint = endpoint;
        this.host = request.host;
        this.method = request.method;
        this.params = Collections.unmodifiableMap(request.params);
        this.files = Collections.unmodifiableMap(request.files);
    }

    @Override
    public String toString() {
        return endpoint + " " + params + (files.isEmpty() ? "" : " files=" + files.keySet());
    }
}
