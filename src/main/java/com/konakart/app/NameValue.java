package com.konakart.app;

import com.norronix.app.AdminNameValue;

/**
 * A name and value pair, as the store side names it: the admin engine's AdminNameValue.
 */
public class NameValue extends AdminNameValue
{
}
