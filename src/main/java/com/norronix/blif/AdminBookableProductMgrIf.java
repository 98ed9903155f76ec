package com.norronix.blif;

import com.konakart.db.KKCriteria;
import com.norronix.app.AdminBookableProduct;
import com.norronix.app.AdminBookableProductOptions;
import com.norronix.app.AdminBooking;
import com.norronix.app.AdminBookingSearch;
import com.norronix.app.AdminBookingSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.sql.Connection;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with Bookable Product entities for
 * the KonaKart Admin application. This interface is what could be referred to
 * as the business layer.
 * <p>
 */
public interface AdminBookableProductMgrIf
{

    /**
     * Insert a row in the product and bookable product tables for this entity
     * and insert one row per option and per location in the join tables.
     *
     * @param bookableProduct
     *            The bookable product entity object to be inserted
     * @throws Exception
     */
    public void insertBookableProduct(AdminBookableProduct bookableProduct)
            throws Exception;

    /**
     * Insert a row in the product and bookable product tables for this
     * entity with the given database connection and insert one row per option
     * and per location in the join tables. Put returned keys in the criteria
     * object passed in.
     *
     * @param bookableProduct
     *            The bookable product entity object to be inserted
     * @param conn
     *            Database connection
     * @param keyCriteria
     *            The criteria into which the generated primary key will be added
     * @throws Exception
     */
    public void insertBookableProduct(AdminBookableProduct bookableProduct,
            Connection conn, KKCriteria keyCriteria) throws Exception;

    /**
     * Updates the bookable product database entry. Deletes and inserts the entries
     * for options and locations since their number can vary.
     *
     * @param bookableProduct
     *            AdminBookableProduct object
     * @throws Exception
     */
    public void updateBookableProduct(AdminBookableProduct bookableProduct)
            throws Exception;

    /**
     * Updates the bookable product database entry with the given database
     * connection. Deletes and inserts the entries for options and locations
     * since their number can vary. Also delete any bookings that match the
     * criteria.
     *
     * @param bookableProduct
     *            AdminBookableProduct object
     * @param conn
     *            Database connection
     * @param bookableProductCriteria
     *            The criteria object to use to update the row in the bookable
     *            product table
     * @param deleteCriteria
     *            the criteria used to delete from table k_bookable_product_x_bookable_location
     * @throws Exception
     */
    public void updateBookableProduct(AdminBookableProduct bookableProduct,
            Connection conn, KKCriteria bookableProductCriteria,
            KKCriteria deleteCriteria) throws Exception;

    /**
     * Returns the bookable product for the product id given in the bookable
     * product passed in. If no product id is passed in, the name is used
     * instead.
     *
     * @param productId
     *            ID of the product we wish to obtain
     * @return AdminBookableProduct
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminBookableProduct getBookableProduct(int productId)
            throws DataSetException, TorqueException, KKAdminException;

    /**
     * Inserts a booking. This functionality can be overridden by a custom
     * implementation. We need to pass in overriding booking options.
     * <p>
     *
     * @param booking
     *            AdminBooking object to be inserted
     * @param options
     *            specific booking options for admin
     * @return returns the bookingId
     * @throws Exception
     */
    public int insertBooking(AdminBooking booking, AdminBookableProductOptions options)
            throws Exception;

    /**
     * Updates an existing booking entry in the database. This functionality can
     * be overridden by a custom implementation.
     * <p>
     * We need to pass in overriding booking options.
     *
     * @param booking
     *            contains data to be updated
     * @param options
     *            specific booking options for admin
     * @throws Exception
     */
    public void updateBooking(AdminBooking booking, AdminBookableProductOptions options)
            throws Exception;

    /**
     * Deletes booking entry matching the Id passed in.
     *
     * @param bookingId
     *            id of booking to delete
     * @param options
     *            specific booking options for admin
     * @throws Exception
     */
    public void deleteBooking(int bookingId, AdminBookableProductOptions options)
            throws Exception;

    /**
     * Retrieves booking object matching the Id passed in.
     *
     * @param bookingId
     *            booking id to retrieve
     * @param options
     *            specific booking options for admin
     * @return booking object
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminBooking getBooking(int bookingId, AdminBookableProductOptions options)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieves booking objects
     *
     * @param search
     *            search parameters
     * @param offset
     *            where to start returning data from
     * @param limit
     *            maximum number of objects returned
     * @param options
     *            specific booking options for admin
     * @return AdminBookingSearchResult containing a list of
     *         booking entities
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminBookingSearchResult getBookings(AdminBookingSearch search, int offset,
            int limit, AdminBookableProductOptions options)
            throws TorqueException, DataSetException, KKAdminException;
    /**
     * @param productId
     *            ID of the bookable product to be deleted 
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public void deleteBookableProduct(int productId) throws TorqueException, KKAdminException, DataSetException;
}
