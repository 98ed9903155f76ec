package com.konakart.app;

import com.norronix.app.AdminPdfOptions;

/**
 * Options for creating a PDF, as the store side names them: the admin engine's AdminPdfOptions.
 */
public class PdfOptions extends AdminPdfOptions
{
}
