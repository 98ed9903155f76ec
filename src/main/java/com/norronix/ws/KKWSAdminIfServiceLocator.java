/*
 * Creates Axis client proxies (KKWSAdminSoapBindingStub) for the single KKWSAdmin port. The
 * instance keeps a mutable endpoint address, which defaults to a localhost URL, and a WSDD service
 * name. Every stub it creates takes that name as its port name. getKKWSAdmin() and getPort(Class)
 * read the stored address at call time, so setEndpointAddress must be called before them to take
 * effect. getKKWSAdmin(URL) uses the given address and leaves the stored one unchanged.
 */
package com.norronix.ws;

//############################################################################
/**
 * KKWSAdminIfServiceLocator
 * 
 * Locator for the KonaKart Admin Web Services Interface
 * 
 */
public class KKWSAdminIfServiceLocator extends org.apache.axis.client.Service implements com.norronix.ws.KKWSAdminIfService {

    public KKWSAdminIfServiceLocator() {
    }


    public KKWSAdminIfServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public KKWSAdminIfServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for KKWSAdmin
    private java.lang.String KKWSAdmin_address = "http://localhost:8080/axis/services/KKWSAdmin";

    public java.lang.String getKKWSAdminAddress() {
        return KKWSAdmin_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String KKWSAdminWSDDServiceName = "KKWSAdmin";

    public java.lang.String getKKWSAdminWSDDServiceName() {
        return KKWSAdminWSDDServiceName;
    }

    public void setKKWSAdminWSDDServiceName(java.lang.String name) {
        KKWSAdminWSDDServiceName = name;
    }

    public com.norronix.ws.KKWSAdminIf getKKWSAdmin() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The stored address is parsed on every call, so a later change through
            // setKKWSAdminEndpointAddress affects only stubs created afterwards. A malformed
            // address surfaces as a ServiceException.
            endpoint = new java.net.URL(KKWSAdmin_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getKKWSAdmin(endpoint);
    }

    public com.norronix.ws.KKWSAdminIf getKKWSAdmin(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // The given portAddress applies to this stub only; the stored KKWSAdmin_address is not
            // updated.
            com.norronix.ws.KKWSAdminSoapBindingStub _stub = new com.norronix.ws.KKWSAdminSoapBindingStub(portAddress, this);
            _stub.setPortName(getKKWSAdminWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub yields null rather than an exception, so
            // callers get no proxy and no error.
            return null;
        }
    }

    public void setKKWSAdminEndpointAddress(java.lang.String address) {
        KKWSAdmin_address = address;
    }


    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This matches KKWSAdminIf itself or any interface it extends. A null argument throws
            // inside this try, and the catch below turns that into a ServiceException.
            if (com.norronix.ws.KKWSAdminIf.class.isAssignableFrom(serviceEndpointInterface)) {
                com.norronix.ws.KKWSAdminSoapBindingStub _stub = new com.norronix.ws.KKWSAdminSoapBindingStub(new java.net.URL(KKWSAdmin_address), this);
                _stub.setPortName(getKKWSAdminWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure, including a malformed stored address, is rethrown wrapped as a
            // ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, lookup falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName for "KKWSAdmin" in any namespace reaches the
        // default-address stub, and serviceEndpointInterface is ignored.
        if ("KKWSAdmin".equals(inputPortName)) {
            return getKKWSAdmin();
        }
        else  {
            // For any other name, the stub still comes from the interface match, then takes the
            // caller's QName as its port name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.norronix.com", "KKWSAdminIfService");
    }

    /**
     * Built on the first getPorts call and reused afterwards; it holds the one KKWSAdmin port
     * QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://ws.norronix.com", "KKWSAdmin"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// "KKWSAdmin" is the only port name accepted; any other name throws ServiceException and leaves
// the address unchanged.
if ("KKWSAdmin".equals(portName)) {
            setKKWSAdminEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the QName's local part is used, so the namespace has no effect.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
