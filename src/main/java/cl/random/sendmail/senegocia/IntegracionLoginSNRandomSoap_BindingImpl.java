/*
 * Second local implementation of the port type; its loginSN likewise returns null for every call.
 */
package cl.random.sendmail.senegocia;

import java.rmi.RemoteException;

public class IntegracionLoginSNRandomSoap_BindingImpl implements IntegracionLoginSNRandomSoap_PortType{
    public String loginSN(String sUser, String sPsw, String XML) throws RemoteException {
        return null;
    }
}
