package com.norronix.app;

/**
 * A product option, such as a colour or size.
 */
public class AdminProductOption
{
}
