package cl.random.sendmail.senegocia;

/**
 * Axis client stub for the Soap12 port: the same loginSN call as the Soap port, over SOAP 1.2.
 */
public class IntegracionLoginSNRandomSoap12Stub extends IntegracionLoginSNRandomSoap_BindingStub {

    public IntegracionLoginSNRandomSoap12Stub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
        soapVersion = org.apache.axis.soap.SOAPConstants.SOAP12_CONSTANTS;
    }

}
