/*
 * Holds one administration panel's data together with a role's permission flags for it. It is
 * filled either through setters or from a database record whose selected columns are listed in a
 * KKCriteria. The record constructor walks the criteria's select columns in order and copies each
 * recognised column's value into the matching field, so the record and the criteria must come from
 * the same query. toString and toStringBrief render the fields as text, and the remaining methods
 * are plain accessors.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BasePanelPeer;
import com.konakart.om.BaseRoleToPanelPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Represents a panel accessed by the administration application.
 */
public class AdminPanel implements AdminObjectIf
{
	/**
	 * Read from the panel table's id column; stays 0 when the query did not select that column.
	 */
	private int id;
	private String code;
	private String description;
	/**
	 * The edit, insert and delete flags come from the role-to-panel table and stay false when
	 * their columns are absent from the query.
	 */
	private boolean canEdit;
	private boolean canInsert;
	private boolean canDelete;
	/**
	 * The five custom flags and their descriptions also come from the role-to-panel table; each
	 * flag is held there as a number and turned into a boolean when loaded.
	 */
	private boolean custom1;
	private String custom1Desc;
	private boolean custom2;
	private String custom2Desc;
	private boolean custom3;
	private String custom3Desc;
	private boolean custom4;
	private String custom4Desc;
	private boolean custom5;
	private String custom5Desc;

	/**
	 * Both timestamps are read as dates from the panel table and stay null when their columns are
	 * not selected.
	 */
	private Date dateAdded;
	private Date lastModified;

	/**
	 * Constructor
	 */
	public AdminPanel()
	{
	}

	/**
	 * Takes a Torque Village Record object and populates the instance variables
	 * of this bean
	 * 
	 * @param rec
	 *            Village Record
	 * @param criteria
	 *            Criteria object containing the columns and tables
	 * @throws DataSetException
	 * 
	 */
	public AdminPanel(Record rec, KKCriteria criteria) throws DataSetException
	{
		// Wraps the Village record so its values can be read by position.
		KKRecord r = new KKRecord(rec);

		// The select columns give the order of the values in the record, so the loop below is only
		// correct when this criteria is the one that produced the record.
		UniqueColumnList ca = criteria.getSelectColumns();

		int i = 0;
		while (i < ca.size())
		{
			// The post-increment means the value for the column at list index n is read from
			// record position n + 1; for example, the first selected column (index 0) is read with
			// getValue(1).
			Column col = ca.get(i++);
			String column = col.getSqlExpression();
			// Columns are matched by comparing SQL expressions as strings. A selected column that
			// matches none of the branches is skipped, and its field keeps its default value.
			if (column.equals(BasePanelPeer.PANEL_ID.getSqlExpression()))
			{
				id = r.getValue(i).asInt();
			} else if (column.equals(BasePanelPeer.CODE.getSqlExpression()))
			{
				code = r.getValue(i).asString();
			} else if (column.equals(BasePanelPeer.DESCRIPTION.getSqlExpression()))
			{
				description = r.getValue(i).asString();
			} else if (column.equals(BasePanelPeer.DATE_ADDED.getSqlExpression()))
			{
				dateAdded = r.getValue(i).asDate();
			} else if (column.equals(BasePanelPeer.LAST_MODIFIED.getSqlExpression()))
			{
				lastModified = r.getValue(i).asDate();
			} else if (column.equals(BaseRoleToPanelPeer.CAN_DELETE.getSqlExpression()))
			{
				canDelete = r.getValue(i).asBoolean();
			} else if (column.equals(BaseRoleToPanelPeer.CAN_EDIT.getSqlExpression()))
			{
				canEdit = r.getValue(i).asBoolean();
			} else if (column.equals(BaseRoleToPanelPeer.CAN_INSERT.getSqlExpression()))
			{
				canInsert = r.getValue(i).asBoolean();
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM1.getSqlExpression()))
			{
				// Any non-zero number counts as true, so a stored 0 gives false while 1 or 2 both
				// give true; the other four custom flags follow the same rule.
				custom1 = r.getValue(i).asInt() == 0 ? false : true;
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM2.getSqlExpression()))
			{
				custom2 = r.getValue(i).asInt() == 0 ? false : true;
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM3.getSqlExpression()))
			{
				custom3 = r.getValue(i).asInt() == 0 ? false : true;
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM4.getSqlExpression()))
			{
				custom4 = r.getValue(i).asInt() == 0 ? false : true;
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM5.getSqlExpression()))
			{
				custom5 = r.getValue(i).asInt() == 0 ? false : true;
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM1_DESC.getSqlExpression()))
			{
				custom1Desc = r.getValue(i).asString();
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM2_DESC.getSqlExpression()))
			{
				custom2Desc = r.getValue(i).asString();
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM3_DESC.getSqlExpression()))
			{
				custom3Desc = r.getValue(i).asString();
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM4_DESC.getSqlExpression()))
			{
				custom4Desc = r.getValue(i).asString();
			} else if (column.equals(BaseRoleToPanelPeer.CUSTOM5_DESC.getSqlExpression()))
			{
				custom5Desc = r.getValue(i).asString();
			}
		}
	}

	/**
	 * @return A string representation of the data in this bean
	 */
	public String toString()
	{
		// Writes every field except id, one per line, and each line ends with a newline.
		StringBuffer sb = new StringBuffer();
		sb.append("Panel:\n");
		sb.append("code         = ").append(getCode()).append("\n");
		sb.append("description  = ").append(getDescription()).append("\n");
		sb.append("dateAdded    = ").append(getDateAdded()).append("\n");
		sb.append("lastModified = ").append(getLastModified()).append("\n");
		sb.append("canDelete    = ").append(isCanDelete()).append("\n");
		sb.append("canEdit      = ").append(isCanEdit()).append("\n");
		sb.append("canInsert    = ").append(isCanInsert()).append("\n");
		sb.append("custom1Desc  = ").append(getCustom1Desc()).append("\n");
		sb.append("custom1      = ").append(isCustom1()).append("\n");
		sb.append("custom2Desc  = ").append(getCustom2Desc()).append("\n");
		sb.append("custom2      = ").append(isCustom2()).append("\n");
		sb.append("custom3Desc  = ").append(getCustom3Desc()).append("\n");
		sb.append("custom3      = ").append(isCustom3()).append("\n");
		sb.append("custom4Desc  = ").append(getCustom4Desc()).append("\n");
		sb.append("custom4      = ").append(isCustom4()).append("\n");
		sb.append("custom5Desc  = ").append(getCustom5Desc()).append("\n");
		sb.append("custom5      = ").append(isCustom5()).append("\n");

		return sb.toString();
	}

	/**
	 * @return A brief representation of the data in this bean
	 */
	public String toStringBrief()
	{
		StringBuffer sb = new StringBuffer();
		// Space-separated values in a fixed order: code, then insert, edit and delete, then
		// custom1 to custom3. For example, code P1 with only insert and custom1 set gives "P1 true
		// false false true false false".
		sb.append(getCode()).append(" ").append(isCanInsert()).append(" ").append(isCanEdit()).append(" ").append(isCanDelete());
		sb.append(" ").append(isCustom1()).append(" ").append(isCustom2()).append(" ").append(isCustom3());
		return sb.toString();
	}

	public boolean isCanDelete()
	{
		return canDelete;
	}

	public void setCanDelete(boolean canDelete)
	{
		this.canDelete = canDelete;
	}

	public boolean isCanEdit()
	{
		return canEdit;
	}

	public void setCanEdit(boolean canEdit)
	{
		this.canEdit = canEdit;
	}

	public boolean isCanInsert()
	{
		return canInsert;
	}

	public void setCanInsert(boolean canInsert)
	{
		this.canInsert = canInsert;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public boolean isCustom1()
	{
		return custom1;
	}

	public void setCustom1(boolean custom1)
	{
		this.custom1 = custom1;
	}

	public String getCustom1Desc()
	{
		return custom1Desc;
	}

	public void setCustom1Desc(String custom1Desc)
	{
		this.custom1Desc = custom1Desc;
	}

	public boolean isCustom2()
	{
		return custom2;
	}

	public void setCustom2(boolean custom2)
	{
		this.custom2 = custom2;
	}

	public String getCustom2Desc()
	{
		return custom2Desc;
	}

	public void setCustom2Desc(String custom2Desc)
	{
		this.custom2Desc = custom2Desc;
	}

	public boolean isCustom3()
	{
		return custom3;
	}

	public void setCustom3(boolean custom3)
	{
		this.custom3 = custom3;
	}

	public String getCustom3Desc()
	{
		return custom3Desc;
	}

	public void setCustom3Desc(String custom3Desc)
	{
		this.custom3Desc = custom3Desc;
	}

	public boolean isCustom4()
	{
		return custom4;
	}

	public void setCustom4(boolean custom4)
	{
		this.custom4 = custom4;
	}

	public String getCustom4Desc()
	{
		return custom4Desc;
	}

	public void setCustom4Desc(String custom4Desc)
	{
		this.custom4Desc = custom4Desc;
	}

	public boolean isCustom5()
	{
		return custom5;
	}

	public void setCustom5(boolean custom5)
	{
		this.custom5 = custom5;
	}

	public String getCustom5Desc()
	{
		return custom5Desc;
	}

	public void setCustom5Desc(String custom5Desc)
	{
		this.custom5Desc = custom5Desc;
	}

	public Date getDateAdded()
	{
		return dateAdded;
	}

	public void setDateAdded(Date dateAdded)
	{
		this.dateAdded = dateAdded;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public Date getLastModified()
	{
		return lastModified;
	}

	public void setLastModified(Date lastModified)
	{
		this.lastModified = lastModified;
	}
}
