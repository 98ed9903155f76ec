package com.konakart.app;

/**
 * The locations of product images, grouped by product.
 */
public class ProductImages
{
}
