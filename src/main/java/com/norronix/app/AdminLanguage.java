package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseLanguagesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * One language row. Besides the columns read from the record, it carries setAsDefault and
 * dataLanguage. The record constructor never sets these two; they come only through their setters.
 */
public class AdminLanguage implements AdminObjectIf
{

    /** The language ID */
    private int id;

    /** The name of the language */
    private String name;

    /** The language code for the language */
    private String code;

    /** The language locale following the norm for Java locales */
    private String locale;

    /** The path and filename of the country flag image */
    private String image;

    /** The file system area where the language pack is located */
    private String directory;

    /** The order that the languages are to be sorted in */
    private int sortOrder;

    /** Whether to set this Language as the default */
    private boolean setAsDefault;

    /**
     * Whether this language can be selected for displaying pages or is only
     * available for adding data.
     */
    private boolean displayOnly;

    /** The language id used for data */
    private int dataLanguage;

    /**
     * Empty Constructor
     */
    public AdminLanguage()
    {

    }

    /**
     * Construct an AdminLanguage object using a selected record from a DB
     * 
     * @param selectedRecord
     *            A DB record selected by the Torque query in BaseLanguagesPeer
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminLanguage(Record selectedRecord, KKCriteria crit) throws DataSetException
    {
        KKRecord rec = new KKRecord(selectedRecord);

        UniqueColumnList columns = crit.getSelectColumns();
        // i is advanced as each column name is taken, which makes it the 1-based record position:
        // list index 0 is read with getValue(1). Columns are matched by bare column name, and any
        // unrecognised column is skipped. Fields whose columns were not selected keep the Java
        // defaults of 0, null or false.
        for (int i = 0; i < columns.size();)
        {
            String sqlName = columns.get(i++).getColumnName();
            if (sqlName.equals(BaseLanguagesPeer.LANGUAGES_ID.getColumnName()))
            {
                id = rec.getValue(i).asInt();
            }
            else if (sqlName.equals(BaseLanguagesPeer.NAME.getColumnName()))
            {
                name = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseLanguagesPeer.CODE.getColumnName()))
            {
                code = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseLanguagesPeer.LOCALE.getColumnName()))
            {
                locale = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseLanguagesPeer.IMAGE.getColumnName()))
            {
                image = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseLanguagesPeer.DIRECTORY.getColumnName()))
            {
                directory = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseLanguagesPeer.SORT_ORDER.getColumnName()))
            {
                sortOrder = rec.getValue(i).asInt();
            }
            else if (sqlName.equals(BaseLanguagesPeer.DISPLAY_ONLY.getColumnName()))
            {
                // Any non-zero stored value counts as display only, so 1 and 2 both give true.
                // Only 0 gives false.
                if (rec.getValue(i).asInt() == 0)
                    displayOnly = false;
                else
                    displayOnly = true;
            }
        }
    }

    /**
     * @return A string representation of the AdminLanguage object
     */
    @Override
    public String toString()
    {
        // Lists every field except setAsDefault.
        StringBuffer s = new StringBuffer();
        s.append("Language:\n");
        s.append("code         = ").append(getCode()).append("\n");
        s.append("locale       = ").append(getLocale()).append("\n");
        s.append("directory    = ").append(getDirectory()).append("\n");
        s.append("id           = ").append(getId()).append("\n");
        s.append("data langId  = ").append(getDataLanguage()).append("\n");
        s.append("display Only = ").append(isDisplayOnly()).append("\n");
        s.append("image        = ").append(getImage()).append("\n");
        s.append("name         = ").append(getName()).append("\n");
        s.append("sortOrder    = ").append(getSortOrder()).append("\n");

        return s.toString();
    }

    /**
     * @return A brief string representation of the AdminLanguage object (id,
     *         code, locale, name)
     */
    public String toStringBrief()
    {
        // The id is printed as stored, so a language never read from a record and never given an
        // id shows 0.
        StringBuffer s = new StringBuffer();
        s.append("Language: ");
        s.append(getId()).append(" ");
        s.append(getCode()).append(" ");
        s.append(getLocale()).append(" ");
        s.append(getName());

        return s.toString();
    }

    /**
     * @return Returns the code.
     */
    public String getCode()
    {
        return code;
    }

    /**
     * @param code
     *            The code to set.
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * @return Returns the directory.
     */
    public String getDirectory()
    {
        return directory;
    }

    /**
     * @param directory
     *            The directory to set.
     */
    public void setDirectory(String directory)
    {
        this.directory = directory;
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
     * @return Returns the sortOrder.
     */
    public int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * @param sortOrder
     *            The sortOrder to set.
     */
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    /**
     * @return Returns the setAsDefault.
     */
    public boolean isSetAsDefault()
    {
        return setAsDefault;
    }

    /**
     * @param setAsDefault
     *            The setAsDefault to set.
     */
    public void setSetAsDefault(boolean setAsDefault)
    {
        this.setAsDefault = setAsDefault;
    }

    /**
     * @return Returns the locale.
     */
    public String getLocale()
    {
        return locale;
    }

    /**
     * @param locale
     *            The locale to set.
     */
    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    /**
     * @return Returns the displayOnly.
     */
    public boolean isDisplayOnly()
    {
        return displayOnly;
    }

    /**
     * @param displayOnly
     *            The displayOnly to set.
     */
    public void setDisplayOnly(boolean displayOnly)
    {
        this.displayOnly = displayOnly;
    }

    /**
     * @return Returns the dataLanguage.
     */
    public int getDataLanguage()
    {
        return dataLanguage;
    }

    /**
     * @param dataLanguage
     *            The dataLanguage to set.
     */
    public void setDataLanguage(int dataLanguage)
    {
        this.dataLanguage = dataLanguage;
    }
}
