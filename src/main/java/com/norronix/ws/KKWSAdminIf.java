package com.norronix.ws;

/**
 * The admin web service's endpoint interface, as the service locator hands it out.
 */
public interface KKWSAdminIf extends java.rmi.Remote
{
}
