/*
 * Adapts a raw list of GoodsData.Goods to a list view, with one TextView per row.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each of AlixDemo's goods as one row: its name, description and price, in list order.
 */
public class GoodsAdapter extends BaseAdapter {
	/**
	 * A raw list; every element must be a GoodsData.Goods, or getView throws ClassCastException.
	 */
	private final ArrayList goods;

	public GoodsAdapter(ArrayList goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; name, description and price go on
		// separate lines.
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: new TextView(parent.getContext());
		GoodsData.Goods item = (GoodsData.Goods) goods.get(position);
		row.setText(item.name + "\n" + item.description + "\n" + item.price);
		return row;
	}
}
