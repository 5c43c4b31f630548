/*
 * Exercises RegisterForphoneDialog under Robolectric: its layout, input checks, the SMS send and
 * its sent-intent report, the server reply handled by PhoneRegisterLoadingCallback, the checkboxes
 * and the agreement. Each test gets a new activity and dialog. Tests that reach the server point
 * HttpConnector.SERVER_URL at a local PayServer and stop it in finally. Time moves only when the
 * main looper is idled, which is how the tests step through the dialog's 500 ms polls.
 */
package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.Await;
import com.fentenix.openid.constanst.String_List;
import com.fentenix.openid.http.protocol.resp.RegisterMsgResp;
import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.Id_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterForphoneDialogTest {
	/**
	 * JUnit makes a new instance for every test, so each test has its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private RegisterForphoneDialog dlg;

	@Before
	public void show() {
		// The SMS radio outlives a test.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		dlg = new RegisterForphoneDialog(activity);
		dlg.show();
	}

	private View view(int id) {
		// Searches the dialog's view tree, not the activity's.
		return dlg.getDialog().findViewById(id);
	}

	private EditText input() {
		return (EditText) view(Id_List.et_login_phone_number);
	}

	private void click(int id) {
		view(id).performClick();
		// Idling runs the click's posted work, so toasts and dialogs exist before the asserts.
		ShadowLooper.idleMainLooper();
	}

	private static int color(View box) {
		// Reads the box's solid fill color; checked and unchecked are told apart by this color
		// alone.
		return ((GradientDrawable) box.getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void showsTitleInputButtonsAndAgreement() {
		assertTrue(dlg.getDialog().isShowing());
		assertEquals(String_List.duoku_register, ((TextView) view(Id_List.t_title)).getText().toString());
		assertEquals(String_List.agreement, ((TextView) view(Id_List.tv_agreement)).getText().toString());
		for (int id : new int[] { Id_List.ll_login_input_phone_layout, Id_List.btn_register, Id_List.btn_register_cancle }) {
			assertTrue(view(id).isShown());
		}
		assertTrue(input().isShown());
	}

	@Test
	public void invalidEntriesToastAndSendNothing() {
		// Each pair is an entry and the string resource its toast must show. The blank and
		// space-padded entries show that trimming happens before the checks.
		String[][] cases = { { "  ", "pay_pwd_null_50" }, { " abc12 ", "pay_pwd_length_less_6_50" },
				{ "abcdefgh123456789", "pay_pwd_length_more_32_50" } };
		for (String[] c : cases) {
			input().setText(c[0]);
			click(Id_List.btn_register);
			assertEquals(ResourceHelper.getString(c[1]), ShadowToast.getTextOfLatestToast());
		}
		// None of the three cases sent a text, and the dialog stays open.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(dlg.getDialog().isShowing());
	}

	private TextSmsParams register(String password) {
		input().setText(password);
		click(Id_List.btn_register);
		// The last text the shadow SmsManager recorded, or null when none was sent.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void validEntrySendsSmsAndTheCarriersOkBringsTheAccount() throws Exception {
		PayServer server = new PayServer(0);
		try {
			new PrefHelper(activity).putString(HttpConnector.SERVER_URL, server.url());
			TextSmsParams sms = register(" abc123 ");
			// The text goes to OpenIdSTask's fixed registration number.
			assertEquals(OpenIdSTask.REGISTER_SMS_NUMBER, sms.getDestinationAddress());
			// No account exists until the sent intent reports RESULT_OK.
			assertTrue(server.phoneAccounts.isEmpty());
			// Sending the PendingIntent with RESULT_OK plays the radio's success report.
			sms.getSentIntent().send(activity, Activity.RESULT_OK, null);
			// Advancing the looper 500 ms lets the next poll see the report.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Await.until(() -> !dlg.getDialog().isShowing());
			// The account the server made for this text's token, with the trimmed password.
			String token = sms.getText().substring(OpenIdSTask.REGISTER_SMS_PREFIX.length());
			assertEquals("abc123", server.phoneAccounts.get(token).getString("password"));
			// The success toast ends with the username the server generated.
			assertEquals("注册成功：" + server.phoneAccounts.get(token).getString("username"), ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}

	@Test
	public void errorsShowAsTheDialogsMessage() throws Exception {
		String noNetwork = "网络没有连接，请稍后再试！";
		// The input layout view is read as a TextView, since errors are written there as the
		// dialog's message.
		TextView message = (TextView) view(Id_List.ll_login_input_phone_layout);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Offline, nothing is sent and the no-network text appears.
		assertNull("no SMS without a network", register("abc123"));
		assertEquals(noNetwork, message.getText().toString());

		// The text is sent but the server can't be reached.
		shadowOf(cm).setActiveNetworkInfo(network);
		PayServer server = new PayServer(0);
		// Stopped before use, so nothing answers at the stored address.
		server.stop();
		new PrefHelper(activity).putString(HttpConnector.SERVER_URL, server.url());
		// Cleared so the same no-network text can only come from the failed request.
		message.setText("");
		register("abc123").getSentIntent().send(activity, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Await.until(() -> noNetwork.equals(message.getText().toString()));
		// The error leaves the dialog open.
		assertTrue(dlg.getDialog().isShowing());
	}

	/** The prompt's body: its message, then its buttons. */
	private static ViewGroup failurePrompt() {
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		ViewGroup body = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
		// Asserts the message matches pay_send_sms_fail_50 before handing back the body.
		assertEquals(ResourceHelper.getString("pay_send_sms_fail_50"), ((TextView) body.getChildAt(0)).getText().toString());
		return body;
	}

	@Test
	public void failedOrMissingSendEndsInTheFailurePrompt() throws Exception {
		// A failure report ends the next poll.
		register("abc123").getSentIntent().send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		// The newest dialog right after the send is the progress dialog, kept to check that it
		// closes.
		Dialog progress = ShadowDialog.getLatestDialog();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		((ViewGroup) failurePrompt().getChildAt(1)).getChildAt(0).performClick();
		assertFalse(progress.isShowing());
		// No SendSMSReceiver is left registered after the failure.
		for (ShadowApplication.Wrapper w : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
			assertFalse(w.getBroadcastReceiver() instanceof SendSMSReceiver);
		}
		// No report: the first one's status is gone, and the prompt comes once 20 polls, 500 ms
		// apart, are used up.
		register("abc123");
		progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// 9500 ms is 19 polls, one short of 20 × 500 = 10000, so the progress dialog is still the
		// newest; the next 500 ms uses up the twentieth.
		ShadowLooper.idleMainLooper(9500, TimeUnit.MILLISECONDS);
		assertTrue(ShadowDialog.getLatestDialog() == progress);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		failurePrompt();
	}

	@Test
	public void aReplyBringsTheAccountOnlyWhenAUidCameBack() throws Exception {
		List<String> results = new ArrayList<String>();
		// The callback is driven directly, without a server, by passing parsed replies to
		// onPostExecute.
		PhoneRegisterLoadingCallback callback = new PhoneRegisterLoadingCallback(dlg, activity, "",
				(code, info, account) -> results.add(code + " " + info + " " + (account == null ? null : account.getUsername())));
		RegisterMsgResp reply = new RegisterMsgResp();
		reply.parseJson("{\"error_code\":\"0\",\"uid\":\"7\",\"username\":\"xy7\"}");
		callback.onPostExecute(reply);
		reply = new RegisterMsgResp();
		reply.parseJson("{\"error_code\":\"102\",\"error_msg\":\"done\"}");
		callback.onPostExecute(reply);
		// Code 0 with a uid gives account xy7 and null info; code 102 gives its error_msg and no
		// account.
		assertEquals("[0 null xy7, 102 done null]", results.toString());
	}

	@Test
	public void checkboxesSwapImageAndInputTypeAndAgreementGatesRegistration() {
		View showPwd = view(Id_List.cbx_phone_show_password);
		int unchecked = color(showPwd);
		input().setText("secret1");
		// Tapping the label toggles like the box: the input becomes a visible password and the
		// cursor stays at the end, 7 for secret1.
		click(Id_List.tv_phone_show_password);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input().getInputType());
		// Selection at 7 is the end of the seven-character secret1.
		assertEquals(7, input().getSelectionStart());
		int checked = color(showPwd);
		assertNotEquals(unchecked, checked);
		click(Id_List.cbx_phone_show_password);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input().getInputType());
		assertEquals(unchecked, color(showPwd));

		View agree = view(Id_List.cbx_agreement);
		// The agreement box starts checked, sharing the show-password box's checked color.
		assertEquals(checked, color(agree));
		click(Id_List.cbx_agreement);
		assertEquals(unchecked, color(agree));
		// With the agreement unchecked, no text is sent and the unagreed toast shows.
		assertNull("no registration without agreement", register("abc123"));
		assertEquals(String_List.unagreed, ShadowToast.getTextOfLatestToast());
		click(Id_List.cbx_agreement);
		assertEquals(checked, color(agree));
	}

	@Test
	public void agreementOpensInItsOwnDialog() {
		click(Id_List.tv_agreement);
		AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(agreement.isShowing());
		assertEquals(String_List.agreement_title, shadowOf(agreement).getTitle().toString());
		ScrollView scroll = (ScrollView) shadowOf(agreement).getView();
		String text = ((TextView) scroll.getChildAt(0)).getText().toString();
		// The shown text begins with the title and contains no literal <br>.
		assertTrue(text, text.startsWith(String_List.agreement_title) && !text.contains("<br>"));
		// The registration dialog stays open beneath the agreement.
		assertTrue(dlg.getDialog().isShowing());
	}

	@Test
	public void cancelDismisses() {
		click(Id_List.btn_register_cancle);
		assertFalse(dlg.getDialog().isShowing());
	}
}
