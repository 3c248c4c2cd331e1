/*
 * Axis client locator that builds stubs for the login service's two ports, SOAP 1.2 and plain
 * SOAP. Each port keeps its own address string and WSDD service name. Its no-argument getter
 * parses that address into a URL and passes it to the URL overload, which builds the stub and
 * stamps the port name on it. The getPort overloads pick a stub by interface or by port local
 * name. The setEndpointAddress overloads route a new address to the per-port setter, so a change
 * only affects stubs requested after it.
 */
package cl.random.sendmail.senegocia;

public class IntegracionLoginSNRandomLocator extends org.apache.axis.client.Service implements IntegracionLoginSNRandom {

    /**
     * The three constructors only differ in what they hand to the Axis Service superclass:
     * nothing, an engine configuration, or a WSDL location with its service QName.
     */
    public IntegracionLoginSNRandomLocator() {
    }


    public IntegracionLoginSNRandomLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public IntegracionLoginSNRandomLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * Endpoint for the SOAP 1.2 port; it starts equal to the plain SOAP port's address, and the
     * two can be changed independently.
     */
    private java.lang.String IntegracionLoginSNRandomSoap12_address = "http://login-service.example/IntegracionLoginSNRandom/IntegracionLoginSNRandom.asmx";

    public java.lang.String getIntegracionLoginSNRandomSoap12Address() {
        return IntegracionLoginSNRandomSoap12_address;
    }

    /**
     * Name applied to each SOAP 1.2 stub as its port name; changing it affects only stubs created
     * afterwards.
     */
    private java.lang.String IntegracionLoginSNRandomSoap12WSDDServiceName = "IntegracionLoginSNRandomSoap12";

    public java.lang.String getIntegracionLoginSNRandomSoap12WSDDServiceName() {
        return IntegracionLoginSNRandomSoap12WSDDServiceName;
    }

    public void setIntegracionLoginSNRandomSoap12WSDDServiceName(java.lang.String name) {
        IntegracionLoginSNRandomSoap12WSDDServiceName = name;
    }

    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap12() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The address string is read and parsed on every call, so an earlier
            // setIntegracionLoginSNRandomSoap12EndpointAddress takes effect here.
            endpoint = new java.net.URL(IntegracionLoginSNRandomSoap12_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed stored address surfaces as a ServiceException wrapping the
            // MalformedURLException.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getIntegracionLoginSNRandomSoap12(endpoint);
    }

    /**
     * Builds a SOAP 1.2 stub bound to the given URL and this locator, ignoring the stored address.
     */
    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap12(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            IntegracionLoginSNRandomSoap12Stub _stub = new IntegracionLoginSNRandomSoap12Stub(portAddress, this);
            _stub.setPortName(getIntegracionLoginSNRandomSoap12WSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while constructing the stub is swallowed and the caller receives null,
            // so results need a null check.
            return null;
        }
    }

    /**
     * Stores the raw string without validation; a bad URL only fails on the next no-argument
     * getter or getPort call.
     */
    public void setIntegracionLoginSNRandomSoap12EndpointAddress(java.lang.String address) {
        IntegracionLoginSNRandomSoap12_address = address;
    }


    /**
     * Endpoint for the plain SOAP port, used by getIntegracionLoginSNRandomSoap and by
     * setEndpointAddress for port name IntegracionLoginSNRandomSoap.
     */
    private java.lang.String IntegracionLoginSNRandomSoap_address = "http://login-service.example/IntegracionLoginSNRandom/IntegracionLoginSNRandom.asmx";

    public java.lang.String getIntegracionLoginSNRandomSoapAddress() {
        return IntegracionLoginSNRandomSoap_address;
    }

    private java.lang.String IntegracionLoginSNRandomSoapWSDDServiceName = "IntegracionLoginSNRandomSoap";

    public java.lang.String getIntegracionLoginSNRandomSoapWSDDServiceName() {
        return IntegracionLoginSNRandomSoapWSDDServiceName;
    }

    public void setIntegracionLoginSNRandomSoapWSDDServiceName(java.lang.String name) {
        IntegracionLoginSNRandomSoapWSDDServiceName = name;
    }

    /**
     * Same flow as the SOAP 1.2 getter, but it reads the plain SOAP address and ends in the
     * binding stub.
     */
    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(IntegracionLoginSNRandomSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getIntegracionLoginSNRandomSoap(endpoint);
    }

    public IntegracionLoginSNRandomSoap_PortType getIntegracionLoginSNRandomSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            IntegracionLoginSNRandomSoap_BindingStub _stub = new IntegracionLoginSNRandomSoap_BindingStub(portAddress, this);
            _stub.setPortName(getIntegracionLoginSNRandomSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // As with the SOAP 1.2 port, an AxisFault yields null instead of an exception.
            return null;
        }
    }

    public void setIntegracionLoginSNRandomSoapEndpointAddress(java.lang.String address) {
        IntegracionLoginSNRandomSoap_address = address;
    }


    /**
     * Picks a stub by the requested interface, building it from the stored address and stamping
     * the WSDD port name.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // The check accepts the port type itself or any interface assignable to it, and this
            // branch returns the SOAP 1.2 stub.
            if (IntegracionLoginSNRandomSoap_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                IntegracionLoginSNRandomSoap12Stub _stub = new IntegracionLoginSNRandomSoap12Stub(new java.net.URL(IntegracionLoginSNRandomSoap12_address), this);
                _stub.setPortName(getIntegracionLoginSNRandomSoap12WSDDServiceName());
                return _stub;
            }
            if (IntegracionLoginSNRandomSoap_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                IntegracionLoginSNRandomSoap_BindingStub _stub = new IntegracionLoginSNRandomSoap_BindingStub(new java.net.URL(IntegracionLoginSNRandomSoap_address), this);
                _stub.setPortName(getIntegracionLoginSNRandomSoapWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure, including a malformed stored address, is rethrown as a ServiceException
            // wrapping the original Throwable.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the interface does not match; a null interface is reported by the literal
        // text null.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            // Without a port name the choice falls back to interface matching.
            return getPort(serviceEndpointInterface);
        }
        // Only the local part is compared, so a QName from any namespace with a matching local
        // name selects the port.
        java.lang.String inputPortName = portName.getLocalPart();
        if ("IntegracionLoginSNRandomSoap12".equals(inputPortName)) {
            return getIntegracionLoginSNRandomSoap12();
        }
        else if ("IntegracionLoginSNRandomSoap".equals(inputPortName)) {
            return getIntegracionLoginSNRandomSoap();
        }
        else  {
            // An unknown local name falls back to interface matching, then overwrites the stub's
            // port name with the caller's full QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // Service QName in the tempuri.org namespace; getPorts uses the same namespace for both
        // port QNames.
        return new javax.xml.namespace.QName("http://tempuri.org/", "IntegracionLoginSNRandom");
    }

    /**
     * Built lazily on the first getPorts call and reused afterwards; a HashSet gives no fixed
     * order for the two port names.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://tempuri.org/", "IntegracionLoginSNRandomSoap12"));
            ports.add(new javax.xml.namespace.QName("http://tempuri.org/", "IntegracionLoginSNRandomSoap"));
        }
        return ports.iterator();
    }

    /**
     * Matches port names exactly and case-sensitively against the two local names.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
if ("IntegracionLoginSNRandomSoap12".equals(portName)) {
            setIntegracionLoginSNRandomSoap12EndpointAddress(address);
        }
        else 
if ("IntegracionLoginSNRandomSoap".equals(portName)) {
            setIntegracionLoginSNRandomSoapEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            // Any other name, including null, ends in a ServiceException; the name is appended
            // directly after the word Port.
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the QName's local part is forwarded, so its namespace plays no part in choosing the
        // port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
