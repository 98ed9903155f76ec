package com.konakart.blif;

/**
 * An API call being timed, as KKApiMgrIf.apiStart returns it.
 */
public interface KKApiObjIf
{
}
