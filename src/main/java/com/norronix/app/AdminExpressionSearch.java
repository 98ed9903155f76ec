package com.norronix.app;

/**
 * Parameters used for a search of expressions.
 */
public class AdminExpressionSearch
{
}
