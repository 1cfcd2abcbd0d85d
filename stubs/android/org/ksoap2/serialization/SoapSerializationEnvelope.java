/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request as a SOAP 1.1
 * envelope and reads the first value of the answer's response element.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the properties are written in the method's namespace. */
    public boolean dotNet;

    /**
     * The version is ignored here and no state is set up, while ksoap2's constructor stores the
     * version and chooses the envelope namespaces from it.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /**
     * Gives the result element's text as a String, where ksoap2 gives a SoapPrimitive or
     * SoapObject and throws a stored fault.
     */
    public Object getResponse() {
        return bodyIn;
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
                .append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (Map.Entry<String, Object> property : request.properties.entrySet()) {
            String tag = (dotNet ? "n0:" : "") + property.getKey();
            xml.append('<').append(tag).append('>').append(escape(String.valueOf(property.getValue())))
                    .append("</").append(tag).append('>');
        }
        return xml.append("</n0:").append(request.name).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads an answer; a SOAP fault becomes an IOException with its faultstring. */
    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(in);
            Element response = firstElement(document.getElementsByTagNameNS(ENV, "Body").item(0));
            if (response != null && "Fault".equals(response.getLocalName())) {
                throw new IOException("SOAP fault: " + response.getTextContent().trim());
            }
            Element result = firstElement(response);
            bodyIn = result == null ? null : result.getTextContent();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP answer", e);
        }
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
