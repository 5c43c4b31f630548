/*
 * Builds pay layouts in code and checks that each expected view id is found under the root. The
 * card items are checked by number, and the card-type page by ResourceHelper name.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.Id_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayViewsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void assertIds(View root, int... ids) {
		for (int id : ids) {
			// The message names the missing id, since findViewById gives null when no descendant
			// has it.
			assertNotNull("id " + id, root.findViewById(id));
		}
	}

	@Test
	public void bankCardItemsHaveTheirIds() {
		assertIds(BankCardItemLayout.createBankCardView(activity), 17, 136, 259, 34, 260, 258, 257, 68, 256, 51, 102, 119, 153);
		// The compact card must also hold pay_btn_discount, which is found by name rather than by
		// number.
		assertIds(CompactBankCardItemLayout.createCompactBankCardView(activity), 273, 2184, 546, 257, 819, 1638, 1911, 153,
				ResourceHelper.getId("pay_btn_discount"));
	}

	@Test
	public void cardTypePageHasItsIdsByName() {
		View page = CardTypeSelectLayout.createCardTypeView(activity);
		// The title frame is set from Id_List and looked up by name (ActivityPage): one id.
		assertEquals(Id_List.common_titlebar, ResourceHelper.getId("common_titlebar"));
		assertIds(page, Id_List.common_titlebar);
		for (String name : new String[] { "titlebar", "contentbar", "indexbar", "index_title", "seportor", "index_ly", "entrybar" }) {
			assertIds(page, ResourceHelper.getId(name));
		}
		RelativeLayout.LayoutParams separator = (RelativeLayout.LayoutParams) page.findViewById(ResourceHelper.getId("seportor")).getLayoutParams();
		// The separator's BELOW rule must hold the index_title id, so it is laid out under that
		// title.
		assertEquals(ResourceHelper.getId("index_title"), separator.getRules()[RelativeLayout.BELOW]);
	}
}
