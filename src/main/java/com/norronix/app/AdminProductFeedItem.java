package com.norronix.app;

/**
 * One product in a product feed.
 */
public class AdminProductFeedItem
{
}
