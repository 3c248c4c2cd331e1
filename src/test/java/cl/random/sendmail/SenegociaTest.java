/*
 * Runs SendMail -senegocia against the SenegociaServer program from stubs and checks what lands in
 * the -out file. The server is started once for the class, on a free port, with user proveedor7
 * and password clave7. It answers "OK|user|root element" or an ERROR line. The last test also
 * calls the Axis locator directly on both the SOAP 1.1 and the SOAP 1.2 port.
 */
package cl.random.sendmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.apache.axis.client.Stub;
import org.apache.axis.soap.SOAPConstants;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cl.random.sendmail.senegocia.IntegracionLoginSNRandomLocator;
import cl.random.sendmail.senegocia.IntegracionLoginSNRandomSoap_PortType;

public class SenegociaTest {

    static int port;
    static Process server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startStandIn() throws Exception {
        port = StandIn.freePort();
        server = StandIn.start("SenegociaServer", port, "proveedor7", "clave7");
    }

    @AfterClass
    public static void stopStandIn() {
        server.destroy();
    }

    private String url() {
        return "http://127.0.0.1:" + port + "/IntegracionLoginSNRandom.asmx";
    }

    /**
     * Deletes resp.txt first, so a file left by an earlier call can't pass as this run's answer.
     * Returns null when SendMail wrote no file.
     */
    private String send(String pass, String xml) throws Exception {
        String cfg = StandIn.write(tmp.getRoot(), "cfg.properties",
                "senegocia.url=" + url() + "\nsenegocia.user=proveedor7\nsenegocia.pass=" + pass + "\n");
        File out = new File(tmp.getRoot(), "resp.txt");
        out.delete();
        SendMail.main(new String[] { "-senegocia", cfg, "-xml", xml, "-out", out.getPath() });
        return out.exists() ? new String(Files.readAllBytes(out.toPath()), "UTF-8") : null;
    }

    @Test
    public void loginSNGuardaLaRespuesta() throws Exception {
        String xml = StandIn.write(tmp.getRoot(), "doc.xml", "<?xml version=\"1.0\"?>\n<OrdenCompra><folio>17</folio></OrdenCompra>\n");
        // The echoed root element, OrdenCompra, shows that the file's content reached the service
        // despite its XML declaration.
        assertEquals("OK|proveedor7|OrdenCompra", send("clave7", xml));
    }

    @Test
    public void clavesArchivosYSoap12() throws Exception {
        String xml = StandIn.write(tmp.getRoot(), "doc.xml", "<Cotizacion/>\n");
        // A refused login is still written to the -out file as the service's ERROR line.
        assertEquals("ERROR|usuario o clave invalidos", send("otra", xml));

        // A missing XML file leaves no -out file at all.
        assertNull(send("clave7", new File(tmp.getRoot(), "no-existe.xml").getPath()));

        IntegracionLoginSNRandomLocator locator = new IntegracionLoginSNRandomLocator();
        // The Soap port takes its URL as an argument. The Soap12 port has its endpoint set first
        // and is then fetched with the no-argument getter.
        IntegracionLoginSNRandomSoap_PortType soap = locator.getIntegracionLoginSNRandomSoap(new URL(url()));
        locator.setIntegracionLoginSNRandomSoap12EndpointAddress(url());
        IntegracionLoginSNRandomSoap_PortType soap12 = locator.getIntegracionLoginSNRandomSoap12();
        String expected = soap.loginSN("proveedor7", "clave7", "<Cotizacion/>");
        assertEquals("OK|proveedor7|Cotizacion", expected);
        assertEquals(expected, soap12.loginSN("proveedor7", "clave7", "<Cotizacion/>"));
        // _getCall gives the Call of the stub's last request, so this proves the loginSN call
        // above used SOAP 1.2.
        assertEquals(SOAPConstants.SOAP12_CONSTANTS, ((Stub) soap12)._getCall().getMessageContext().getSOAPConstants());
    }
}
