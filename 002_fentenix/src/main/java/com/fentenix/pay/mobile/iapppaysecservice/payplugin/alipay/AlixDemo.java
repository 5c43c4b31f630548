/*
 * Shows a fixed catalogue of goods in a plain ListView. A tap on an item leads to onItemClick,
 * which holds the steps that build a quoted key="value" order string for that item, sign it and
 * hand it with payHandler to PaymentLauncher. onCreate fills the goods list that onItemClick later
 * reads by list position, so the adapter and the list must keep the same order. While a payment
 * runs, progressDialog holds the spinner; dismissProgress and onDestroy close it, and
 * DemoResultHandler calls dismissProgress when the reply arrives. The Back key and CancelListener
 * both end the activity through onKeyDown.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class AlixDemo extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    static String TAG = "AppDemo4";
    /**
     * Raw list of GoodsData.Goods, so each read in onItemClick casts the entry back. It is
     * assigned from gData.goodsList at the end of onCreate.
     */
    ArrayList goods;
    ListView listView = null;
    GoodsAdapter adapter = null;
    /**
     * Spinner shown while a payment is running. It is null whenever no spinner is referenced,
     * which is the case dismissProgress tests for.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Built during field initialisation with a reference to this activity, so DemoResultHandler
     * can close the spinner and show alerts on it when a reply message arrives.
     */
    private Handler payHandler = new DemoResultHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        
        NetworkChecker checker = new NetworkChecker(this);
        checker.isNetworkAvailable();
        
        GoodsData gData = new GoodsData();
        // Goods is an inner class of GoodsData, so each entry is created through the gData
        // instance. All twenty entries share the same price label, whose prefix onItemClick strips
        // before sending (leaving 0.01), and a stock of 30.
        GoodsData.Goods goods = gData.new Goods();
        goods.name = "123456";
        goods.description = "2010新款NIKE 耐克902第三代板鞋 耐克男女鞋 386201 白红";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
            
        goods = gData.new Goods();
        goods.name = "魅力香水";
        goods.description = "新年特惠 adidas 阿迪达斯走珠 香体止汗走珠 多种香型可选";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "珍珠项链";
        goods.description = "【2元包邮】韩版 韩国 流行饰品太阳花小巧雏菊 珍珠项链2M15";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "三星 原装移动硬盘";
        goods.description = "三星 原装移动硬盘 S2 320G 带加密 三星S2 韩国原装 全国联保";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "发箍发带";
        goods.description = "【肉来来】超热卖 百变小领巾 兔耳朵布艺发箍发带";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "台版N97I";
        goods.description = "台版N97I 有迷你版 双卡双待手机 挂QQ JAVA 炒股 来电归属地 同款比价 ";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
        
        goods = gData.new Goods();
        goods.name = "苹果手机";
        goods.description = "山寨国产红苹果手机 Hiphone I9 JAVA QQ后台 飞信 炒股 UC";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "蝴蝶结";
        goods.description = "【饰品实物拍摄】满30包邮 三层绸缎粉色 蝴蝶结公主发箍多色入";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
        
        goods = gData.new Goods();
        goods.name = "韩版雪纺";
        goods.description = "饰品批发价 韩版雪纺纱圆点布花朵 山茶玫瑰花 发圈胸针两用 6002";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
        
        goods = gData.new Goods();
        goods.name = "五皇纸箱";
        goods.description = "加固纸箱 会员包快递拍好去运费冲纸箱首个五皇";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "MF唱片";
        goods.description = "【正版】MF唱片 HIFI毒药4 毒药涅磐再造 海洛 因新4号HD天碟1CD";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "学习机";
        goods.description = "六人行老友记friends全10季英语学习机版 MP3版子精读笔记";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "联华卡";
        goods.description = "联华OK卡，特价供应联华卡，联华OK卡，积点卡982折 卡密或代充";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "粽子批发";
        goods.description = "嘉兴粽子批发团购真真老老之大肉粽";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
            
        goods = gData.new Goods();
        goods.name = "话费充值";
        goods.description = "【四钻信誉】北京移动30元 电脑全自动充值 1到10分钟内到账";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "短袖T恤";
        goods.description = "爱马仕男装短袖T恤2010新款时尚夏装韩版男士T恤正品原单圆领修身";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
            
        goods = gData.new Goods();
        goods.name = "田园沙发";
        goods.description = "环保 韩式田园沙发/布艺沙发/现代沙发/特价田园沙发<可定做>";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "夏季登山鞋";
        goods.description = "8071男女士专柜正品夏季户外防滑鞋户外鞋登山鞋徒步鞋防水透气灰";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "精品娃娃";
        goods.description = "宜家宜精品娃娃，超柔短毛绒海豚抱枕 75厘米 全国包邮";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
    
        goods = gData.new Goods();
        goods.name = "HTC G5 谷歌G5";
        goods.description = "HTC G5 谷歌G5 Google G5 先验货后付款 支票刷卡 易人在线";
        goods.price = "一口价:0.01";
        goods.stock = 30;
        gData.goodsList.add(goods);
            
        // The local variable goods shadows this field, hence the explicit this. The list keeps
        // insertion order, and that order becomes the row order.
        this.goods = gData.goodsList;
        
        adapter = new GoodsAdapter(this.goods);
        // The list view is the whole content view; no layout resource is inflated.
        listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(adapter);
        
        // The same activity handles both click kinds for the list.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        try{
            progressDialog.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Closes the spinner and clears the field, so a second call does nothing. It is
     * package-visible so DemoResultHandler can call it when the reply comes in. The catch keeps a
     * failing dismiss from escaping.
     */
    final void dismissProgress(){
        try{
            if(progressDialog!=null){
                progressDialog.dismiss();
                progressDialog=null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back closes the activity and consumes the key. Any other key returns false, so the
        // default handling applies. The event argument is never read, which is why CancelListener
        // can pass null.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The network is checked again on every tap. When it is unavailable, the tap returns
        // before any order is built.
        NetworkChecker checker = new NetworkChecker(this);
        boolean isAvailable = checker.isNetworkAvailable();
        
        if (!isAvailable) {
            return;
        }
        
        boolean hasInfo = "".length() > 0 && "".length() > 0;
        if (!hasInfo) {
            DialogHelper.showAlert(this, "提示", "缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。", ResourceHelper.getId("pay_title_icon"));
            return;
        }
        
        try {
            String strOrderInfo = "partner=" + "\"" + "" + "\"";
            strOrderInfo += "&";
            strOrderInfo += "seller=" + "\"" + "" + "\"";
            strOrderInfo += "&";
            // The trade number is 10 timestamp digits followed by a random int, then cut to 15
            // characters. For example, 0315142530 followed by -1234567890 gives 0315142530-1234. A
            // random value shorter than five characters leaves fewer than 15 characters, so
            // substring throws and the catch below shows the failure toast.
            String tradeNo = (new SimpleDateFormat("MMddHHmmss")).format(new Date()) +
                (new Random()).nextInt();
            tradeNo = tradeNo.substring(0, 15);
            strOrderInfo += "out_trade_no=" + "\"" + tradeNo + "\"";
            strOrderInfo += "&";
            // position comes straight from the list view and indexes the same list the adapter
            // displays. subject, body and total_fee all come from that one entry.
            strOrderInfo += "subject=" + "\"" + ((GoodsData.Goods) this.goods.get(position)).name + "\"";
            strOrderInfo += "&";
            strOrderInfo += "body=" + "\"" + ((GoodsData.Goods) this.goods.get(position)).description + "\"";
            strOrderInfo += "&";
            // Removing the price label prefix leaves only the number, so the label 一口价:0.01
            // becomes 0.01.
            strOrderInfo += "total_fee=" + "\"" + ((GoodsData.Goods) this.goods.get(position)).price.replace("一口价:", "") + "\"";
            strOrderInfo += "&";
            strOrderInfo += "notify_url=" + "\"" + "http://notify.example/index.jsp" + "\"";
            
            // The signature covers exactly the fields assembled so far. sign and sign_type are
            // appended afterwards, so they are not part of the signed content. The signature is
            // URL-encoded before being quoted into the string.
            String sign = Signer.sign(strOrderInfo, "");
            sign = URLEncoder.encode(sign);
            strOrderInfo += "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"";
            
            PaymentLauncher payment = new PaymentLauncher();
            // The spinner is shown only when pay reports that the request started. Any existing
            // spinner is closed first, so the field never drops a still-visible dialog.
            if (  payment.pay(strOrderInfo, payHandler, this) ) {
                dismissProgress();
                progressDialog = DialogHelper.showProgress(this, "正在支付");
            }
            
        } catch(Exception ex) {
            // Any exception while building, signing or launching ends here. ResourceHelper is
            // initialised with this activity before the message string is looked up.
            ResourceHelper.init(this);
            Toast.makeText(this, 
                ResourceHelper.getString("pay_remote_call_failed"), 
                Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Turns the cancellation of a dialog into a Back key press on the given activity, which for
     * AlixDemo finishes it. Passing a null event works with AlixDemo.onKeyDown because that method
     * ignores its event argument.
     */
    static final class CancelListener implements DialogInterface.OnCancelListener {
        Activity activity;
        CancelListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    /**
     * Returning false reports the long press as not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        return false;
    }
}
