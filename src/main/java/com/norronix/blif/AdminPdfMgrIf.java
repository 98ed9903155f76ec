package com.norronix.blif;

import com.konakart.app.PdfOptions;
import com.konakart.app.PdfResult;

/**
 * Methods for generating PDFs.
 */
public interface AdminPdfMgrIf
{

    /**
     * Generate a PDF object. Which kind depends on what params are set in
     * <code>pdfOptions</code>.
     * 
     * @param pdfOptions
     * @return the PDF response
     * @throws Exception
     */
    public abstract PdfResult getPdf(PdfOptions pdfOptions) throws Exception;
    
    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

}
