package cl.random.sendmail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

/**
 * Command-line entry point. The first argument picks the mode: "-remote" posts to the messaging
 * server, "-senegocia" calls the SOAP service, and anything else sends plain SMTP mail.
 */
public class SendMail {

    static Logger logger = Logger.getLogger(SendMail.class);

    /**
     * Every getParamConfig call reads this path, so each mode has to set it before it reads any
     * configuration.
     */
    static String archivo_conf = null;

    public static void main(String[] args) {
        System.out.println("Ejecutando sendmail...");
        // Every mode needs at least four arguments, so this check runs before the mode dispatch.
        // Too few arguments prints usage and exits with status 0.
        if (args.length < 4) {

            System.out.println("Error, utilice:");
            System.out.println("Para envíos SMTP:");
            System.out
                    .println("    SendMail <configuracion> <destinatario> <archivo_contenido> <tipo_correo> [<archivo_adjunto>]");
            System.out.println("       <configuracion> = archivo.properties con ruta de acceso completa");
            System.out.println("       <destinatario> = direccion@dominio.algo");
            System.out.println("       <archivo_contenido> = cuerpo del correo");
            System.out.println("       <tipo_correo> = HTML | TXT");
            System.out.println("       <archivo_adjunto> = adjunto con ruta de acceso completa");

            System.out.println("Para envios a traves del servidor de mensajeria:");
            System.out
                    .println("    SendMail -remote <configuracion> <configuracion_envio_json> [-pdf <archivo_pdf>] [-xml <archivo_xml>] [-out <archivo_salida>]");
            System.out.println("       <configuracion> = archivo.properties con ruta de acceso completa");
            System.out.println("       <configuracion_envio> = archivo JSON con configuracion del envio");
            System.out.println("       <archivo_pdf> = pdf adjunto");
            System.out.println("       <archivo_xml> = xml adjunto");
            System.out.println("       <archivo_out> = archivo de salida con respuesta");

            System.out.println("Para envios a traves del servidor de senegocia:");
            System.out
                    .println("    SendMail -senegocia <configuracion> -xml <archivo_xml> -out <archivo_salida>");
            System.out.println("       <configuracion> = archivo.properties con ruta de acceso completa");
            System.out.println("       <archivo_xml> = xml adjunto");
            System.out.println("       <archivo_out> = archivo de salida con respuesta");

            System.exit(0);
        }

        // Layout is args[1] config, args[2] JSON, then up to three flag/value pairs at 3/4, 5/6
        // and 7/8. Each flag must be followed by its value. Unknown flags are ignored, and a
        // repeated flag keeps its last value.
        if (args.length > 0 && args[0].equals("-remote")) {
            System.out.println("Remote Mail...");
            // tratar con servidor de mensajes
            String conf_prop = args[1];
            String archivo_json = args[2];
            String archivo_xml = null, archivo_pdf = null, archivo_out = null, tipo = null;
            if (args.length > 3) {
                tipo = args[3];
                if (tipo.equals("-pdf"))
                    archivo_pdf = args[4];
                if (tipo.equals("-xml"))
                    archivo_xml = args[4];
                if (tipo.equals("-out"))
                    archivo_out = args[4];
            }
            if (args.length > 5) {
                tipo = args[5];
                if (tipo.equals("-pdf"))
                    archivo_pdf = args[6];
                if (tipo.equals("-xml"))
                    archivo_xml = args[6];
                if (tipo.equals("-out"))
                    archivo_out = args[6];
            }
            if (args.length > 7) {
                tipo = args[7];
                if (tipo.equals("-pdf"))
                    archivo_pdf = args[8];
                if (tipo.equals("-xml"))
                    archivo_xml = args[8];
                if (tipo.equals("-out"))
                    archivo_out = args[8];
            }

            // Must come before upload, which reads server.host through getParamConfig.
            archivo_conf = conf_prop;

            UploadMail.upload(conf_prop, archivo_json, archivo_xml, archivo_pdf, archivo_out);

            return;
        }

        // Layout is args[1] config, then up to two flag/value pairs at 2/3 and 4/5, read the same
        // way as in the remote mode.
        if (args.length > 0 && args[0].equals("-senegocia")) {
            System.out.println("Enviando a Senegocia...");
            // tratar con senegocia
            String conf_prop = args[1];
            String archivo_xml = null, archivo_out = null, tipo = null;

            if (args.length > 2) {
                tipo = args[2];
                if (tipo.equals("-xml"))
                    archivo_xml = args[3];
                if (tipo.equals("-out"))
                    archivo_out = args[3];
            }
            if (args.length > 4) {
                tipo = args[4];
                if (tipo.equals("-xml"))
                    archivo_xml = args[5];
                if (tipo.equals("-out"))
                    archivo_out = args[5];
            }

            // Must come before upload, which reads the service URL and credentials through
            // getParamConfig.
            archivo_conf = conf_prop;

            Senegocia.upload(conf_prop, archivo_xml, archivo_out);

            return;
        }

        // SMTP mode takes exactly four or five arguments. With more than five, nothing is sent and
        // nothing more is printed.
        if (args.length == 4) {
            postMail(args[0], args[1], args[2], args[3], null);
        } else if (args.length == 5) {
            postMail(args[0], args[1], args[2], args[3], args[4]);
        }

    }

    /**
     * Sends to a single recipient. Subject, content and sender come from the properties file named
     * by archivo_conf.
     */
    public static void postMail(String archivo_conf, String destino, String archivo_contenido, String tipo_correo, String archivo_adjunto) {

        SendMail.archivo_conf = archivo_conf;

        String[] recipients = new String[1];
        recipients[0] = destino;
        System.out.println("Enviando correo a:" + recipients[0]);
        // Each getParamConfig call reloads the properties file from disk.
        String subject = getParamConfig("mail.subject");
        String message = getParamConfig("mail.content") + "\n";
        String from = getParamConfig("mail.from");

        postMail(recipients, subject, message, from, archivo_contenido, tipo_correo, archivo_adjunto);
    }

    /**
     * Builds and sends one MIME message. Every failure is caught and printed, and ends the process
     * with exit status 1.
     */
    public static void postMail(String recipients[], String subject, String message, String from, String archivo_contenido, String tipo_correo,
            String archivo_adjunto) {
        try {

            // obtain a map of available handlers
            MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
            // register our a mime type and its content handler.
            // if any of the text is not in ISO-8859, be sure to set to
            // appropriate charset when you use
            // it. YOu might have to set that via System properties when you
            // invoke JVM
            mc.addMailcap("text/html; charset=ISO-8859-1;; x-java-content-handler=com.sun.mail.handlers.text_html");
            // Registrations on the default CommandMap apply to the whole JVM. The cast assumes the
            // default map is a MailcapCommandMap.
            mc.addMailcap("multipart/mixed; charset=ISO-8859-1;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mc.addMailcap("text/plain; charset=charset=us-ascii;; x-java-content-handler=com.sun.mail.handlers.text_plain");

            boolean debug = false;
            // Debug is on only when the value is exactly "true". A missing key leaves it off.
            String s_debug = getParamConfig("debug");
            if (s_debug != null && s_debug.equals("true"))
                debug = true;

            Properties props = new Properties();
            // Properties rejects null values, so a missing mail.host throws here and the outer
            // catch ends the send.
            props.put("mail.smtp.host", getParamConfig("mail.host"));
            System.out.println("host-->" + getParamConfig("mail.host"));
            // create some properties and get the default Session
            String smtp_user = getParamConfig("mail.user");
            String smtp_pass = getParamConfig("mail.pass");
            SMTPAuthentication auth = null;

            Session session = null;
            // SMTP authentication and the StartTLS options apply only when mail.user is non-empty.
            if (smtp_user != null && smtp_user.length() > 0) {
                props.put("mail.smtp.auth", "true");
                String tls=getParamConfig("mail.host.starttls");
                if (tls!=null && tls.equals("true")){
                     System.out.println("Activando StartTLS");
                     // A missing mail.host.starttls.port throws here, as mail.host does above.
                     props.put("mail.smtp.port", getParamConfig("mail.host.starttls.port"));
                     props.put("mail.smtp.starttls.required", "true");
                     props.put("mail.smtp.starttls.enable", "true");
                     System.out.println("test2");

                    String disable_ssl = getParamConfig("mail.host.starttls.ssl.disable");
                    if (disable_ssl != null && disable_ssl.equals("true")) {
                        // hacer nada
                    } else {
                        // Server identity checking stays on unless the disable flag is exactly
                        // "true".
                        props.setProperty("mail.smtp.ssl.checkserveridentity", "true");
                    }
                }
                // getDefaultInstance returns the JVM-wide shared session, so the properties from
                // the first call in this JVM are the ones that apply.
                session = Session.getDefaultInstance(props, null);
            } else {
                session = Session.getDefaultInstance(props, null);
            }
            System.out.println("Enviando correo...");
            // set debug on the Session
            // Passing false will not echo debug info, and passing True will.
            session.setDebug(debug);

            // instantiate a new MimeMessage and fill it with the
            // required information
            Message msg = new MimeMessage((Session) null);
            InternetAddress addressFrom = new InternetAddress(from);
            msg.setFrom(addressFrom);

            InternetAddress[] addressTo = new InternetAddress[recipients.length];
            for (int i = 0; i < recipients.length; i++) {
                addressTo[i] = new InternetAddress(recipients[i]);
            }
            msg.setRecipients(Message.RecipientType.TO, addressTo);
            // Asks the receiving client to send a read notification back to the sender.
            msg.addHeader("Disposition-Notification-To", from);
            // Setting the Subject and Content Type
            msg.setSubject(subject);
            // A missing or unreadable content file is an error, so no mail goes out without its body.
            String html = getContents(new File(archivo_contenido));

            // The match is case-sensitive. Any value other than "HTML" produces a multipart text
            // message. In the HTML branch the attachment is ignored.
            if (tipo_correo.equals("HTML")) {
                msg.setContent(html, "text/html; charset=ISO-8859-1");
            } else {
                MimeBodyPart mbp1 = new MimeBodyPart();
                mbp1.setText(html);

                Multipart mp = new MimeMultipart();
                mp.addBodyPart(mbp1);

                if (archivo_adjunto != null) {
                    // to add attachment
                    MimeBodyPart mbp2 = new MimeBodyPart();

                    // attach the file to the message
                    mbp2.setDataHandler(new DataHandler(new FileDataSource(archivo_adjunto)));
                    // The attachment name is the argument exactly as passed, directories included.
                    mbp2.setFileName(archivo_adjunto);
                    mp.addBodyPart(mbp2);
                }

                msg.setContent(mp);
            }
            // Send the message
            if (smtp_user != null && smtp_user.length() > 0) {
                // Defaults to "smtp" when mail.host.type is absent.
                String tipo = getParamConfig("mail.host.type");
                if (tipo == null)
                    tipo = "smtp";
                Transport transport = session.getTransport(tipo);
                try {
                    transport.connect(getParamConfig("mail.host"), smtp_user, smtp_pass);
                    System.out.println("Servidor requiere autenticacion...");
                    // sendMessage does not update the headers itself, unlike Transport.send, so
                    // saveChanges must run before it.
                    msg.saveChanges();
                    transport.sendMessage(msg, msg.getAllRecipients());
                } finally {
                    transport.close();
                }
            } else {
                Transport.send(msg);
            }
        } catch (Exception ex) {
            System.out.println("SmtpException: " + ex.getMessage());
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Returns null when no config path is set, when the file cannot be read, or when the key is
     * absent. Read errors are logged, not thrown.
     */
    public static String getParamConfig(String param) {
        try {
            if (archivo_conf == null) {
                System.out.println("Error, no hay archivo de configuracion");
                logger.error("Error, no hay archivo de configuracion");
                return null;
            }

            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(archivo_conf)) {
                p.load(in);
            }
            return p.getProperty(param);

        } catch (Exception e) {
            logger.error("Exception", e);
            return null;
        }
    }

    /**
     * Reads with the platform default encoding. Every line gets "\n", so CRLF input becomes LF and
     * a final newline is always present. For example, "a\r\nb" becomes "a\nb\n". An I/O error
     * is thrown as an UncheckedIOException.
     */
    public static String getContents(File aFile) {
        StringBuffer contents = new StringBuffer();

        // declared here only to make visible to finally clause
        BufferedReader input = null;
        try {
            // use buffering, reading one line at a time
            // FileReader always assumes default encoding is OK!
            input = new BufferedReader(new FileReader(aFile));
            String line = null; // not declared within while loop
            /*
             * readLine is a bit quirky : it returns the content of a line MINUS
             * the newline. it returns null only for the END of the stream. it
             * returns an empty String if two newlines appear in a row.
             */
            while ((line = input.readLine()) != null) {
                contents.append(line);
                contents.append("\n");
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        } finally {
            try {
                if (input != null) {
                    // close both "input" and its underlying FileReader
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return contents.toString();
    }

}
