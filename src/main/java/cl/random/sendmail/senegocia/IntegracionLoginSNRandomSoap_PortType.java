/*
 * Remote interface of the login port, with a single loginSN operation that takes three strings.
 */
package cl.random.sendmail.senegocia;

public interface IntegracionLoginSNRandomSoap_PortType extends java.rmi.Remote {
    public String loginSN(String sUser, String sPsw, String XML) throws java.rmi.RemoteException;
}
