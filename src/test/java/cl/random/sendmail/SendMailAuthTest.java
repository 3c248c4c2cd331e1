/*
 * Checks that SendMail logs in to SMTP with mail.user and mail.pass from its configuration. A
 * GreenMail server on the loopback, port 25, knows one account. A wrong password, run in a child
 * JVM, must end with status 1 and deliver nothing. The right one, run in-process, must deliver
 * exactly one message with the configured subject.
 */
package cl.random.sendmail;

import static org.junit.Assert.assertEquals;

import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

/** In a JVM of its own: the mail Session keeps the properties of its first send. */
public class SendMailAuthTest {

    @Rule
    public GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void autenticaConMailUserYMailPass() throws Exception {
        greenMail.setUser("envios@example.cl", "envios", "clave1");
        String body = StandIn.write(tmp.getRoot(), "body.html", "<p>Hola</p>");
        String cfg = "mail.host=127.0.0.1\nmail.subject=Con clave\nmail.from=envios@example.cl\nmail.user=envios\n";

        // A refused send ends the program with status 1.
        Process mala = StandIn.sendMail(StandIn.write(tmp.getRoot(), "mala.properties", cfg + "mail.pass=otra\n"), "ana@example.cl", body, "HTML");
        // Reads all of the child's output as one string before waitFor, so the child can't block
        // on a full pipe; the output becomes the assertion message.
        String out = new Scanner(mala.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(out, 1, mala.waitFor());
        assertEquals(0, greenMail.getReceivedMessages().length);

        SendMail.main(new String[] { StandIn.write(tmp.getRoot(), "cfg.properties", cfg + "mail.pass=clave1\n"), "ana@example.cl", body, "HTML" });
        assertEquals(1, greenMail.getReceivedMessages().length);
        assertEquals("Con clave", greenMail.getReceivedMessages()[0].getSubject());
    }
}
