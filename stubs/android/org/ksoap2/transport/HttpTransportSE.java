/* Stand-in for ksoap2-android's HttpTransportSE: POSTs the envelope over HTTP and reads the answer. */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] body = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        // No connect or read timeout is set, while ksoap2's transport applies a default timeout.
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = con.getOutputStream()) {
            out.write(body);
        }
        // A fault comes with status 500 and its envelope on the error stream.
        InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + con.getResponseCode() + " from " + url);
        }
        try {
            envelope.parse(in);
        } finally {
            in.close();
            con.disconnect();
        }
    }
}
