/*
 * Adds public paging fields and one page's UMessage list to BaseItem.
 */
package com.brarano.app.model;

import com.brarano.app.message.UMessage;

import java.util.List;

public class PagedItem extends BaseItem {

    public int currentPage;

    public int totalPages;

    public List<UMessage> items;

}
