package com.konakart.app;

/**
 * Parameters used for a search of events.
 */
public class KKEventSearch
{
}
