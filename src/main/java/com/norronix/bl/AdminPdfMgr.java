/*
 * Builds an invoice or packing-list PDF for one order. getPdf checks the options and loads the
 * language and the order. getLines turns the order into plain text lines, and toPdf lays them out
 * with PDFBox. getPdf then writes the bytes to a file under the store's directory, puts them in
 * the result, or both. The type alone decides whether the billing or the delivery address is shown
 * and whether prices and totals appear. Each line passes through encodable, so characters
 * Helvetica cannot encode become question marks instead of making the render fail.
 */
package com.norronix.bl;

import com.konakart.app.PdfOptions;
import com.konakart.app.PdfResult;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderTotal;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminPdfMgrIf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Creates the PDF of an order's invoice or packing list, one line of text for each item of the
 * order, with PDFBox. The PDF is written under PDF_BASE_DIRECTORY/&lt;storeId&gt; and/or returned as
 * bytes, as the options ask.
 */
public class AdminPdfMgr extends AdminBaseMgr implements AdminPdfMgrIf
{
    /**
     * The log.
     */
    protected static Log log = LogFactory.getLog(AdminPdfMgr.class);

    /**
     * Distance in PDF points from the left edge to the text and from the top edge to the first
     * baseline; a new page starts once the tracked baseline drops below this height.
     */
    private static final float MARGIN = 50;

    /**
     * Vertical step in points between lines. It is given to the content stream as its leading and
     * also subtracted from y in toPdf, so the page-break test follows the real text position.
     */
    private static final float LEADING = 15;

    /**
     * Constructor
     * 
     * @param eng
     * @throws Exception
     */
    public AdminPdfMgr(KKAdminIf eng) throws Exception
    {
        init(eng);
    }

    /**
     * The options name the order (id), its language (-1 for the default), the type (2 invoice, 3
     * packing list), the file (targetFileName under PDF_BASE_DIRECTORY/&lt;storeId&gt;, by default
     * &lt;type&gt;_&lt;orderId&gt;.pdf) and what to do: createFile, returnFileName, returnBytes. The result
     * code is 0.
     */
    public PdfResult getPdf(PdfOptions options) throws Exception
    {
        checkRequired(options, "PdfOptions", "pdfOptions");
        // Only the two order document types are accepted; any other type fails before the language
        // or order is read.
        if (options.getType() != NorroNixConstants.HTML_ORDER_INVOICE
                && options.getType() != NorroNixConstants.HTML_ORDER_PACKING_LIST)
        {
            throw new KKAdminException("Unknown PDF type = " + options.getType());
        }
        // -1 selects the default language; any other id must exist, and the null check below turns
        // a missing one into an exception.
        AdminLanguage lang = (options.getLanguageId() == AdminLanguageMgr.DEFAULT_LANG) ? getAdminLanguageMgr().getDefaultLanguage()
                : getAdminLanguageMgr().getLanguageById(options.getLanguageId());
        if (lang == null)
        {
            throw new KKAdminException("Cannot find language for Id = " + options.getLanguageId());
        }
        AdminOrder order = getAdminOrderMgr().getOrderForOrderId(options.getId(), lang.getId());
        if (order == null)
        {
            throw new KKAdminException("Cannot find order for Id = " + options.getId());
        }

        // The PDF is built in memory once, before any file is written, so the file and the
        // returned array hold the same bytes.
        byte[] pdf = toPdf(getLines(order, options.getType(), new Locale(lang.getCode())));

        PdfResult result = new PdfResult();
        if (options.isCreateFile())
        {
            String name = options.getTargetFileName();
            if (name == null)
            {
                // Without a target name, order 42 gives invoice_42.pdf or packinglist_42.pdf.
                name = ((options.getType() == NorroNixConstants.HTML_ORDER_INVOICE) ? "invoice_"
                        : "packinglist_") + order.getId() + ".pdf";
            }
            // The path after the base always uses a forward slash, such as 5/invoice_42.pdf for
            // store 5, whatever the platform separator is.
            String afterBase = getStoreId() + "/" + name;
            File storeDir = new File(getAdminConfigMgr().getConfigurationValue("PDF_BASE_DIRECTORY"),
                    String.valueOf(getStoreId()));
            File file = new File(storeDir, name);
            // The canonical path must lie inside the store directory. For store 5, a name like
            // ../7/x.pdf resolves into directory 7 and is refused, while sub/x.pdf is allowed and
            // its folder is created below.
            if (!file.getCanonicalPath().startsWith(storeDir.getCanonicalPath() + File.separator))
            {
                throw new KKAdminException("Invalid target file name = " + name);
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), pdf);
            result.setFileNameAfterBase(afterBase);
            // The full path is set only on request, while the path after the base is set whenever
            // a file is written.
            if (options.isReturnFileName())
            {
                result.setFileName(file.getPath());
            }
            if (log.isDebugEnabled())
            {
                log.debug("PDF written to " + file.getPath());
            }
        }
        // Bytes are returned independently of createFile; with neither flag set, the result
        // carries only its code.
        if (options.isReturnBytes())
        {
            result.setPdfBytes(pdf);
        }
        result.setResultCode(0);
        return result;
    }

    /**
     * @return the lines of the document: store, title, date, address, products (with prices and
     *         totals on an invoice)
     */
    private List<String> getLines(AdminOrder order, int type, Locale locale) throws Exception
    {
        boolean invoice = (type == NorroNixConstants.HTML_ORDER_INVOICE);
        List<String> lines = new ArrayList<String>();
        lines.add(getAdminConfigMgr().getConfigurationValue("STORE_NAME"));
        lines.add((invoice ? "Invoice for order " : "Packing list for order ") + order.getOrderNumber());
        lines.add("Date: " + DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(order.getDatePurchased()));
        lines.add("");
        if (invoice)
        {
            lines.add("Bill to: " + order.getBillingName());
            lines.add(order.getBillingStreetAddress());
            lines.add(order.getBillingCity() + " " + order.getBillingPostcode() + ", " + order.getBillingState());
            lines.add(order.getBillingCountry());
        } else
        {
            lines.add("Deliver to: " + order.getDeliveryName());
            lines.add(order.getDeliveryStreetAddress());
            lines.add(order.getDeliveryCity() + " " + order.getDeliveryPostcode() + ", " + order.getDeliveryState());
            lines.add(order.getDeliveryCountry());
        }
        lines.add("");
        for (AdminOrderProduct op : order.getOrderProducts())
        {
            // Example: quantity 2 of Shirt with option Size M gives 2 x Shirt (Size: M); an
            // invoice then appends two spaces and the ex-tax final price in the order's currency.
            StringBuilder line = new StringBuilder().append(op.getQuantity()).append(" x ").append(op.getName());
            if (op.getOpts() != null)
            {
                for (AdminOption opt : op.getOpts())
                {
                    line.append(" (").append(opt.getName()).append(": ").append(opt.getValue()).append(")");
                }
            }
            if (invoice)
            {
                line.append("  ").append(getAdminCurrMgr().formatPrice(op.getFinalPriceExTax(), order.getCurrencyCode()));
            }
            lines.add(line.toString());
        }
        if (invoice && order.getOrderTotals() != null)
        {
            lines.add("");
            for (AdminOrderTotal ot : order.getOrderTotals())
            {
                lines.add(ot.getTitle() + " " + ot.getText());
            }
        }
        return lines;
    }

    /**
     * @return the line with each character that the font can't encode written as ?
     */
    private static String encodable(PDType1Font font, String line) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        // Works on code points rather than chars, so a character outside the Basic Multilingual
        // Plane is tested and replaced as one unit; a null line yields an empty string.
        for (int c : (line == null) ? new int[0] : line.codePoints().toArray())
        {
            try
            {
                // PDFBox throws IllegalArgumentException when the font has no code for the
                // character; the encoded bytes are discarded, and only success or failure matters.
                font.encode(Character.toString(c));
                sb.appendCodePoint(c);
            } catch (IllegalArgumentException e)
            {
                sb.append('?');
            }
        }
        return sb.toString();
    }

    /**
     * @return a PDF of the lines in Helvetica, on as many A4 pages as they need
     */
    private static byte[] toPdf(List<String> lines) throws Exception
    {
        try (PDDocument doc = new PDDocument())
        {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            PDPageContentStream cs = null;
            float y = 0;
            for (String line : lines)
            {
                // A page opens for the first line and again whenever y has dropped below the
                // margin. A4 is about 841.9 points high, so the first baseline is near 791.9 and
                // after 50 lines y is near 41.9; each page therefore holds 50 lines.
                if (cs == null || y < MARGIN)
                {
                    if (cs != null)
                    {
                        // The text object and stream of the full page must be closed before the
                        // next page's stream is opened.
                        cs.endText();
                        cs.close();
                    }
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    cs = new PDPageContentStream(doc, page);
                    cs.beginText();
                    cs.setFont(font, 11);
                    cs.setLeading(LEADING);
                    y = page.getMediaBox().getHeight() - MARGIN;
                    cs.newLineAtOffset(MARGIN, y);
                }
                cs.showText(encodable(font, line));
                cs.newLine();
                y -= LEADING;
            }
            // The last page's stream must be closed before doc.save writes the document.
            cs.endText();
            cs.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }
}
