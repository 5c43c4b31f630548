/*
 * Holds a raw list of goods; Goods is an inner, non-static class, so creating one needs a
 * GoodsData instance.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import java.util.ArrayList;

/**
 * The goods that AlixDemo lists.
 */
public class GoodsData {
	public ArrayList goodsList = new ArrayList();

	public class Goods {
		public String name;
		public String description;
		public String price;
		public int stock;
	}
}
