/*
 * Sends through SendMail.main to a GreenMail SMTP server on the loopback, port 25, and inspects
 * what arrived. The arguments are the configuration, the recipient, the body file, the format, and
 * optional attachment paths. An HTML body must arrive as text/html, with the subject and sender
 * from the configuration. A TXT body with one file must arrive as a two-part multipart. The rule
 * is not a class rule, so each test starts with an empty mailbox.
 */
package cl.random.sendmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

public class SendMailSmtpTest {

    @Rule
    public GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The sender address doubles as the read-receipt address asserted below. The file has no
     * mail.user or mail.pass.
     */
    private String config() throws Exception {
        return StandIn.write(tmp.getRoot(), "cfg.properties",
                "mail.host=127.0.0.1\nmail.subject=Aviso de pago\nmail.from=cobranza@example.cl\n");
    }

    @Test
    public void htmlLlegaConAsuntoRemitenteYAviso() throws Exception {
        String body = StandIn.write(tmp.getRoot(), "body.html", "<html><b>Hola</b></html>\r\n");

        SendMail.main(new String[] { config(), "ana@example.cl", body, "HTML" });

        MimeMessage[] got = greenMail.getReceivedMessages();
        assertEquals(1, got.length);
        assertEquals("ana@example.cl", got[0].getAllRecipients()[0].toString());
        assertEquals("Aviso de pago", got[0].getSubject());
        assertEquals("cobranza@example.cl", got[0].getFrom()[0].toString());
        // Disposition-Notification-To asks the receiving client for a read receipt.
        assertEquals("cobranza@example.cl", got[0].getHeader("Disposition-Notification-To")[0]);
        assertTrue(got[0].isMimeType("text/html"));
        // SMTP carries line ends as CRLF and takes the last one with the end of the data.
        assertEquals("<html><b>Hola</b></html>", ((String) got[0].getContent()).trim());
    }

    @Test
    public void txtConAdjuntoEsMultipart() throws Exception {
        String body = StandIn.write(tmp.getRoot(), "body.txt", "Adjunto la factura.");
        String adjunto = StandIn.write(tmp.getRoot(), "factura.txt", "folio 17, monto 9900");

        SendMail.main(new String[] { config(), "ana@example.cl", body, "TXT", adjunto });

        MimeMessage[] got = greenMail.getReceivedMessages();
        assertEquals(1, got.length);
        // With an attachment the content is a MimeMultipart: part 0 holds the body text and part 1
        // holds the file.
        MimeMultipart mp = (MimeMultipart) got[0].getContent();
        assertEquals(2, mp.getCount());
        assertEquals("Adjunto la factura.", ((String) mp.getBodyPart(0).getContent()).trim());
        assertEquals(Part.ATTACHMENT, mp.getBodyPart(1).getDisposition());
        // The file name is the path exactly as given on the command line, not only its last
        // segment.
        assertEquals(adjunto, mp.getBodyPart(1).getFileName());
        assertEquals("folio 17, monto 9900", mp.getBodyPart(1).getContent());
    }
}
