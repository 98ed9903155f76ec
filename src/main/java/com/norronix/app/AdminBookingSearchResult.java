/*
 * Carries one page of booking search results back to the caller, along with the search that
 * produced it, the page's starting offset, the page size limit and the size of the whole matching
 * set. Every field is a plain get/set value with no checks, and toString builds a multi-line
 * summary for logging.
 */
package com.norronix.app;

public class AdminBookingSearchResult
{
    private AdminBookingSearch search;

    private AdminBooking[] bookings;

    private int offset;

    private int maxGroupSize;

    private int totalSetSize;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Booking Search Result:\n");

        sb.append("Search = ");
        // A missing search prints as the word null rather than causing an exception.
        if (this.getSearch() == null)
        {
            sb.append("null");
        } else
        {
            sb.append(this.getSearch().toString());
        }
        sb.append("\n");

        // A null bookings array is printed as a count of 0, so it reads the same as an empty page.
        // Only the length is shown, not the bookings themselves.
        if (this.getBookings() != null)
        {
            sb.append("No of Bookings = ").append(this.getBookings().length)
                    .append("\n");
        } else
        {
            sb.append("No of Bookings = 0\n");
        }

        sb.append("Offset = ").append(this.getOffset()).append("\n");
        sb.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");

        return sb.toString();
    }

    public AdminBookingSearch getSearch()
    {
        return search;
    }

    public void setSearch(AdminBookingSearch search)
    {
        this.search = search;
    }

    public AdminBooking[] getBookings()
    {
        return bookings;
    }

    public void setBookings(AdminBooking[] bookings)
    {
        this.bookings = bookings;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }
}
