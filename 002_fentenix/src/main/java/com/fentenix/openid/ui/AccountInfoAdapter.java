/*
 * List adapter that shows one row per AccountBean, with the username and a delete icon that a
 * constructor flag shows or hides. Rows are recycled through a ViewHolder stored as the view tag,
 * and each bind attaches fresh click listeners that carry the adapter and the row position.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentenix.openid.AccountBean;

import java.util.ArrayList;

public class AccountInfoAdapter extends BaseAdapter {

	private boolean showDelete;
	private ArrayList accounts;
	private Activity activity = null;
	Handler handler = null;

	public AccountInfoAdapter(Activity activity, Handler handler, ArrayList accounts, boolean showDelete) {
		this.activity = activity;
		this.handler = handler;
		this.accounts = accounts;
		this.showDelete = showDelete;
	}

	/**
	 * The accounts list must be non-null, or this call throws NullPointerException.
	 */
	public int getCount() {
		return this.accounts.size();
	}

	public Object getItem(int i) {
		return this.accounts.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int pos, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// A row is built only when no recycled view is passed in; it must contain views with ids
		// 0x9900, 0x9911 and 0x9922, or the holder fields stay null.
		if (view == null) {
			holder = new ViewHolder();
			view = User_list_item.getView(activity);
			holder.nameView = (TextView) view.findViewById(0x9900);
			holder.deleteView = (ImageView) view.findViewById(0x9911);
			holder.editView = (ImageView) view.findViewById(0x9922);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String name = "";
		if (this.accounts != null && this.accounts.size() > 0) {
			name = ((AccountBean) this.accounts.get(pos)).getUsername();
		}
		holder.nameView.setText(name);
		// Listeners are replaced on each bind because a recycled row may now show a different
		// position.
		holder.nameView.setOnClickListener(new SelectAccountListener(this, pos));

		if (showDelete) {
			holder.deleteView.setVisibility(View.VISIBLE);
		} else {
			holder.deleteView.setVisibility(View.GONE);
		}
		holder.deleteView.setOnClickListener(new DeleteAccountListener(this, pos));

		return view;
	}

	final class ViewHolder {

		TextView nameView;
		ImageView deleteView;
		ImageView editView;

	}
}
