/*
 * Checks SendMail's rules without any server: too few arguments print the usage and end with
 * status 0, and the file helpers read bodies and configuration as asserted.
 */
package cl.random.sendmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SendMailReglasTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pocosArgumentosMuestranUsoYSalenConCero() throws Exception {
        // Three arguments, one fewer than the SMTP tests pass. The run uses a JVM of its own so
        // its exit status can be read.
        Process p = StandIn.sendMail("cfg.properties", "ana@example.cl", "body.html");
        InputStream in = p.getInputStream();
        String out = new Scanner(in, "UTF-8").useDelimiter("\\A").next();

        assertEquals(0, p.waitFor());
        assertTrue(out, out.contains("Error, utilice:"));
        assertTrue(out, out.contains("SendMail -senegocia <configuracion> -xml <archivo_xml> -out <archivo_salida>"));
    }

    @Test
    public void contenidoYConfiguracion() throws Exception {
        File body = new File(StandIn.write(tmp.getRoot(), "body.txt", "a\r\nb"));
        // "a\r\nb" comes back as "a\nb\n": each line is rejoined with "\n", including after the
        // last one.
        assertEquals("a\nb\n", SendMail.getContents(body));

        // getParamConfig reads the file named by the static archivo_conf on each call. An absent
        // key gives null, and so does a missing file.
        SendMail.archivo_conf = StandIn.write(tmp.getRoot(), "cfg.properties", "mail.host=127.0.0.1\n");
        assertEquals("127.0.0.1", SendMail.getParamConfig("mail.host"));
        assertNull(SendMail.getParamConfig("mail.user"));
        SendMail.archivo_conf = new File(tmp.getRoot(), "no-existe.properties").getPath();
        assertNull(SendMail.getParamConfig("mail.host"));
    }
}
