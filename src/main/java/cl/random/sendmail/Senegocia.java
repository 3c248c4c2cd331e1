/*
 * Sends the text of an XML file, with a user and password from the properties file, to a SOAP
 * login service, then writes the service's reply to an output file. Settings are read through
 * SendMail.getParamConfig, so SendMail.archivo_conf must already name the properties file, and
 * conf_prop is not read here.
 */
package cl.random.sendmail;

import cl.random.sendmail.senegocia.IntegracionLoginSNRandomLocator;
import cl.random.sendmail.senegocia.IntegracionLoginSNRandomSoap_PortType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

public class Senegocia {
    public static void upload(String conf_prop, String archivo_xml, String archivo_out) {
        String resp = "";
        try {
            readFile(archivo_xml);
            String url = SendMail.getParamConfig("senegocia.url");
            System.out.println("url=" + url);
            String user = SendMail.getParamConfig("senegocia.user");
            String pass = SendMail.getParamConfig("senegocia.pass");
            String xml = "";

            // The endpoint is the configured senegocia.url with "?WSDL" appended, so a missing key
            // gives the text "null?WSDL".
            URL urlWS = new URL(url + "?WSDL");

            xml = readFile(archivo_xml);

            IntegracionLoginSNRandomLocator localizador = new IntegracionLoginSNRandomLocator();
            IntegracionLoginSNRandomSoap_PortType senegosia = localizador.getIntegracionLoginSNRandomSoap(urlWS);

            resp = senegosia.loginSN(user, pass, xml);


            System.out.println("resp=" + resp);
            Util.saveFile(archivo_out, resp);
        } catch (Exception e) {
            // Any exception, such as a missing XML file or a failed call, is only printed, and
            // then this method writes no output file.
            e.printStackTrace();
        }
    }

    /**
     * Every line, the last one included, is followed by the platform line separator, so "a\r\nb"
     * read on a system using "\n" comes back as "a\nb\n".
     */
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
}
