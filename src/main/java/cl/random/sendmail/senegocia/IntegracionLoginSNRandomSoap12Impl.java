/*
 * Local class implementing the login port type; loginSN ignores its arguments and returns null.
 */
package cl.random.sendmail.senegocia;

import java.rmi.RemoteException;

public class IntegracionLoginSNRandomSoap12Impl implements IntegracionLoginSNRandomSoap_PortType{
    public String loginSN(String sUser, String sPsw, String XML) throws RemoteException {
        return null;
    }
}
