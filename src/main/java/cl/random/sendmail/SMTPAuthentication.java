package cl.random.sendmail;

/**
 * Authenticator for the SMTP session. postMail declares it but passes the credentials to
 * Transport.connect instead, so it has no members.
 */
public class SMTPAuthentication extends javax.mail.Authenticator {
}
