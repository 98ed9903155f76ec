/*
 * Holds the name and description of one category in one language, keyed by category id and
 * language id. It is filled either through setters or from a database record, where the criteria's
 * select columns decide which value goes into which field. The language object is only ever set
 * through its setter. toString prints the language id, name and description, but not the category
 * id.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCategoriesDescriptionPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

public class AdminCategoryDescription 
{

    /**
     * Identifies which category these texts belong to; it is filled from the description table's
     * category id column.
     */
    private int categoryId;
    
    private int languageId;
    
    /**
     * Not filled by the record constructor, so it stays null until setLanguage is called. It is
     * set independently of languageId.
     */
    private AdminLanguage language;

    private String name;
    
    private String description;
    
    /**
     * Default constructor
     */
    public AdminCategoryDescription()
    {
    }
        
    public AdminCategoryDescription(Record rec, KKCriteria crit) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Use select columns
        UniqueColumnList selectColumns = crit.getSelectColumns();
        // Columns are matched by bare column name. i is raised before each read, so the column at
        // list position k (counted from 0) is read as record value k+1. Columns not named below
        // are skipped and leave their fields at their defaults.
        int i = 0;
        while (i < selectColumns.size())
        {
            Column column = selectColumns.get(i++);
            String columnName = column.getColumnName();
            
            if(columnName.equals(BaseCategoriesDescriptionPeer.CATEGORIES_ID.getColumnName()))
            {
                this.categoryId = krec.getValue(i).asInt();
            } else if(columnName.equals(BaseCategoriesDescriptionPeer.LANGUAGE_ID.getColumnName()))
            {
                this.languageId = krec.getValue(i).asInt();                
            } else if(columnName.equals(BaseCategoriesDescriptionPeer.CATEGORIES_NAME.getColumnName()))
            {
                this.name = krec.getValue(i).asString();               
            } else if(columnName.equals(BaseCategoriesDescriptionPeer.DESCRIPTION.getColumnName()))
            {
                this.description = krec.getValue(i).asString();                
            }            
        }    	
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
              
        sb.append("ProductDescription:\n");
        
        sb.append("    languageId   = ").append(this.getLanguageId())    .append("\n");
        sb.append("    name         = ").append(this.getName())          .append("\n");
        sb.append("    description  = ").append(this.getDescription())   .append("\n");
        return sb.toString();
    }

	/**
	 * @return Returns the language.
	 */
	public AdminLanguage getLanguage() {
		return language;
	}

	/**
	 * @param language The language to set.
	 */
	public void setLanguage(AdminLanguage language) {
		this.language = language;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the categoryId.
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId The categoryId to set.
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the languageId.
	 */
	public int getLanguageId() {
		return languageId;
	}

	/**
	 * @param languageId The languageId to set.
	 */
	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}
}
