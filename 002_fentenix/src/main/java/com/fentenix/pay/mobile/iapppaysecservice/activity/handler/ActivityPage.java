/*
 * Base for pages shown in a PageHost. buildLayout swaps the page into the host container, dresses
 * its root view unless plain mode is on, wraps the root in a page view from the host activity and
 * passes that view to onContentReady.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentenix.pay.mobile.iapppaysecservice.activity.Page;
import com.fentenix.pay.mobile.iapppaysecservice.activity.host.PageHost;
import com.fentenix.pay.mobile.iapppaysecservice.activity.page.PageView;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.BackgroundDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout.TitleBarLayout;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ScreenConfig;

public abstract class ActivityPage implements Page {
	public String title;
	public View rootView;
	public PageHost host;
	public PageView pageView;

	public ActivityPage(
			PageHost host, String title, View rootView) {
		this.host = host;
		this.title = title;
		this.rootView = rootView;
	}

	/**
	 * Called with the page's content view after it has been added to the host container.
	 * 
	 * @param rootView
	 */
	protected abstract void onContentReady(View rootView);

	public final void buildLayout() {
		// Clearing first keeps only this page's view in the container.
		host.container.removeAllViews();
		View rootView = null;
		// The root view must be non-null; if it is null, the later calls on it throw
		// NullPointerException.
		if (this.rootView != null) {
			rootView = this.rootView;
		}
		// Skipped in plain mode, where the root keeps its own background and title bar slot.
		if (!ScreenConfig.plainMode) {
			rootView.setBackgroundDrawable(BackgroundDrawables.getPageBackground(host.activity.context));
			// 加载标题
			FrameLayout ll = (FrameLayout) rootView.findViewById(ResourceHelper.getId("common_titlebar"));
			if (null != ll) {
				// Fixes the title bar slot at 48dp, converted to pixels for the screen density.
				ll.getLayoutParams().height = DensityUtil
						.dip2px(48.0f, host.activity.context);
				ll.removeAllViews();
				View view = TitleBarLayout.create(host.activity.context);
				view.setId(ResourceHelper.getId("titlebar"));
				ll.addView(view);

				((ImageView) view.findViewById(ResourceHelper.getId("pay_logo"))).setImageDrawable(ResourceHelper.getDrawable("pay_logo"));
			}
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		int margin = DensityUtil.dip2px(10.f, host.activity.context);
		// The same 10dp margin is applied on all four sides.
		params.setMargins(margin, margin, margin, margin);
		rootView.setLayoutParams(params);

		host.activity.setTitle(rootView, title);
		pageView = host.activity.createPageView(rootView, title, this);
		
		host.container.addView(pageView.view);
		// Subclasses get the wrapping page view rather than the bare root, and only after it is
		// attached.
		onContentReady(pageView.view);

	}

}
