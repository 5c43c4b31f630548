/*
 * Drives AccountInfoAdapter rows by clicking their views and records what the adapter posts to a
 * Handler on the main looper. The adapter is built with two accounts and a flag that controls the
 * delete icon.
 */
package com.fentenix.openid.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.openid.AccountBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoAdapterTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Message> sent = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain copies the message because Android recycles the original once
			// handleMessage returns, which would clear what and data before the asserts read them.
			sent.add(Message.obtain(msg));
		}
	};

	private AccountInfoAdapter adapter(boolean showDelete) {
		ArrayList<AccountBean> accounts = new ArrayList<AccountBean>();
		accounts.add(new AccountBean("alice01"));
		accounts.add(new AccountBean("bob0002"));
		return new AccountInfoAdapter(activity, handler, accounts, showDelete);
	}

	private void click(View row, int id) {
		row.findViewById(id).performClick();
		// Idling the main looper delivers the posted message before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowsShowNamesAndSendSelectAndDelete() {
		AccountInfoAdapter adapter = adapter(true);
		LinearLayout parent = new LinearLayout(activity);
		View row = adapter.getView(1, null, parent);
		assertEquals("bob0002", ((TextView) row.findViewById(0x9900)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(0x9911).getVisibility());
		click(row, 0x9900);
		click(row, 0x9911);
		// A reused row takes the new position.
		row = adapter.getView(0, row, parent);
		assertEquals("alice01", ((TextView) row.findViewById(0x9900)).getText().toString());
		// The reused row reports position 0, so rebinding a view also updates its click target
		// instead of keeping the first position.
		click(row, 0x9900);

		assertEquals(3, sent.size());
		assertEquals(1, sent.get(0).what);
		// Selecting sends what 1 with selIndex, and deleting sends what 2 with delIndex, both for
		// position 1 here.
		assertEquals(1, sent.get(0).getData().getInt("selIndex", -1));
		assertEquals(2, sent.get(1).what);
		assertEquals(1, sent.get(1).getData().getInt("delIndex", -1));
		assertEquals(0, sent.get(2).getData().getInt("selIndex", -1));
	}

	@Test
	public void deleteIconHiddenWithoutShowDelete() {
		View row = adapter(false).getView(0, null, new LinearLayout(activity));
		assertEquals(View.GONE, row.findViewById(0x9911).getVisibility());
	}
}
