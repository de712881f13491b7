/*
 * The field b of this subclass supplies the Type that CustomBanner's Gson parses against.
 */
package com.calranix.banner.views;

import java.util.ArrayList;

import qb.a_2;

import model.BannerItem;

class ItemListType extends a_2<ArrayList<BannerItem>> {
}
