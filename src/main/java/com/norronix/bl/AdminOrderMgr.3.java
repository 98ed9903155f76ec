package com.norronix.bl;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersStatusPeer;
import com.konakart.om.BaseOrdersTotalPeer;
import com.norronix.app.AdminOrderSearch;
import com.norronix.blif.AdminOrderMgrIf;
import org.apache.torque.Column;
import org.apache.torque.util.Criteria;

/**
 * The KonaKart admin engine class that provides API functions for managing orders
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{

	/**
	 * Adds search criteria to the criteria object based on the search criteria supplied
	 * 
	 * @return count of the number of items added to the criteria
	 */
	protected int addOrderSearchCriteria(KKCriteria criteria, AdminOrderSearch search)
	{
		// Counts each filter group once, so a date range with both bounds still adds only one to
		// the count; a null search adds nothing and returns 0.
		int count = 0;

		if (search != null)
		{
			// An id of zero is still matched, since only negative values switch this filter off.
			if (search.getOrderId() >= 0)
			{
				criteria.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(search.getOrderId()));
				count++;
			}

			if (search.getOrderNumber() != null && search.getOrderNumber().length() > 0)
			{
				// With rule 4 the order number must match exactly; any other rule is turned into a
				// search string and comparison by KKCriteria.getSearch.
				if (search.getOrderNumberRule() == 4)
				{
					criteria.add(BaseOrdersPeer.ORDERS_NUMBER, search.getOrderNumber());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getOrderNumber(), search
							.getOrderNumberRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.ORDERS_NUMBER,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerName() != null && search.getCustomerName().length() > 0)
			{
				// Unlike the order number, rule 4 on customer fields still matches with LIKE,
				// wrapping the text in the pre- and post-search text instead of comparing it
				// exactly.
				if (search.getCustomerNameRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_NAME,
							getPreSearchText() + search.getCustomerName() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerName(), search
							.getCustomerNameRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_NAME,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerEmail() != null && search.getCustomerEmail().length() > 0)
			{
				// Same rule handling as the customer name: rule 4 gives a wrapped LIKE match, any
				// other rule goes through KKCriteria.getSearch.
				if (search.getCustomerEmailRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS,
							getPreSearchText() + search.getCustomerEmail() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerEmail(), search
							.getCustomerEmailRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerPostcode() != null && search.getCustomerPostcode().length() > 0)
			{
				// Same rule handling as the customer name.
				if (search.getCustomerPostcodeRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_POSTCODE,
							getPreSearchText() + search.getCustomerPostcode() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerPostcode(), search
							.getCustomerPostcodeRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_POSTCODE,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerCity() != null && search.getCustomerCity().length() > 0)
			{
				// Same rule handling as the customer name.
				if (search.getCustomerCityRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_CITY,
							getPreSearchText() + search.getCustomerCity() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerCity(), search
							.getCustomerCityRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_CITY,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			// -1 means any status; every other value, including other negatives, filters on that
			// status id.
			if (search.getOrderStatusId() != -1)
			{
				criteria.add(criteria.getNewCriterion(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer
						.valueOf(search.getOrderStatusId()), Criteria.EQUAL));
				count++;
			}

			// -1 means any customer; every other value is matched exactly.
			if (search.getCustomerId() != -1)
			{
				criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_ID, Integer.valueOf(search.getCustomerId()), KKCriteria.EQUAL));
				count++;
			}

			if (search.getPurchaseDate() != null)
			{
				// The purchase date must be equal, not just fall on the same day range.
				criteria.add(criteria.getNewCriterion(BaseOrdersPeer.DATE_PURCHASED, search
						.getPurchaseDate(), KKCriteria.EQUAL));
				count++;
			}

			// A range with only a lower bound becomes an inclusive "on or after" match.
			if (search.getDateAddedFrom() != null && search.getDateAddedTo() == null)
			{
				criteria.add(BaseOrdersPeer.DATE_PURCHASED, search.getDateAddedFrom().getTime(),
						KKCriteria.GREATER_EQUAL);
				count++;
			} else if (search.getDateAddedFrom() == null && search.getDateAddedTo() != null)
			{
				criteria.add(BaseOrdersPeer.DATE_PURCHASED, search.getDateAddedTo().getTime(),
						KKCriteria.LESS_EQUAL);
				count++;
			} else if (search.getDateAddedFrom() != null && search.getDateAddedTo() != null)
			{
				criteria.add(BaseOrdersPeer.DATE_PURCHASED, search.getDateAddedFrom().getTime(),
						KKCriteria.GREATER_EQUAL);
				Criteria.Criterion crit = criteria.getCriterion(BaseOrdersPeer.DATE_PURCHASED);
				crit.and(criteria.getNewCriterion((Column) crit.getColumn(), (Object) search.getDateAddedTo()
						.getTime(), KKCriteria.LESS_EQUAL));
				count++;
			}

			// Same one-sided and two-sided range handling as the purchase date, applied to the
			// last-modified date.
			if (search.getDateLastModifiedFrom() != null && search.getDateLastModifiedTo() == null)
			{
				criteria.add(BaseOrdersPeer.LAST_MODIFIED, search.getDateLastModifiedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				count++;
			} else if (search.getDateLastModifiedFrom() == null
					&& search.getDateLastModifiedTo() != null)
			{
				criteria.add(BaseOrdersPeer.LAST_MODIFIED, search.getDateLastModifiedTo().getTime(),
						KKCriteria.LESS_EQUAL);
				count++;
			} else if (search.getDateLastModifiedFrom() != null
					&& search.getDateLastModifiedTo() != null)
			{
				criteria.add(BaseOrdersPeer.LAST_MODIFIED, search.getDateLastModifiedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				Criteria.Criterion crit = criteria.getCriterion(BaseOrdersPeer.LAST_MODIFIED);
				crit.and(criteria.getNewCriterion((Column) crit.getColumn(), (Object) search.getDateLastModifiedTo()
						.getTime(), KKCriteria.LESS_EQUAL));
				count++;
			}

			// Same range handling again, applied to the date the order was finished.
			if (search.getDateFinishedFrom() != null && search.getDateFinishedTo() == null)
			{
				criteria.add(BaseOrdersPeer.ORDERS_DATE_FINISHED, search.getDateFinishedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				count++;
			} else if (search.getDateFinishedFrom() == null && search.getDateFinishedTo() != null)
			{
				criteria.add(BaseOrdersPeer.ORDERS_DATE_FINISHED, search.getDateFinishedTo()
						.getTime(), KKCriteria.LESS_EQUAL);
				count++;
			} else if (search.getDateFinishedFrom() != null && search.getDateFinishedTo() != null)
			{
				criteria.add(BaseOrdersPeer.ORDERS_DATE_FINISHED, search.getDateFinishedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				Criteria.Criterion crit = criteria.getCriterion(BaseOrdersPeer.ORDERS_DATE_FINISHED);
				crit.and(criteria.getNewCriterion((Column) crit.getColumn(), (Object) search.getDateFinishedTo()
						.getTime(), KKCriteria.LESS_EQUAL));
				count++;
			}

			if (search.getParentId() > 0)
			{
				criteria.add(BaseOrdersPeer.PARENT_ID, Integer.valueOf(search.getParentId()));
			}

			if (search.getCustom1() != null && search.getCustom1().length() > 0)
			{
				// Custom fields, the creator and the affiliate id all compare exactly with rule 4
				// and use KKCriteria.getSearch for any other rule.
				if (search.getCustom1Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM1, search.getCustom1());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom1(), search
							.getCustom1Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM1, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom2() != null && search.getCustom2().length() > 0)
			{
				if (search.getCustom2Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM2, search.getCustom2());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom2(), search
							.getCustom2Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM2, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom3() != null && search.getCustom3().length() > 0)
			{
				if (search.getCustom3Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM3, search.getCustom3());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom3(), search
							.getCustom3Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM3, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom4() != null && search.getCustom4().length() > 0)
			{
				if (search.getCustom4Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM4, search.getCustom4());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom4(), search
							.getCustom4Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM4, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom5() != null && search.getCustom5().length() > 0)
			{
				if (search.getCustom5Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM5, search.getCustom5());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom5(), search
							.getCustom5Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM5, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCreator() != null && search.getCreator().length() > 0)
			{
				if (search.getCreatorRule() == 4)
				{
					criteria.add(BaseOrdersPeer.ORDER_CREATOR, search.getCreator());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCreator(), search
							.getCreatorRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.ORDER_CREATOR, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getAffiliateId() != null && search.getAffiliateId().length() > 0)
			{
				if (search.getAffiliateIdRule() == 4)
				{
					criteria.add(BaseOrdersPeer.AFFILIATE_ID, search.getAffiliateId());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getAffiliateId(), search
							.getAffiliateIdRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.AFFILIATE_ID, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}
		}

		return count;
	}

	/**
	 * Sets criteria with the order status and order total joins for lightweight order search
	 */
	protected void setCriteriaWithJoinsLite(KKCriteria criteria, int languageId)
	{
		// The language condition on the status table keeps only the status row for the given
		// language, so each order is paired with a single status.
		criteria.addJoin(BaseOrdersPeer.ORDERS_STATUS, BaseOrdersStatusPeer.ORDERS_STATUS_ID,
				Criteria.LEFT_JOIN);
		criteria.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));

		// The inner join with the class fixed to "ot_total" keeps one total row per order. Orders
		// with no such total row drop out of the results.
		criteria.addJoin(BaseOrdersPeer.ORDERS_ID, BaseOrdersTotalPeer.ORDERS_ID,
				Criteria.INNER_JOIN);
		criteria.add(BaseOrdersTotalPeer.CLASS, "ot_total");
	}

	/**
	 * Sets criteria with root attributes for lightweight order search. Lightweight order search
	 * only supports a limited number of attributes.
	 */
	protected void setCriteriaWithStandardAttributesLite(KKCriteria criteria, int languageId)
	{
		// Only these columns are filled in by a lightweight search. Any other order attribute must
		// be read some other way.
		criteria.addSelectColumn(BaseOrdersPeer.ORDERS_ID);
		criteria.addSelectColumn(BaseOrdersPeer.ORDERS_NUMBER);
		criteria.addSelectColumn(BaseOrdersPeer.LIFECYCLE_ID);
		criteria.addSelectColumn(BaseOrdersPeer.TRACKING_NUMBER);
		criteria.addSelectColumn(BaseOrdersPeer.STORE_NAME);
		criteria.addSelectColumn(BaseOrdersPeer.STORE_ID);
		criteria.addSelectColumn(BaseOrdersPeer.PARENT_ID);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_NAME);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_LOCALE);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_ID);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS_1);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_CITY);
		criteria.addSelectColumn(BaseOrdersPeer.DATE_PURCHASED);
		criteria.addSelectColumn(BaseOrdersPeer.ORDERS_STATUS);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM1);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM2);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM3);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM4);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM5);
		criteria.addSelectColumn(BaseOrdersPeer.INVOICE_FILENAME);

		// The encrypted columns are added to the selection with the plain ones.
		setCriteriaForEncyptionCols(criteria);

		// These joins repeat the ones in setCriteriaWithJoinsLite, because the status name and the
		// order total below are read from the joined tables.
		criteria.addJoin(BaseOrdersPeer.ORDERS_STATUS, BaseOrdersStatusPeer.ORDERS_STATUS_ID,
				Criteria.LEFT_JOIN);
		criteria.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));

		criteria.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);

		criteria.addJoin(BaseOrdersPeer.ORDERS_ID, BaseOrdersTotalPeer.ORDERS_ID,
				Criteria.INNER_JOIN);
		criteria.add(BaseOrdersTotalPeer.CLASS, "ot_total");
		// VALUE is the amount on the "ot_total" row picked out by the join above.
		criteria.addSelectColumn(BaseOrdersTotalPeer.VALUE);
	}

	/**
	 * Adds all of the encrypted columns to the criteria
	 */
	protected void setCriteriaForEncyptionCols(KKCriteria criteria)
	{
		criteria.addSelectColumn(BaseOrdersPeer.E1);
		criteria.addSelectColumn(BaseOrdersPeer.E2);
		criteria.addSelectColumn(BaseOrdersPeer.E3);
		criteria.addSelectColumn(BaseOrdersPeer.E4);
		criteria.addSelectColumn(BaseOrdersPeer.E5);
		criteria.addSelectColumn(BaseOrdersPeer.E6);
	}

}
