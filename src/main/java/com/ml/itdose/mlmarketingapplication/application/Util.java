/*
 * Adds to Utilit a GET helper that builds the query from alternating name and value arguments and
 * hands back the response body as a stream.
 */
package com.ml.itdose.mlmarketingapplication.application;

import com.ml.itdose.mlmarketingapplication.Utilit;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URIBuilder;

public class Util extends Utilit {

    /** GETs url with params as name, value pairs in its query and returns the answer's body. */
    public static InputStream getData(String url, String... params)
            throws ClientProtocolException, URISyntaxException, IOException {
        URIBuilder builder = new URIBuilder(url);
        // Arguments are read two at a time, so an odd last name has no value and is dropped; for
        // example, (a, 1, b) sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParameter(params[i], params[i + 1]);
        }
        HttpURLConnection con = (HttpURLConnection) builder.build().toURL().openConnection();
        int code = con.getResponseCode();
        // A status of 400 or higher throws instead of returning an error body; the caller owns the
        // returned stream and must close it.
        if (code >= 400) {
            throw new ClientProtocolException("HTTP " + code + " from " + url);
        }
        return con.getInputStream();
    }
}
