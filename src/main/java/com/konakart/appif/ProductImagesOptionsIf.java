package com.konakart.appif;

/**
 * Options for reading product images.
 */
public interface ProductImagesOptionsIf
{
}
