/*
 * Stand-in for the messaging server that SendMail -remote posts to; the real one can't be had.
 * Start: java stubs/MessagingServer.java <port> <folder>   (listens on 127.0.0.1 only)
 * POST /api/mail takes a multipart/form-data body, writes each part's bytes to <folder>/<filename>
 * and answers "0|<name>=<bytes>,...|", or "1|falta json|" when there is no json part.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagingServer {

    static File folder;

    public static void main(String[] args) throws IOException {
        folder = new File(args[1]);
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/mail", MessagingServer::mail);
        server.start();
        System.out.println("MessagingServer en 127.0.0.1:" + args[0] + ", archivos en " + folder);
    }

    static void mail(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, "");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        StringBuilder parts = new StringBuilder();
        boolean json = false;
        if (b.find()) {
            byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] next = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            // Each part: delimiter, CRLF, headers, blank line, bytes, then CRLF and the next delimiter.
            while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
                if (end < 0)
                    break;
                String head = new String(body, pos, headEnd - pos, StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name"), filename = attribute(head, "filename");
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
                if (filename != null && !filename.isEmpty())
                    Files.write(new File(folder, new File(filename).getName()).toPath(), data);
                parts.append(parts.length() > 0 ? "," : "").append(name).append('=').append(data.length);
                json |= "json".equals(name);
                pos = end + 2;
            }
        }
        answer(ex, 200, json ? "0|" + parts + "|" : "1|falta json|");
    }

    static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        for (int i = from; i <= data.length - what.length; i++) {
            int j = 0;
            while (j < what.length && data[i + j] == what[j])
                j++;
            if (j == what.length)
                return i;
        }
        return -1;
    }

    static void answer(HttpExchange ex, int code, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
