package com.norronix.ws;

/**
 * The Axis client stub of the admin web service: it holds the endpoint, the service, the SOAP
 * headers and the timeout of the link.
 */
public class KKWSAdminSoapBindingStub extends org.apache.axis.client.Stub implements KKWSAdminIf
{
    /**
     * @param endpointURL
     * @param service
     *            the service that made the stub, or null for a new one
     * @throws org.apache.axis.AxisFault
     */
    public KKWSAdminSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service)
            throws org.apache.axis.AxisFault
    {
        // Without a service the stub gets an Axis Service of its own, so it works without the
        // locator.
        if (service == null)
        {
            super.service = new org.apache.axis.client.Service();
        } else
        {
            super.service = service;
        }
        // Only stored here; nothing connects until a call is made.
        super.cachedEndpoint = endpointURL;
    }
}
