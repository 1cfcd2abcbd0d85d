/*
 * Stand-in for ksoap2-android, which no registry here serves: the few members the app calls,
 * written for this project. SOAP 1.1 only.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request's body object. */
    public Object bodyOut;
    /** The result read from the answer's body. */
    public Object bodyIn;
}
