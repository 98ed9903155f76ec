/*
 * Builds KKWSAdminBase links with and without an AdminEngineConfig and inspects the resulting Axis
 * Stub for its endpoint, storeId SOAP header and timeout. It checks the configuration errors,
 * reads a store id back from a request placed in the thread's Axis message context, and maps
 * faults to KKAdminException codes.
 */
package com.norronix.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.server.AxisServer;
import org.junit.Test;

import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.bl.Mgrs;

/**
 * The SOAP client link: endpoint, store id header and timeout; the header read back; faults.
 */
public class KKWSAdminBaseTest
{
    /** Sets the thread's current Axis message context, as the server does for each call */
    private abstract static class Context extends AxisEngine
    {
        private static final long serialVersionUID = 1L;

        Context()
        {
            // The class is abstract and not instantiated here; this constructor only satisfies the
            // superclass, and just the static set is used.
            super(null);
        }

        static void set(MessageContext mc)
        {
            // setCurrentMessageContext is protected in AxisEngine, which is why this subclass is
            // needed to reach it.
            setCurrentMessageContext(mc);
        }
    }

    private static Stub link(AdminEngineConfig cfg) throws Exception
    {
        // impl must be the Axis Stub that client calls go through, or the cast fails.
        return (Stub) new KKWSAdminBase(cfg).impl;
    }

    @Test
    public void linksToTheConfiguredEndpointWithStoreHeaderAndTimeout() throws Exception
    {
        // With no configuration, the default endpoint on port 8080 and a 30000 ms timeout apply.
        Stub stub = link(null);
        assertEquals("http://localhost:8080/axis/services/KKWSAdmin",
                stub._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
        assertEquals(30000, stub.getTimeout());

        AdminEngineConfig cfg = new AdminEngineConfig();
        cfg.setStoreId("store2");
        cfg.setProperties(new String[] { "norronix.webservice.URL",
                "http://localhost:9999/axis/services/KKWSAdmin" });
        stub = link(cfg);
        assertEquals("http://localhost:9999/axis/services/KKWSAdmin",
                stub._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
        SOAPHeaderElement header = stub.getHeader("urn:KonaKartNamespace", "storeId");
        assertEquals("store2", header.getValue());
        // A configuration without norronix.webservice.timeoutSecs leaves the stub timeout at 0.
        assertEquals(0, stub.getTimeout());
    }

    @Test
    public void missingUrlAndEmptyFileAreRefused() throws Exception
    {
        AdminEngineConfig cfg = new AdminEngineConfig();
        // Only a timeout is set, so there is no URL and building the link throws KKAdminException.
        cfg.setProperties(new String[] { "norronix.webservice.timeoutSecs", "5" });
        try
        {
            link(cfg);
            fail();
        } catch (KKAdminException e)
        {
            // the null URL fails when the endpoint is made
        }
        File empty = File.createTempFile("axis", ".properties");
        empty.deleteOnExit();
        AdminEngineConfig noKeys = new AdminEngineConfig();
        noKeys.setAxisClientFileName(empty.getPath());
        // An Axis client file with no keys is refused with this message.
        Mgrs.assertFails("does not appear to contain any keys", () -> link(noKeys));
    }

    @Test
    public void storeIdIsReadBackFromTheHeader() throws Exception
    {
        String env = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "%s<soapenv:Body/></soapenv:Envelope>";
        MessageContext mc = new MessageContext(new AxisServer());
        Context.set(mc);
        mc.setRequestMessage(new Message(String.format(env, "<soapenv:Header>"
                + "<ns:storeId xmlns:ns=\"urn:KonaKartNamespace\">store7</ns:storeId>"
                + "</soapenv:Header>")));
        // getStoreId returns the storeId element, in urn:KonaKartNamespace, from the request
        // header.
        assertEquals("store7", new KKWSAdminSoapMgr().getStoreId());

        mc.setRequestMessage(new Message(String.format(env, "")));
        // Without the header the store id falls back to "store1".
        assertEquals("store1", new KKWSAdminSoapMgr().getStoreId());
    }

    @Test
    public void faultsBecomeAdminExceptionsWithTheirCode() throws Exception
    {
        KKWSAdminBase base = new KKWSAdminBase(null);
        assertEquals(12, base.manageThrowable(new AxisFault("No such order [12]")).getCode());
        assertEquals(0, base.manageThrowable(new AxisFault("Failure [1.0.0.0]")).getCode());
        KKAdminException own = new KKAdminException("own");
        // A KKAdminException is handed back as the same instance, not wrapped.
        assertTrue(base.manageThrowable(own) == own);
    }
}
