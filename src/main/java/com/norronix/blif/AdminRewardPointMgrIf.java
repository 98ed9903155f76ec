package com.norronix.blif;

import com.norronix.app.AdminRewardPointSearch;
import com.norronix.app.AdminRewardPointSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * KonaKart AdminRewardPoints API RewardPoints interface declaration
 */
public interface AdminRewardPointMgrIf
{

    /**
     * Basically returns the sum of rewardPointsAvailable for a customer's record in the
     * reward points table.
     * 
     * @param customerId
     * @return total points
     * @throws Exception
     */
    public int pointsAvailable(int customerId)
            throws Exception;

    /**
     * Add to a customer's points available
     * 
     * @param customerId
     * @param rewardPoints
     * @param reason
     * @param comment
     * @return total points
     * @throws Exception
     */
    public int addPoints(int customerId, int rewardPoints,
            String reason, String comment)
            throws Exception;

    /**
     * Delete points from rewardPointsAvailable for a customer's records until 
     * the specified number use been deleted.
     * If not possible to delete that number, then do not delete and return 0
     * 
     * @param customerId
     * @param rewardPoints
     * @param reason
     * @param comment
     * @return the total points used
     * @throws Exception
     */
    public int deletePoints(int customerId, int rewardPoints,
            String reason, String comment)
            throws Exception;

    /**
     * Update rewardPointsReserved for a customer's records from available.
     * 
     * @param customerId
     * @param rewardPoints
     * @return the total reserved points
     * @throws Exception
     */
    public int reservePoints(int customerId, int rewardPoints)
            throws Exception;

    /**
     * Set rewardPointsReserved to 0 and decrease rewardPointsAvailable.
     * 
     * @param customerId
     * @param rewardPoints
     * @param reason
     * @param comment
     * @throws Exception
     */
    public void deleteReservedPoints(int customerId, int rewardPoints,
            String reason, String comment)
            throws Exception;

    /**
     * Set rewardPointsReserved to 0.
     * 
     * @param customerId
     * @param rewardPoints
     * @return the total number of available points
     * @throws Exception
     */
    public int freeReservedPoints(int customerId, int rewardPoints)
            throws Exception;

    /**
     * Get records of rewardPoint according to the search supplied
     * 
     * @param rewardPointSearch
     * @param rowOffset
     * @param limit
     * @return reward points
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminRewardPointSearchResult getRewardPoints(
            AdminRewardPointSearch rewardPointSearch, int rowOffset, int limit)
            throws KKAdminException, TorqueException, DataSetException;
}
