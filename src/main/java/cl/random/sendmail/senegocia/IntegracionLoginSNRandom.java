/*
 * Declares the client view of the login SOAP service. It exposes two ports, SOAP 1.2 and plain
 * SOAP. Each port has an address getter and two stub getters, one using the configured address and
 * one an explicit URL.
 */
package cl.random.sendmail.senegocia;

public interface IntegracionLoginSNRandom extends javax.xml.rpc.Service {
    public String getIntegracionLoginSNRandomSoap12Address();

    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap12() throws javax.xml.rpc.ServiceException;

    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap12(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public String getIntegracionLoginSNRandomSoapAddress();

    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap() throws javax.xml.rpc.ServiceException;

    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
