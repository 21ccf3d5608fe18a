/*
 * Posts a message to a webhook URL as JSON ({"content": ...}); an error answer fails the call.
 */
package com.prototype.clientfixer.discord;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class DiscordWebhook {
    private final String url;
    private String content;

    public DiscordWebhook(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void execute() throws IOException {
        // Gson escapes quotes and control characters in the content, and the body is encoded as
        // UTF-8 to match the JSON content type set below.
        byte[] body = new Gson().toJson(Collections.singletonMap("content", content)).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            // try-with-resources closes the output stream before the response code is read, which
            // completes the request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // Any 3xx, 4xx or 5xx status becomes an IOException naming the code, so callers see a
            // failure instead of a silent drop.
            if (status >= 300) {
                throw new IOException("Webhook answered " + status);
            }
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }
}
