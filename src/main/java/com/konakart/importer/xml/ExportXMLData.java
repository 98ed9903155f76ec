/*
 * Turns an AdminOrder into XML with JAXB, either written to a named file or returned as a string.
 * Both paths hand the order and a Writer to marshal, which builds a new JAXBContext on every call,
 * so no JAXB state is kept between exports. JAXB and I/O failures are rethrown as KKAdminException
 * carrying the cause.
 */
package com.konakart.importer.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;
import com.norronix.blif.ExportConfigIf;
import com.norronix.blif.ExportXMLDataIf;

/**
 * Exports an order to XML with JAXB, as an element named order, to a file or to a string.
 */
public class ExportXMLData implements ExportXMLDataIf
{
    public void doExport(ExportConfigIf config)
    {
        throw new UnsupportedOperationException("doExport");
    }

    public void exportOrder(AdminOrder order, String dirPath, String fileName) throws KKAdminException
    {
        File dir = new File(dirPath);
        // Creates the directory and any missing parents; the result is not checked, so a directory
        // that cannot be made shows up as an IOException when the file is opened.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // The writer always encodes UTF-8, whatever the platform default, and an existing file of
        // that name is replaced.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
        {
            marshal(order, out);
        } catch (IOException e)
        {
            throw new KKAdminException("Could not write the order to " + file, e);
        }
    }

    public String exportOrderToXmlString(AdminOrder order) throws KKAdminException
    {
        StringWriter out = new StringWriter();
        marshal(order, out);
        return out.toString();
    }

    private static void marshal(AdminOrder order, Writer out) throws KKAdminException
    {
        try
        {
            Marshaller m = JAXBContext.newInstance(AdminOrder.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The JAXBElement wrapper names the root element order, with no namespace.
            m.marshal(new JAXBElement<AdminOrder>(new QName("order"), AdminOrder.class, order), out);
        } catch (JAXBException e)
        {
            throw new KKAdminException("Could not export order " + order.getId() + " to XML", e);
        }
    }
}
