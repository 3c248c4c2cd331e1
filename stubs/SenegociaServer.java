/*
 * Stand-in for the SOAP service that SendMail -senegocia calls (loginSN); the real one can't be had.
 * Start: java stubs/SenegociaServer.java <port> <user> <pass>   (listens on 127.0.0.1 only)
 * A POST on any path holding a loginSN request in SOAP 1.1 or 1.2 is answered in the same version
 * with loginSNResult: "OK|<sUser>|<root element of XML>" when sUser and sPsw are the ones given
 * here and XML parses, else "ERROR|usuario o clave invalidos" or "ERROR|XML invalido".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class SenegociaServer {

    static final String TEMPURI = "http://tempuri.org/";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    static String user, pass;

    public static void main(String[] args) throws IOException {
        user = args[1];
        pass = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", SenegociaServer::soap);
        server.start();
        System.out.println("SenegociaServer en 127.0.0.1:" + args[0]);
    }

    static void soap(HttpExchange ex) throws IOException {
        Element login = null;
        String version = null;
        if ("POST".equals(ex.getRequestMethod())) {
            try {
                Element envelope = parse(new InputSource(ex.getRequestBody())).getDocumentElement();
                version = envelope.getNamespaceURI();
                login = (Element) envelope.getElementsByTagNameNS(TEMPURI, "loginSN").item(0);
            } catch (Exception e) {
                // not XML: login stays null and the request is refused below
            }
        }
        if (login == null || !(SOAP11.equals(version) || SOAP12.equals(version))) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        String result;
        if (!user.equals(text(login, "sUser")) || !pass.equals(text(login, "sPsw"))) {
            result = "ERROR|usuario o clave invalidos";
        } else {
            try {
                result = "OK|" + user + "|" + parse(new InputSource(new StringReader(text(login, "XML")))).getDocumentElement().getTagName();
            } catch (Exception e) {
                result = "ERROR|XML invalido";
            }
        }
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + version + "\"><soap:Body>"
                + "<loginSNResponse xmlns=\"" + TEMPURI + "\"><loginSNResult>" + escape(result) + "</loginSNResult></loginSNResponse>"
                + "</soap:Body></soap:Envelope>";
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (SOAP12.equals(version) ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static Document parse(InputSource in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in);
    }

    /** Text of the child of loginSN with this local name, or null when it is absent. */
    static String text(Element login, String name) {
        for (Node n = login.getFirstChild(); n != null; n = n.getNextSibling())
            if (name.equals(n.getLocalName()))
                return n.getTextContent();
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
