package com.konakart.app;

import com.konakart.db.KKCriteria;
import com.norronix.app.AdminReview;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * A review of a product, as the store side names it: the admin engine's AdminReview.
 */
public class Review extends AdminReview
{
    /**
     * @param row
     * @param crit
     * @throws DataSetException
     */
    public Review(Record row, KKCriteria crit) throws DataSetException
    {
        // All reading of the row and criteria is done by AdminReview; this class adds nothing.
        super(row, crit);
    }
}
