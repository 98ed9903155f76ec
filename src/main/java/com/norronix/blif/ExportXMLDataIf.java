package com.norronix.blif;

import com.konakart.app.KKException;
import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;

import java.io.IOException;

import javax.xml.bind.JAXBException;

/**
 * Interface to the object which exports data to an XML file.
 */
public interface ExportXMLDataIf
{
    /**
     * Exports specified data to XML files
     * 
     * @param config
     *            The configuration of the export operation
     * @throws KKException
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    public void doExport(ExportConfigIf config) throws KKException, IOException, KKAdminException, JAXBException;

    /**
     * Helper method to export an order to an XML file
     * @param order
     *            the order to export to XML
     * @param dirPath
     *            the path to the directory to write the file to
     * @param fileName
     *            the name of the file
     * @throws KKAdminException
     */
    public void exportOrder(AdminOrder order, String dirPath, String fileName) throws KKAdminException;
    /**
     * Export the order to an XML string
     * @param order
     *            the order to export to XML
     * @return  an XML string representing the order
     * @throws KKAdminException
     */
    public String exportOrderToXmlString(AdminOrder order) throws KKAdminException;
}
