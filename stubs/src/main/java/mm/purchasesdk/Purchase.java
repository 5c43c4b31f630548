// Stand-in for the MM billing SDK (mm.purchasesdk.Purchase): a plain biller that charges nothing.
// An order answers unpaid (UNPAID) unless a test has called setPaid(true); then it answers ORDER_OK
// with the order's ids. The answer comes on the main looper, as the billing SDK's does.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;
	private static final Purchase instance = new Purchase();
	private static int orderCount = 0;
	private boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	/** Only a test's own call makes the biller answer paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void order(Context context, final String payCode, final int count, boolean once,
			final OnPurchaseListener listener) {
		if (payCode == null || count <= 0) {
			throw new IllegalArgumentException("no pay code");
		}
		final boolean charged = paid;
		final String orderId = "MM" + (++orderCount);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!charged) {
					listener.onBillingFinish(UNPAID, null);
					return;
				}
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("OrderId", orderId);
				info.put("Paycode", payCode);
				info.put("TradeID", orderId + "-" + count);
				listener.onBillingFinish(ORDER_OK, info);
			}
		});
	}

	public static String getReason(int code) {
		return code == ORDER_OK ? "paid" : code == UNPAID ? "unpaid" : "code " + code;
	}
}
