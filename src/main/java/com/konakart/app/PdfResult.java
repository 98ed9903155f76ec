package com.konakart.app;

import com.norronix.app.AdminPdfResult;

/**
 * The result of creating a PDF, as the store side names it: the admin engine's AdminPdfResult.
 */
public class PdfResult extends AdminPdfResult
{
}
