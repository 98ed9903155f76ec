/*
 * Declares the JAX-RPC service view of the admin web services: the default address of the
 * KKWSAdmin port and two ways to obtain its client proxy.
 */
package com.norronix.ws;

//############################################################################
/**
 * KKWSAdminIfService
 * 
 * KonaKart Admin Web Services Interface
 * 
 */
public interface KKWSAdminIfService extends javax.xml.rpc.Service {
    public java.lang.String getKKWSAdminAddress();

    public com.norronix.ws.KKWSAdminIf getKKWSAdmin() throws javax.xml.rpc.ServiceException;

    public com.norronix.ws.KKWSAdminIf getKKWSAdmin(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
