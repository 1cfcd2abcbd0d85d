/*
 * Stand-in for the GetProArea web service (GetProArea.asmx) that the app signs in through, which
 * can't be reached from here: a small JDK-only HTTP server for runs and tests on this machine.
 * GET /labapp/ answers 200; the SOAP 1.1 Login(UserName, Password) at
 * /labapp/Design/PROApp/GetProArea.asmx answers the employee id of an account in accounts.properties.
 * Start from the project root: java stubs/server/getproarea/GetProAreaServer.java PORT [ACCOUNTS]
 */
package getproarea;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GetProAreaServer {
    public static final String ACCOUNTS = "stubs/server/getproarea/accounts.properties";
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String TEMPURI = "http://tempuri.org/";

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static HttpServer start(int port, Path accountsFile) throws IOException {
        Properties accounts = new Properties();
        try (Reader reader = Files.newBufferedReader(accountsFile)) {
            accounts.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/labapp/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/labapp/") && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, "text/plain", "GetProArea");
            } else if (path.equals("/labapp/Design/PROApp/GetProArea.asmx") && exchange.getRequestMethod().equals("POST")) {
                login(exchange, accounts);
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        });
        server.start();
        return server;
    }

    private static void login(HttpExchange exchange, Properties accounts) throws IOException {
        Node call;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            call = request.getElementsByTagNameNS(TEMPURI, "Login").item(0);
        } catch (Exception e) {
            call = null;
        }
        if (call == null || !("\"" + TEMPURI + "Login\"").equals(exchange.getRequestHeaders().getFirst("SOAPAction"))) {
            send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                    + "<faultstring>Server did not recognize the request.</faultstring></soap:Fault>"));
            return;
        }
        Document doc = call.getOwnerDocument();
        String user = text(doc, "UserName");
        String password = text(doc, "Password");
        String account = accounts.getProperty(user, "");
        int comma = account.indexOf(',');
        String result = comma > 0 && account.substring(0, comma).equals(password)
                ? "{\"Status\":\"Success\",\"EmployeId\":\"" + account.substring(comma + 1) + "\"}"
                : "{\"Status\":\"Invalid UserName or Password\"}";
        send(exchange, 200, "text/xml; charset=utf-8", envelope("<LoginResponse xmlns=\"" + TEMPURI + "\"><LoginResult>"
                + result.replace("&", "&amp;").replace("<", "&lt;") + "</LoginResult></LoginResponse>"));
    }

    private static String text(Document doc, String name) {
        Node node = doc.getElementsByTagNameNS(TEMPURI, name).item(0);
        return node == null ? "" : node.getTextContent();
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : ACCOUNTS));
        System.out.println("GetProArea stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/labapp/");
    }
}
