/*
 * Builds a shop scene from the tiled regions of the scene's first bitmap texture config. Three
 * named regions become buttons that raise the "back", "buy1" and "buy2" events, and every other
 * region is attached as a plain sprite, followed by labels showing the current money and token
 * totals. A buy event stores the wanted item in the shared stage field and starts a payment on the
 * UI thread. The payment callback checks the returned signature, logs the outcome with
 * PaymentRule, and on success calls onSceneResultSuccess, which credits the item, refreshes its
 * label, saves and resets stage.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.talritia.sdk.TalriTia;
import com.talritia.sdk.config.EnumPaymentStatus;
import com.talritia.sdk.rule.PaymentRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.Main;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

import pay.ISceneResultBack;

public class ShopMenu extends SceneBase implements ISceneResultBack {
	/**
	 * Amount added to PublicData.money when a stage_Money purchase succeeds.
	 */
	private int buyMoney = 100000;
	/**
	 * Amount added to PublicData.token when a stage_Token purchase succeeds.
	 */
	private int buytoken = 50;
	public BuildableBitmapTextureConfig bt1;
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	private Text totalMoney;
	private Text totalToken;
	
	public final static int stage_null = 0;
	public final static int stage_Token = 1;
	public final static int stage_Money = 2;
	
	/**
	 * Item currently being bought. It is written by onEvent, read when the payment request is
	 * built and again inside the asynchronous payment callback, and reset to stage_null once a
	 * result is handled.
	 */
	public int stage;
	
	public ShopMenu() {
		super(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		init();
		
		// The payment SDK is prepared on the UI thread when the scene starts, before any buy
		// button can call startPay.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//sdk初始化接口。
				SDKApi.preGettingData(WSWAndEngineActivity.getInstance(), "YOUR_APP_ID");
			}
		});
	}

	public void initMyTextureRegionConfig() {
		// Only the first BuildableBitmapTextureConfig (index 0) in the resource list is used, and
		// its tiled regions drive the layout in init.
		ResourceListConfig rc = getSceneConfig().getChild(ResourceListConfig.class);
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}
	
	private void init() {
		initMyTextureRegionConfig();
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			// A sprite is created for every region, but button regions only use it for its
			// position and never attach it.
			AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager()
					.getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance()
					.getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);
			if (tr.getId().equals("title_2Column_1Row_back_btn")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_back_btn");
				config.setOnButtonUp("back");
				config.create(mEntityManager).attachTo(getScene());
			} else if (tr.getId().equals("title_2Column_1Row_buy_btn")) {
				ButtonConfig config = new ButtonConfig();
				// Buy buttons sit 30 px right of the region's configured x, so a region at x 400
				// gives a button at x 430.
				config.setX(temp.getX() + 30);
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_buy_btn");
				config.setOnButtonUp("buy1");
				config.create(mEntityManager).attachTo(getScene());
			} else if (tr.getId().equals("title_2Column_1Row_buy_btn2")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX() + 30);
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_buy_btn2");
				config.setOnButtonUp("buy2");
				config.create(mEntityManager).attachTo(getScene());
			} else {
				getScene().attachChild(temp);
			}
		}
		initfont();
		isShopScreen = true;
	}

	public void initfont() {
		// Each label is created with room for 500 characters, so later setText calls with larger
		// totals still fit. The money label sits at x 666 and the token label at x 480, both at y
		// 31.
		totalMoney = new Text(666, 31, WSWAndEngineActivity.getResourceManager().getFont(this, "font2"), PublicData.money
				+ "", 500,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		totalMoney.setColor(1.0F, 1.0F, 1.0F);
		totalMoney.setVisible(true);
		this.getScene().attachChild(totalMoney);
		
		totalToken = new Text(480, 31, WSWAndEngineActivity.getResourceManager().getFont(this, "font2"), PublicData.token
				+ "", 500,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		totalToken.setColor(1.0F, 1.0F, 1.0F);
		totalToken.setVisible(true);
		this.getScene().attachChild(totalToken);
	}

	
	@Override
	public boolean onPressBack() {
		// Saves before leaving, the same as the on-screen back button does.
		Main.SaveData();
		transitScene(ConfigMenu.class);
		return true;
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if (event.equals("back")) {
			Main.SaveData();
			transitScene(ConfigMenu.class);
		} else if (event.equals("buy1")) {
			
			// Stage must be set before posting, because buyByAiBei reads it when the Runnable
			// runs.
			stage =stage_Token;
			
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					buyByAiBei();
				}
				
			});
		}else if(event.equals("buy2")){
			stage =stage_Money;
			
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					buyByAiBei();
				}
				
			});
		}	
	}
	
	private void buyByAiBei() {
		PayRequest payRequest = new PayRequest();
		payRequest.addParam("notifyurl", "");
		payRequest.addParam("quantity ",1);
		payRequest.addParam("appid", "YOUR_APP_ID");
	
		// The ware id is the stage number itself, 1 for tokens and 2 for money. The order number
		// appends it, so stage 2 gives "exorderno2". The price is 1200 for stage 1 and 600 for any
		// other stage.
		payRequest.addParam("waresid", stage);
		payRequest.addParam("exorderno","exorderno"+stage);
		payRequest.addParam("price", stage==1?1200:600);
		payRequest.addParam("cpprivateinfo", "" + TalriTia.getGameKey());
		
		// Every parameter added above goes into the signed string passed to startPay, so all of
		// them must be set before this call.
		String signedValue = payRequest
				.genSignedUrlParamString("YOUR_PAY_KEY");
		//调用支付接口
		SDKApi.startPay(WSWAndEngineActivity.getInstance(), signedValue,
				new IPayResultCallback() {
					@Override
					public void onPayResult(int resultCode, String signValue,
							String resultInfo) {
						// 1001: payment succeeded
						if (1001 == resultCode) {
							// 支付成功，signValue是返回的签名信息,商户验证是否合法
							boolean ret = PayRequest.isLegalSign(signValue,"YOUR_PAY_KEY");
							// Only a verified signature credits the purchase. A failed check shows
							// a toast but logs nothing and leaves stage unchanged.
							if (ret) {
								//记录支付 成功
								PaymentRule.getInstance().startPayment(EnumPaymentStatus.PaymentStatus_Success.getPaymentStatus(), stage==1?1200:600);
								toastRunUIThread("支付成功");
								onSceneResultSuccess();
							} else {
								toastRunUIThread("支付成功，但是验证签名失败");
							}
						// 1003: payment cancelled
						} else if (1003 == resultCode) {
							//记录支付取消
							PaymentRule.getInstance().startPayment(EnumPaymentStatus.PaymentStatus_Cancel.getPaymentStatus(), stage==1?1200:600);
							toastRunUIThread("取消支付");
						} else {
							//记录支付失败
							PaymentRule.getInstance().startPayment(EnumPaymentStatus.PaymentStatus_Fail.getPaymentStatus(), stage==1?1200:600);
						}
					}
				});
	}
	
	/**
	 * Toasts are posted to the UI thread because they may be shown from the payment callback.
	 */
	private void toastRunUIThread(final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(WSWAndEngineActivity.getInstance(), message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onSceneResultSuccess() {
		// stage_null or any unknown value credits nothing, but stage is still reset below.
		switch (stage) {
		case stage_Token:
			PublicData.token += buytoken;
			totalToken.setText(PublicData.token + "");
			Main.SaveData();
			break;
		case stage_Money:
			PublicData.money += buyMoney;
			totalMoney.setText(PublicData.money + "");
			Main.SaveData();
			break;
		default:
			break;
		}
		// Resetting stage means a later success with no new buy event credits nothing.
		stage = stage_null;
	}

	@Override
	public void onSceneResultFail() {
		stage = stage_null;
	}
	
	public void dialog() {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog uses Main.context, and its only button just dismisses it.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Main.context);
				builder.setMessage("Your location does not support the In-app Purchasing. \n\nYou can continue to use the app, but you cannot make purchase from the app via Google Checkout.");
				builder.setTitle("Cannot make purchase");
				builder.setPositiveButton("ok",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
	}
	
}
