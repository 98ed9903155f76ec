package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseManufacturersInfoPeer;
import com.konakart.om.BaseManufacturersPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * One manufacturer with its name, image, click statistics, five free custom strings and
 * per-language infos. The infos are never read from the record; they arrive only through setInfos.
 */
public class AdminManufacturer implements AdminObjectIf
{

    /** The manufacturers Id * */
    private int id;

    /** The file name of the manufacturer image */
    private String image;

    /** The manufacturer's name */
    private String name;

    /** The url of the manufacturer's website. */
    private String url;

    /** The number of times the URL has been clicked */
    private int urlClicked;

    /** The last time that the URL was clicked */
    private Date lastClick;

    /** Language specific information for the manufacturer */
    private AdminManufacturerInfo[] infos;

    /** An extra custom string attribute */
    private String custom1;

    /** An extra custom string attribute */
    private String custom2;

    /** An extra custom string attribute */
    private String custom3;

    /** An extra custom string attribute */
    private String custom4;

    /** An extra custom string attribute */
    private String custom5;

    /**
     * Empty Constructor
     */
    public AdminManufacturer()
    {
        // A manufacturer built empty starts with id -1. The record constructor instead leaves id
        // at 0 when the id column was not selected.
        id = -1;
    }

    /**
     * Construct an Manufacturer object using a selected record from a DB
     * 
     * @param selectedRecord
     *            A DB record selected by the Torque query in BaseManufacturersPeer
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminManufacturer(Record selectedRecord, KKCriteria crit) throws DataSetException
    {
        KKRecord rec = new KKRecord(selectedRecord);

        UniqueColumnList columns = crit.getSelectColumns();
        // As in the other record constructors, get(i++) leaves i at the 1-based record position of
        // the column just named, so list index 0 is read with getValue(1).
        for (int i = 0; i < columns.size();)
        {
            // Columns are matched by full SQL expression rather than bare column name, because the
            // selection can draw on both the manufacturers peer and the manufacturers-info peer. A
            // column matches only when both sides produce the same expression.
            String sqlName = columns.get(i++).getSqlExpression();
            if (sqlName.equals(BaseManufacturersPeer.MANUFACTURERS_ID.getSqlExpression()))
            {
                id = rec.getValue(i).asInt();
            }
            else if (sqlName.equals(BaseManufacturersPeer.MANUFACTURERS_IMAGE.getSqlExpression()))
            {
                image = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersPeer.MANUFACTURERS_NAME.getSqlExpression()))
            {
                name = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersInfoPeer.MANUFACTURERS_URL
                    .getSqlExpression()))
            {
                url = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersInfoPeer.URL_CLICKED.getSqlExpression()))
            {
                urlClicked = rec.getValue(i).asInt();
            }
            else if (sqlName.equals(BaseManufacturersInfoPeer.DATE_LAST_CLICK.getSqlExpression()))
            {
                lastClick = rec.getValue(i).asUtilDate();
            }
            else if (sqlName.equals(BaseManufacturersPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseManufacturersPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = rec.getValue(i).asString();
            }
        }
    }

    /**
     * @return A string representation of the Manufacturer object
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("Manufacturer:\n");
        s.append("id = ").append(getId()).append("\n");
        s.append("image = ").append(getImage()).append("\n");
        s.append("lastClick = ").append(getLastClick()).append("\n");
        s.append("name = ").append(getName()).append("\n");
        s.append("url = ").append(getUrl()).append("\n");
        s.append("urlClicked = ").append(getUrlClicked()).append("\n");

        s.append("custom1 = ").append(getCustom1()).append("\n");
        s.append("custom2 = ").append(getCustom2()).append("\n");
        s.append("custom3 = ").append(getCustom3()).append("\n");
        s.append("custom4 = ").append(getCustom4()).append("\n");
        s.append("custom5 = ").append(getCustom5()).append("\n");

        // A null infos array is skipped. In a non-null array, however, every element must be
        // non-null, or toString throws a NullPointerException. Each info's text is appended
        // directly, with no separator added.
        if (this.infos != null)
        {
            for (int i = 0; i < this.infos.length; i++)
            {
                s.append(infos[i].toString());
            }
        }
        return s.toString();
    }

    /**
     * 
     * @return A brief string representation of the Manufacturer object (id and name only)
     */
    public String toStringBrief()
    {
        // Prints only the id and name, so a manufacturer from the empty constructor shows id -1.
        StringBuffer s = new StringBuffer();
        s.append("Manufacturer: ");
        s.append(getId()).append(" ");
        s.append(getName());
        return s.toString();
    }

    /**
     * @return Returns the id.
     */
    @Override
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    @Override
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return Returns the image.
     */
    public String getImage()
    {
        return image;
    }

    /**
     * @param image
     *            The image to set.
     */
    public void setImage(String image)
    {
        this.image = image;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return Returns the url.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * @param url
     *            The url to set.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * @return Returns the urlClicked.
     */
    public int getUrlClicked()
    {
        return urlClicked;
    }

    /**
     * @param urlClicked
     *            The urlClicked to set.
     */
    public void setUrlClicked(int urlClicked)
    {
        this.urlClicked = urlClicked;
    }

    /**
     * @return Returns the lastClick.
     */
    public Date getLastClick()
    {
        return lastClick;
    }

    /**
     * @param lastClick
     *            The lastClick to set.
     */
    public void setLastClick(Date lastClick)
    {
        this.lastClick = lastClick;
    }

    /**
     * @return Returns the infos.
     */
    public AdminManufacturerInfo[] getInfos()
    {
        return infos;
    }

    /**
     * @param infos
     *            The infos to set.
     */
    public void setInfos(AdminManufacturerInfo[] infos)
    {
        this.infos = infos;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

}
