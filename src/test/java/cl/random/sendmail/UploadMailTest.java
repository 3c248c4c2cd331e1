/*
 * Checks SendMail -remote. Against the MessagingServer program from stubs, it must upload the
 * json, -xml and -pdf files unchanged and save the server's answer to -out. With nothing
 * listening, the -out file must hold "1|Error|".
 */
package cl.random.sendmail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploadMailTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    @Test
    public void remoteSubeLosTresArchivosYGuardaLaRespuesta() throws Exception {
        File recibidos = tmp.newFolder("recibidos");
        int port = StandIn.freePort();
        Process server = StandIn.start("MessagingServer", port, recibidos.getPath());
        try {
            String cfg = StandIn.write(tmp.getRoot(), "cfg.properties", "server.host=http://127.0.0.1:" + port + "\n");
            String json = StandIn.write(tmp.getRoot(), "envio.json", "{\"para\": \"ana@example.cl\",\n \"asunto\": \"Factura\"}\n");
            String xml = StandIn.write(tmp.getRoot(), "doc.xml", "<doc>\n<folio>17</folio>\n</doc>\n");
            File pdf = new File(tmp.getRoot(), "doc.pdf");
            // Mixes bytes that are not valid UTF-8 with CR LF, a zero and two dashes, so any text
            // decoding, line-end change or cut at a false boundary makes the byte comparison fail.
            byte[] bytes = { '%', 'P', 'D', 'F', (byte) 0xE2, (byte) 0x93, '\r', '\n', (byte) 0xFF, 0, '-', '-', (byte) 0x80, '\n' };
            Files.write(pdf.toPath(), bytes);
            String out = new File(tmp.getRoot(), "resp.txt").getPath();

            SendMail.main(new String[] { "-remote", cfg, json, "-xml", xml, "-pdf", pdf.getPath(), "-out", out });

            // The server stores each part under the last segment of its filename, so the files are
            // looked up by bare name.
            assertEquals(read(json), read(recibidos + "/envio.json"));
            assertEquals(read(xml), read(recibidos + "/doc.xml"));
            assertArrayEquals(bytes, Files.readAllBytes(new File(recibidos, "doc.pdf").toPath()));
            // Here the parts are 49, 31 and 14 bytes, so the expected text is
            // "0|json=49,xml=31,pdf=14|" in part order, plus a newline the server's reply itself
            // doesn't have.
            assertEquals("0|json=" + new File(json).length() + ",xml=" + new File(xml).length() + ",pdf=" + bytes.length + "|\n", read(out));
        } finally {
            server.destroy();
        }
    }

    @Test
    public void sinServidorGuardaError() throws Exception {
        // A port that was free a moment ago, so the connection is refused.
        String cfg = StandIn.write(tmp.getRoot(), "cfg.properties", "server.host=http://127.0.0.1:" + StandIn.freePort() + "\n");
        String json = StandIn.write(tmp.getRoot(), "envio.json", "{}\n");
        String out = new File(tmp.getRoot(), "resp.txt").getPath();

        SendMail.main(new String[] { "-remote", cfg, json, "-out", out });

        // Unlike the success case, there is no trailing newline here.
        assertEquals("1|Error|", read(out));
    }
}
