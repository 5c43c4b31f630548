/*
 * Builds the Apay_forget_password_50 page in code and checks its views by resource name through
 * ResourceHelper. ScreenConfig.isLargeScreen is static and is read while the page is built. Every
 * test therefore sets it first, and the large-screen test puts it back right after building, so
 * the others keep the small layout.
 */
package com.fentenix.openid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MyEditText;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ScreenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordPageTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private View find(View page, String name) {
		return page.findViewById(ResourceHelper.getId(name));
	}

	private ViewGroup.MarginLayoutParams margins(View page, String name) {
		return (ViewGroup.MarginLayoutParams) find(page, name).getLayoutParams();
	}

	@Test
	public void buildsWithItsViewsAndTexts() {
		ScreenConfig.isLargeScreen = false;
		View page = Apay_forget_password_50.getView(activity);
		assertTrue(find(page, "pay_pwd") instanceof MyEditText);
		assertTrue(((CheckBox) find(page, "display_pwd_check")).isChecked());
		assertTrue(((ViewGroup) find(page, "common_titlebar")).getChildCount() == 1);
		for (String name : new String[] { "scrollView", "set_account", "check", "email_warn", "phone_warn" }) {
			assertTrue(name, find(page, name) != null);
		}
		// Each text comes from the strings file, not the bare key.
		String[][] texts = { { "submit", "pay_Retrieve_50" }, { "contact", "pay_contact_warn_50" },
				{ "email", "pay_email_default_warn_50" }, { "phone", "pay_phone_default_warn_50" } };
		for (String[] t : texts) {
			String shown = ((TextView) find(page, t[0])).getText().toString();
			assertEquals(ResourceHelper.getString(t[1]), shown);
			// The shown text must match the strings file and be neither empty nor the key itself,
			// so a lookup that gives back the key is caught.
			assertTrue(shown, !shown.equals(t[1]) && shown.length() > 0);
		}
		// On a normal screen submit has a 10 dp margin at the left and at the bottom, converted
		// with dip2px for this device's density.
		assertEquals(DensityUtil.dip2px(10, activity), margins(page, "submit").leftMargin);
		assertEquals(DensityUtil.dip2px(10, activity), margins(page, "submit").bottomMargin);
	}

	@Test
	public void largeScreenHasWiderMargins() {
		ScreenConfig.isLargeScreen = true;
		View page = Apay_forget_password_50.getView(activity);
		ScreenConfig.isLargeScreen = false;
		// The large layout widens the left margin to 35 dp and narrows the bottom one to 2 dp;
		// email_warn follows the same left margin.
		assertEquals(DensityUtil.dip2px(35, activity), margins(page, "submit").leftMargin);
		assertEquals(DensityUtil.dip2px(2, activity), margins(page, "submit").bottomMargin);
		assertEquals(DensityUtil.dip2px(35, activity), margins(page, "email_warn").leftMargin);
	}

	@Test
	public void shortScreenKeepsSubmitAndContactOnThePage() {
		ScreenConfig.isLargeScreen = false;
		View page = Apay_forget_password_50.getView(activity);
		int height = DensityUtil.dip2px(200, activity);
		// Measures the page at exactly 320 by 200 dp, a screen too short for every field, then
		// lays it out at that size.
		page.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(320, activity), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		page.layout(0, 0, page.getMeasuredWidth(), height);
		View bottom = (View) find(page, "submit").getParent();
		// The top of submit's container plus phone's bottom must stay within the 200 dp height, so
		// neither is pushed off the page.
		assertTrue(bottom.getTop() + find(page, "phone").getBottom() <= height);
		// The scroll view must end above the submit container, so it shrinks rather than overlaps
		// it.
		assertTrue(find(page, "scrollView").getBottom() <= bottom.getTop());
	}
}
