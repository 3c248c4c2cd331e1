/*
 * Calls the loginSN operation through Apache Axis: a static table describes the operation once,
 * createCall builds a fresh Call from the endpoint, credentials, timeout and properties cached on
 * the Stub base class, and loginSN adds the operation, SOAP action and envelope version before
 * invoking with three strings. The envelope version comes from the soapVersion field, which is
 * read on each call, so a subclass only has to set it in its constructor. loginSN needs a non-null
 * endpoint, or it throws before any Call exists.
 */
package cl.random.sendmail.senegocia;

/**
 * Axis client stub for the Soap port: loginSN as a document/literal wrapped call over SOAP 1.1.
 */
public class IntegracionLoginSNRandomSoap_BindingStub extends org.apache.axis.client.Stub implements IntegracionLoginSNRandomSoap_PortType {

    /**
     * Filled once when the class loads and shared by every instance; loginSN reads entry 0.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[1];
        _initOperationDesc1();
    }

    /**
     * Describes loginSN as three string inputs, sUser, sPsw and XML, in the order invoke gets its
     * arguments, and one string result read from the loginSNResult element.
     */
    private static void _initOperationDesc1(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("loginSN");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://tempuri.org/", "sUser"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        param.setOmittable(true);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://tempuri.org/", "sPsw"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        param.setOmittable(true);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("http://tempuri.org/", "XML"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        param.setOmittable(true);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("http://tempuri.org/", "loginSNResult"));
        // Wrapped with literal use: the arguments travel as child elements of one loginSN element
        // with no SOAP encoding, the shape the SenegociaServer program in stubs looks for.
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[0] = oper;
    }

    /**
     * SOAP version of the calls; the Soap12 stub sets SOAP 1.2.
     */
    protected org.apache.axis.soap.SOAPConstants soapVersion = org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS;

    /**
     * A null service is replaced by a new Axis Service. Any other service must be an Axis client
     * Service, as the cast below requires, and it is switched to type mapping 1.2.
     */
    public IntegracionLoginSNRandomSoap_BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Each setting is copied only when it was set on the stub, so unset ones keep the Call's
     * defaults. Any failure comes back as an AxisFault, which is a RemoteException.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public java.lang.String loginSN(java.lang.String sUser, java.lang.String sPsw, java.lang.String XML) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("http://tempuri.org/loginSN");
        // No encoding style, no xsi:type attributes and no multi-ref elements, which matches the
        // literal use set on the operation.
        _call.setEncodingStyle(null);
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        // Read here, not in the constructor, so the value a subclass's constructor assigned is the
        // one used.
        _call.setSOAPVersion(soapVersion);
        _call.setOperationName(new javax.xml.namespace.QName("http://tempuri.org/", "loginSN"));

        setRequestHeaders(_call);
        setAttachments(_call);
        // The argument order must match the parameter order in _operations[0].
        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {sUser, sPsw, XML});

        // Axis can hand back a fault as the result object instead of throwing it, so it is thrown
        // here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        // A String result, or null, passes the cast; anything else fails the cast and is converted
        // by JavaUtils.convert.
        try {
            return (java.lang.String) _resp;
        } catch (java.lang.Exception _exception) {
            return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
        }
    }

}
