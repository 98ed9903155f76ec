package com.konakart.app;

import com.norronix.app.AdminDataDescriptor;

/**
 * Controls the amount of data returned and its sort order, as the store side names it: the admin
 * engine's AdminDataDescriptor.
 */
public class DataDescriptor extends AdminDataDescriptor
{
}
