/*
 * Models a category as one node in a tree: each object holds its own row data plus an array of
 * child categories, and the tree methods walk that array depth-first. A node is filled either
 * through setters or from a database record whose select columns, taken from the categories and
 * category-description tables, decide which field each value goes to. Once children are linked,
 * calculateNumberOfProducts rolls product counts up the tree, getAllChildrenIds and findCategory
 * search it, and clone copies every node of the subtree. toString prints the node and then,
 * recursively, each child, while toStringBrief prints one line.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCategoriesDescriptionPeer;
import com.konakart.om.BaseCategoriesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;
import java.util.List;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

public class AdminCategory implements AdminObjectIf, Cloneable
{
    private int id;

    private String image;

    private int parentId;

    private int sortOrder;

    private String name;
    
    private String description;
    
    /**
     * Per-language descriptions, set only through the setter. The single name and description
     * fields above are what the record constructor fills.
     */
    private AdminCategoryDescription[] descriptions;

    /**
     * Set by the caller. After calculateNumberOfProducts has run, it also includes the totals of
     * all descendants.
     */
    private int numberOfProducts;

    /**
     * Null and empty both mean a leaf, and every tree method below treats the two the same way.
     */
    private AdminCategory[] children;

    private String custom1;

    private String custom2;

    private String custom3;

    private boolean invisible;

    private Date dateAdded;

    private AdminMiscItem[] miscItems;

    /**
     * Default constructor
     */
    public AdminCategory()
    {
        invisible = false;
    }

    /**
     * Compares each select column's full SQL expression rather than its bare column name. This
     * tells apart columns from the categories and category-description tables whenever their
     * expressions differ. As in the other record constructors, i is raised before reading, so list
     * position k is read as record value k+1. Unmatched columns are ignored, and fields that were
     * not selected keep their defaults.
     */
    public AdminCategory(Record rec, KKCriteria crit) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Use select columns
        UniqueColumnList selectColumns = crit.getSelectColumns();
        int i = 0;
        Column column;
        while (i < selectColumns.size())
        {
            column = selectColumns.get(i++);
            
            String colExpr = column.getSqlExpression();

            if (colExpr.equals(BaseCategoriesPeer.CATEGORIES_ID.getSqlExpression()))
            {
                this.id = krec.getValue(i).asInt();
            } else if (colExpr.equals(BaseCategoriesPeer.CATEGORIES_IMAGE.getSqlExpression()))
            {
                this.image = krec.getValue(i).asString();
            } else if (colExpr.equals(BaseCategoriesPeer.PARENT_ID.getSqlExpression()))
            {
                this.parentId = krec.getValue(i).asInt();
            } else if (colExpr.equals(BaseCategoriesPeer.SORT_ORDER.getSqlExpression()))
            {
                this.sortOrder = krec.getValue(i).asInt();
            } else if (colExpr.equals(BaseCategoriesDescriptionPeer.CATEGORIES_NAME.getSqlExpression()))
            {
                this.name = krec.getValue(i).asString();
            } else if (colExpr.equals(BaseCategoriesDescriptionPeer.DESCRIPTION.getSqlExpression()))
            {
                this.description = krec.getValue(i).asString();
            } else if (colExpr.equals(BaseCategoriesPeer.DATE_ADDED.getSqlExpression()))
            {
                this.dateAdded = krec.getValue(i).asDate();
            } else if (colExpr.equals(BaseCategoriesPeer.CUSTOM1.getSqlExpression()))
            {
                this.custom1 = krec.getValue(i).asString();
            } else if (colExpr.equals(BaseCategoriesPeer.CUSTOM2.getSqlExpression()))
            {
                this.custom2 = krec.getValue(i).asString();
            } else if (colExpr.equals(BaseCategoriesPeer.CUSTOM3.getSqlExpression()))
            {
                this.custom3 = krec.getValue(i).asString();
            } else if (colExpr.equals(BaseCategoriesPeer.CATEGORIES_INVISIBLE.getSqlExpression()))
            {
                // Stored as an integer: 0 means visible and any other value hides the category.
                if (krec.getValue(i).asInt() == 0)
                {
                    invisible = false;
                } else
                {
                    invisible = true;
                }
            }
        }
    }

    /**
     * Recursively calculates the number of products in each category
     */
    public void calculateNumberOfProducts()
    {
        // A leaf keeps its count unchanged, which is what ends the recursion.
        if (children == null || children.length <= 0)
        {
            return;
        }

        int childNumOfProds = 0;
        for (int i = 0; i < children.length; i++)
        {
            // Children are totalled first, so each child's count already includes its own
            // descendants before it is added here.
            children[i].calculateNumberOfProducts();
            childNumOfProds += children[i].getNumberOfProducts();
        }
        // The sum is added to whatever count this node already holds. For example, a node with 1
        // product and two leaf children holding 2 and 3 ends at 6. Because the method adds rather
        // than replaces, running it again on the same tree adds the child totals a second time.
        this.setNumberOfProducts(this.getNumberOfProducts() + childNumOfProds);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Category:\n");

        sb.append("id               = ").append(this.getId()).append("\n");
        if (this.getImage() != null)
            sb.append("image            = ").append(this.getImage()).append("\n");
        sb.append("name             = ").append(this.getName()).append("\n");
        if (this.getDescription() != null)
            sb.append("description      = ").append(this.getDescription()).append("\n");
        sb.append("invisible        = ").append(this.isInvisible()).append("\n");
        sb.append("numberOfProducts = ").append(this.getNumberOfProducts()).append("\n");
        sb.append("parentId         = ").append(this.getParentId()).append("\n");
        sb.append("sortOrder        = ").append(this.getSortOrder()).append("\n");
        sb.append("dateAdded        = ").append(this.getDateAdded()).append("\n");
        if (this.getCustom1() != null)
            sb.append("custom1          = ").append(this.getCustom1()).append("\n");
        if (this.getCustom2() != null)
            sb.append("custom2          = ").append(this.getCustom2()).append("\n");
        if (this.getCustom3() != null)
            sb.append("custom3          = ").append(this.getCustom3()).append("\n");

        // The heading line is written before every description, not once for the whole list.
        if (descriptions != null)
        {
            for (int i = 0; i < descriptions.length; i++)
            {
                sb.append(">> Descriptions = ").append("\n");
                sb.append(descriptions[i].toString());
            }
        }

        // Each child is printed in full through its own toString, so the entire subtree below this
        // node appears.
        if (children != null)
        {
            for (int i = 0; i < children.length; i++)
            {
                AdminCategory child = children[i];
                sb.append(">> Child of Category Id = ").append(this.getId()).append("\n");
                sb.append(child.toString());
            }
        }

        return sb.toString();
    }

    /**
     * Displays the category only, not children
     * 
     * @return brief display
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Category: ");
        sb.append(this.getId()).append(" ");
        sb.append(this.getName()).append(" ");
        sb.append(this.isInvisible()).append(" ");
        // The bracketed count is whatever is stored, which includes descendants only after
        // calculateNumberOfProducts has run.
        sb.append("(").append(this.getNumberOfProducts()).append(")");

        return sb.toString();
    }

    /**
     * Fills the passed list with all of the children ids
     * 
     * @param childIdList
     *            list of child ids to fill in
     */
    public void getAllChildrenIds(List<Integer> childIdList)
    {
        // Appends ids in depth-first pre-order, with each child before its own children. This
        // node's id is not added, the list is not cleared first, and duplicates are not filtered.
        if (children != null && children.length > 0)
        {
            for (int i = 0; i < children.length; i++)
            {
                AdminCategory currCat = children[i];

                childIdList.add(new Integer(currCat.getId()));

                // Get children of children
                currCat.getAllChildrenIds(childIdList);
            }
        }
    }

    /**
     * Finds a particular category in the category tree
     * 
     * @param id
     *            category to find
     * @return Category object
     */
    public AdminCategory findCategory(int id)
    {
        // This node is checked before any child, and children are searched depth-first in array
        // order, so the first match wins. Null is returned when no node in the subtree has the id.
        if (this.id == id)
            return this;
        else if (children != null && children.length > 0)
        {
            for (int i = 0; i < children.length; i++)
            {
                AdminCategory found = children[i].findCategory(id);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies every field by reference, so descriptions, miscItems and the
        // dateAdded object stay shared with the original. Only the children array is rebuilt
        // below.
        AdminCategory cat2 = (AdminCategory) super.clone();
        if (children != null && children.length > 0)
        {
            AdminCategory cats[] = new AdminCategory[children.length];
            for (int i = 0; i < children.length; i++)
            {
                // Each child clones its own children in turn, which gives a new node for every
                // category in the subtree.
                cats[i] = (AdminCategory) children[i].clone();
            }
            cat2.setChildren(cats);
        }
        return cat2;
    }

    public AdminCategory[] getChildren()
    {
        return children;
    }

    public void setChildren(AdminCategory[] children)
    {
        this.children = children;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getNumberOfProducts()
    {
        return numberOfProducts;
    }

    public void setNumberOfProducts(int numberOfProducts)
    {
        this.numberOfProducts = numberOfProducts;
    }

    public int getParentId()
    {
        return parentId;
    }

    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    public int getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public AdminCategoryDescription[] getDescriptions()
    {
        return descriptions;
    }

    public void setDescriptions(AdminCategoryDescription[] descriptions)
    {
        this.descriptions = descriptions;
    }

    public String getCustom1()
    {
        return custom1;
    }

    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    public String getCustom2()
    {
        return custom2;
    }

    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    public String getCustom3()
    {
        return custom3;
    }

    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    public boolean isInvisible()
    {
        return invisible;
    }

    public void setInvisible(boolean invisible)
    {
        this.invisible = invisible;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public AdminMiscItem[] getMiscItems()
    {
        return miscItems;
    }

    public void setMiscItems(AdminMiscItem[] miscItems)
    {
        this.miscItems = miscItems;
    }

    public Date getDateAdded()
    {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }
}
