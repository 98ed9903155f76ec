package com.norronix.ws;

import com.konakart.KonaKartVersion;
import com.norronix.app.KKAdminException;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeader;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;

//############################################################################
/**
 * This class deals with the SOAP connection being used for Admin Web Services
 * 
 */
public class KKWSAdminSoapMgr
{

    // ###########################################################################
    // Static Variables
    // ###########################################################################

    protected static Log log = LogFactory.getLog(KKWSAdminSoapMgr.class);

    /**
     * Gets a store id tag from the Web Services header
     * 
     * @return the store id
     * @throws KKAdminException
     */
    public String getStoreId() throws KKAdminException
    {
        try
        {           
            // Reads the header of the message in the current Axis request context, so this works
            // only while a request is being handled.
            SOAPHeader soapHeader = (SOAPHeader) MessageContext.getCurrentContext().getCurrentMessage()
                    .getSOAPHeader();

            if (soapHeader != null)
            {
                if (log.isDebugEnabled()) {
                    log.debug("SOAPHeader = " + soapHeader.getAsString());
                }

                // Only the first storeId element counts if several are present.
                if (soapHeader.getElementsByTagName("storeId").getLength() != 0)
                {
                    // Get the node which is the first child of storeId
                    Node childFirst = soapHeader.getElementsByTagName("storeId").item(0).getFirstChild();

                    // If storeId has a value, we will get a child first holding it, if storeId = null, we
                    // won't get a child first

                    if (childFirst != null)
                    {
                        String str = childFirst.getNodeValue();
                        if (log.isDebugEnabled())
                        {
                            log.debug("StoreId in SOAP Header = " + str);
                        }
                        return str;
                    } else
                    // There was no value delivered so it must have been null
                    {
                        if (log.isInfoEnabled())
                        {
                            log.info("storeId tag found in SOAP Header but has null value");
                            log.debug("SOAPHeader = " + soapHeader.getAsString());
                        }
                        // A missing value, a missing tag and a missing header all fall back to
                        // "store1".
                        return "store1";
                    }
                } else
                {
                    if (log.isInfoEnabled())
                    {
                        log.info("No storeId tag found in SOAP Header");
                        log.debug("SOAPHeader = " + soapHeader.getAsString());
                    }
                    return "store1";
                }

            } else
            {
                if (log.isInfoEnabled())
                {
                    log.info("No SOAP Header found");
                }
                return "store1";
            }
        } catch (Exception e)
        {
            log.warn("Unexpected exception trying to retreive storeId from SOAP Header");
            throw new KKAdminException(e);
        }
    }

    /**
     * Adds a store id to the SOAP Header
     * 
     * @param myImpl
     * @param storeId
     * @throws KKAdminException
     */
    public void addStoreIdTag(KKWSAdminIf myImpl, String storeId) throws KKAdminException
    {
        try
        {
            // The cast fails unless myImpl is an Axis Stub, and that failure is wrapped in
            // KKAdminException.
            Stub stub = (Stub) myImpl;
            // Set on the stub, so the header is sent with every later call made through it.
            stub.setHeader("urn:KonaKartNamespace", "storeId", storeId);
        } catch (Exception e)
        {
            log.warn("Unexpected exception trying to set storeId in SOAP Header");
            throw new KKAdminException(e);
        }
    }

    /**
     * Sets a timeout period fo the web services
     * 
     * @param myImpl
     * @param timeout
     * @throws KKAdminException
     */
    public void setSoapTimeout(KKWSAdminIf myImpl, int timeout) throws KKAdminException
    {
        try
        {
            if (log.isInfoEnabled()) {
                log.info("Admin Web Services Timeout set to " + timeout + "msecs");
            }

            Stub stub = (Stub) myImpl;
            stub.setTimeout(timeout);
        } catch (Exception e)
        {
            log.warn("Unexpected exception trying to set SOAP timeout to " + timeout);
            throw new KKAdminException(e);
        }
    }

    /**
     * Returns the exception code if one can be found encapsulated in the AxisFault message
     * 
     * @param af
     * @return Returns the KonaKart Exception
     */
    public static KKAdminException createKKAdminExceptionFromAxisFault(AxisFault af) {
        String errMsg = af.getMessage();
        int code = 0;
        if (errMsg != null) {
            // Expects a code in square brackets, e.g. "Failed [23] ..." gives code 23; with no
            // brackets the code stays 0.
            int pos = errMsg.indexOf('[');
            if (pos != -1) {
                int posEnd = errMsg.indexOf(']', pos);
                if (posEnd != -1) {
                    String codeStr = errMsg.substring(pos + 1, posEnd);
                    try {
                        // A bracketed admin version number is not an error code, so in that case
                        // the code stays 0.
                        if (!codeStr.equals(KonaKartVersion.KKADMIN_VERSION_NUMBER))
                        {
                            code = Integer.parseInt(codeStr);
                        }
                    } catch (NumberFormatException nfe) {
                        log.warn("Problem converting exception code: '" + codeStr + "' into an integer");
                    }
                }
            }
        }
        KKAdminException ke = new KKAdminException(af);
        ke.setCode(code);
        return ke;
    }
}
