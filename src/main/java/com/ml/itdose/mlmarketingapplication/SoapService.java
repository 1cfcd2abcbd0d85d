/*
 * Sends one .NET style SOAP 1.1 request to a URL and turns the result into text. Any exception is
 * logged with the namespace and method name and returned as text starting with Error:, so callers
 * always get a String and must check that prefix to tell a failure from a result.
 */
package com.ml.itdose.mlmarketingapplication;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapService {

    /** Calls a .NET SOAP 1.1 method; returns its result's text, or an error text on a failure. */
    public String mobisoap(String methodName, String namespace, String url, String soapAction, SoapObject request) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        try {
            new HttpTransportSE(url).call(soapAction, envelope);
            // String.valueOf turns a null result into the text null rather than throwing.
            return String.valueOf(envelope.getResponse());
        } catch (Exception e) {
            AppLogger.log(namespace + methodName + " failed: " + e);
            return "Error: " + e;
        }
    }
}
