/*
 * Posts a JSON file, plus optional XML and PDF files, as a multipart/form-data request to the
 * configured server's /api/mail path, then stores the reply in an output file. upload calls
 * uploadFile, which builds the text parts by string concatenation, streams the PDF bytes straight
 * to the connection, and reads the response as text lines. The server host comes from
 * SendMail.getParamConfig, so SendMail.archivo_conf must be set before upload runs.
 */
package cl.random.sendmail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UploadMail {

    /**
     * The result of uploadFile is printed and saved even when it is the "1|Error|" fallback.
     */
    public static void upload(String conf_prop, String archivo_json, String archivo_xml, String archivo_pdf, String archivo_out) {

        String token = "1234567890";

        String resp = uploadFile(token, archivo_json, archivo_xml, archivo_pdf, archivo_out);
        System.out.println("resp=" + resp);

        Util.saveFile(archivo_out, resp);

    }

    private static String readFile(String file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line = null;
        StringBuffer stringBuilder = new StringBuffer();
        String ls = System.getProperty("line.separator");

        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }

            return stringBuilder.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * archivo_json must be non-null, because filej is dereferenced without a check. If it is null,
     * the NullPointerException is caught below and "1|Error|" is returned.
     */
    public static String uploadFile(String token, String archivo_json, String archivo_xml, String archivo_pdf, String archivo_out) {
        try {
            String enter = "\r\n";
            File filej = null;
            File filex = null;
            File filep = null;
            File fileo = null;
            if (archivo_json != null)
                filej = new File(archivo_json);
            if (archivo_xml != null)
                filex = new File(archivo_xml);
            if (archivo_pdf != null)
                filep = new File(archivo_pdf);
            if (archivo_out != null)
                fileo = new File(archivo_out);

            String p_shost = SendMail.getParamConfig("server.host");

            // If server.host is missing, the URL text begins with "null" and has no protocol, so
            // construction throws and the catch returns "1|Error|".
            URL url = new URL("" + p_shost + "/api/mail");

            URLConnection conn = url.openConnection();
            conn.setAllowUserInteraction(true);
            conn.setDoOutput(true);

            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; PROG 1.0; Windows NT 5.0; YComp 5.0.2.4)");
            // Each delimiter line written below must be "--" followed by this boundary, and the
            // final one adds a trailing "--". If this value changes and those lines do not, the
            // server cannot split the body.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=---------------------------7d23e2a11301c4");
            conn.setRequestProperty("Accept",
                    "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/vnd.ms-powerpoint, application/ms-excel, application/msword, */*");
            conn.setRequestProperty("Referer", "http://mailer.example");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Cache-Control", "no-cache");

            OutputStream ostream = conn.getOutputStream();

            String c = "";

            c += "-----------------------------7d23e2a11301c4" + enter;
            c += "Content-Disposition: form-data; name=\"json\"; filename=\"" + filej.getName() + "\"" + enter;
            c += "Content-Type: text/plain" + enter;
            c += "" + enter;
            // readFile already ends each line with the platform separator, so this part ends with
            // that separator followed by CRLF.
            c += readFile(archivo_json) + enter;

            if (archivo_xml != null) {
                c += "-----------------------------7d23e2a11301c4" + enter;
                c += "Content-Disposition: form-data; name=\"xml\"; filename=\"" + filex.getName() + "\"" + enter;
                c += "Content-Type: text/plain" + enter;
                c += "" + enter;
                c += readFile(archivo_xml) + enter;
            }

            if (archivo_pdf != null) {
                c += "-----------------------------7d23e2a11301c4" + enter;
                c += "Content-Disposition: form-data; name=\"pdf\"; filename=\"" + filep.getName() + "\"" + enter;
                c += "Content-Type: application/pdf" + enter;
                c += "Content-Transfer-Encoding: binary" + enter;
                c += "" + enter;

                // The headers collected so far are sent first. The PDF's raw bytes are then copied
                // in 4096-byte chunks, so binary data never goes through a String or a charset.
                ostream.write(c.getBytes());
                ostream.flush();

                try (FileInputStream inputStream = new FileInputStream(archivo_pdf)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead = -1;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        ostream.write(buffer, 0, bytesRead);
                    }
                }

                // c is cleared because its contents have already been sent. Only the CRLF that
                // ends the PDF part and the closing delimiter remain to be written.
                c = "";

                c += "" + enter;
            }
            c += "-----------------------------7d23e2a11301c4--" + enter;

            ostream.write(c.getBytes());
            ostream.flush();
            ostream.close();

            // Get response
            InputStream in = conn.getInputStream();
            BufferedReader f = new BufferedReader(new InputStreamReader(in));
            String linea = "";
            String xml = "";
            while ((linea = f.readLine()) != null) {
                xml += linea + "\n";
            }
            f.close();
            // For example, a reply of "0|sent" is returned unchanged. A blank reply, "OK", or one
            // starting with "|" becomes "0|OK|", since indexOf must be greater than zero.
            if (xml.trim().length() > 0 && xml.indexOf("|") > 0)
                return xml;
            else
                return "0|OK|";
        } catch (Exception e) {
            // Failures while reading files, connecting or reading the reply return "1|Error|"
            // instead of propagating.
            e.printStackTrace();
            return "1|Error|";
        }

    }

}
