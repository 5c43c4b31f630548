/*
 * Builds a page in code and returns its root RelativeLayout: a title bar at the top, a bottom
 * block pinned to the foot, and a ScrollView stretched between them. The scroll area stacks a
 * notice line, an input box that holds a label and a single-line password field, and a checkbox
 * row. The bottom block holds a submit button followed by contact, email and phone lines. Views
 * are linked by ids from ResourceHelper.getId, and every margin choice branches on
 * ScreenConfig.isLargeScreen. No click listeners are set, and the tree is not attached to any
 * window.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.BackgroundDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MyEditText;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ScreenConfig;

public class Apay_forget_password_50 {
	
	/**
	 * Each call builds a new tree. The activity supplies the context for every view and for the
	 * ResourceHelper lookups.
	 */
	public static View getView(Activity activity) {
    // 有定义id整个布局
		int space_bottom = 20;  //button下面的空格
    RelativeLayout layout = new RelativeLayout(activity);
    layout.setBackgroundDrawable(BackgroundDrawables.getPageBackground(activity));
    layout.setLayoutParams(new RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    
    FrameLayout top_info_hidden=new FrameLayout(activity);
    ResourceHelper.init(activity);
    top_info_hidden.setId(ResourceHelper.getId("common_titlebar"));
    // RelativeLayout swaps the FrameLayout.LayoutParams for its own type and keeps the width and
    // height; with no rules, the wrapper sits at the top-left of the root.
    layout.addView(top_info_hidden,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    // The title content is nested inside the wrapper, so the layout rules use the wrapper's id,
    // not the content's.
    View  topView=Apay_type_titlebar.getView(activity);
   
    top_info_hidden.addView(topView);
    
    ScrollView scrollView = new ScrollView(activity);
    ResourceHelper.init(activity);
    scrollView.setId(ResourceHelper.getId("scrollView"));
    scrollView.setScrollbarFadingEnabled(false);  //滚动条不自动隐藏
    // Height wraps, but the ABOVE and BELOW rules bound the view between the title bar and the
    // bottom block, so tall content scrolls instead of running under the button.
    RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    ResourceHelper.init(activity);
    // Refers to the bottom block (submit and contact info) by id though it is added later;
    // RelativeLayout resolves rules at layout time.
    scrollViewParams.addRule(RelativeLayout.ABOVE, ResourceHelper.getId("bottom_info_hidden"));
    ResourceHelper.init(activity);
    // Both rules work only if getId returns, for each name, the same id that is later set on the
    // title wrapper and on the bottom block.
    scrollViewParams.addRule(RelativeLayout.BELOW, ResourceHelper.getId("common_titlebar"));
    layout.addView(scrollView,scrollViewParams);
    
    // A ScrollView may hold only one direct child, so every form row goes into this vertical
    // LinearLayout.
    LinearLayout scLayout = new LinearLayout(activity);
    scLayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams scLayoutParams = new LinearLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    scrollView.addView(scLayout,scLayoutParams);
    
    TextView tv_phonenum_notice = new TextView(activity);
    ResourceHelper.init(activity);
    tv_phonenum_notice.setText(ResourceHelper.getString("pay_phone_num_50"));
    // setTextSize with a plain number uses scaled sp units, as do the other text sizes in this
    // method.
    tv_phonenum_notice.setTextSize(16);
    tv_phonenum_notice.setTextColor(Color.parseColor("#575757"));
    LinearLayout.LayoutParams tv_pn_params = new LinearLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    
    // Side margins come from dip2px(35) on large screens and dip2px(10) otherwise; dip2px(10) is
    // also the top gap between form rows.
    int large_margin=DensityUtil.dip2px(35,activity);
    int small_margin=DensityUtil.dip2px(10,activity);
    // Both branches add the view and differ only in margins; the flag is read while building, so a
    // tree that is already built keeps its margins if the flag changes later.
    if(ScreenConfig.isLargeScreen){
    	tv_pn_params.setMargins(large_margin, small_margin, large_margin, 0);
    	scLayout.addView(tv_phonenum_notice,tv_pn_params);
    }else{
    	tv_pn_params.setMargins(small_margin, small_margin, small_margin, 0);
    	scLayout.addView(tv_phonenum_notice,tv_pn_params);
    }
    
    

    // The input box takes its background from getInputBackground; the label and the password field
    // sit inside it.
    LinearLayout set_account = new LinearLayout(activity);
    ResourceHelper.init(activity);
    set_account.setId(ResourceHelper.getId("set_account"));
    set_account.setOrientation(LinearLayout.VERTICAL);
  	set_account.setBackgroundDrawable(BackgroundDrawables.getInputBackground(activity));
    LinearLayout.LayoutParams set_account_params = new LinearLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    if(ScreenConfig.isLargeScreen){
        set_account_params.setMargins(large_margin, small_margin, large_margin, 0);
        scLayout.addView(set_account,set_account_params);
    }else{
		set_account_params.setMargins(small_margin, small_margin,
        		small_margin, 0);
        scLayout.addView(set_account,set_account_params);
    }
    
    
    // This row puts the label on the left and the edit field in the leftover width; small_space,
    // from dip2px(5), indents the row.
    LinearLayout passwd_ll = new LinearLayout(activity); //输入密码和密码提示
    passwd_ll.setOrientation(LinearLayout.HORIZONTAL);
    int small_space=DensityUtil.dip2px(5,activity);
    passwd_ll.setPadding(small_space, 0, 0, 0);
    set_account.addView(passwd_ll,new LinearLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    
    
    TextView tv_reset_password = new TextView(activity);
    ResourceHelper.init(activity);
    tv_reset_password.setText(ResourceHelper.getString("pay_reset_password_50"));
    tv_reset_password.setTextSize(17);
    tv_reset_password.setTextColor(Color.parseColor("#575757"));
    // The label wraps its text, so the field after it gets the remaining width.
    passwd_ll.addView(tv_reset_password,new LinearLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    
    // Built with a null AttributeSet, so every property is set in code below; the id lets code
    // find the field on the returned root with findViewById(ResourceHelper.getId("pay_pwd")).
    MyEditText mEt=new MyEditText(activity,null);
    ResourceHelper.init(activity);
    mEt.setId(ResourceHelper.getId("pay_pwd"));
    mEt.setTextSize(16);
    mEt.setTextColor(Color.parseColor("#000000"));
    // Transparent, so the input box behind it provides the visible background.
    mEt.setBackgroundColor(Color.parseColor("#00000000")); //透明色
    ResourceHelper.init(activity);
    mEt.setHint(ResourceHelper.getString("pay_account_password_hint_50"));
    mEt.setSingleLine(true);
    mEt.setHintTextColor(Color.parseColor("#a9a9a9"));
    // Input is capped at 16 characters, and the filter also trims pasted text: a 20-character
    // paste into an empty field keeps the first 16.
    mEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
    // setKeyListener also takes the field's input type from the listener, so this call sets which
    // keys and keyboard the field accepts.
    mEt.setKeyListener(new PasswordKeyListener());
    LinearLayout.LayoutParams et_params = new LinearLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    et_params.setMargins(small_space, 0, 0, 0);
    passwd_ll.addView(mEt,et_params);
    
    // The checkbox row is a separate child of the scroll column, with side margins and no top
    // margin, so it sits right under the input box.
    RelativeLayout layout_check = new RelativeLayout(activity);
    ResourceHelper.init(activity);
    layout_check.setId(ResourceHelper.getId("check"));
    LinearLayout.LayoutParams layout_check_params = new LinearLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    if(ScreenConfig.isLargeScreen){
        layout_check_params.setMargins(large_margin, 0, large_margin, 0);
        scLayout.addView(layout_check,layout_check_params);
    }else{
      	layout_check_params.setMargins(small_margin, 0, small_margin, 0);
        scLayout.addView(layout_check,layout_check_params);
    }

    CheckBox checkbox = new CheckBox(activity); 
    ResourceHelper.init(activity);
    checkbox.setId(ResourceHelper.getId("display_pwd_check"));
    checkbox.setTextColor(Color.parseColor("#575757"));
    checkbox.setTextSize(16);
    ResourceHelper.init(activity);
    checkbox.setText(ResourceHelper.getString("pay_pwd_display_text"));
    // The checkbox starts checked and gets no listener here; its label comes from
    // pay_pwd_display_text.
    checkbox.setChecked(true);
    RelativeLayout.LayoutParams params_check = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    params_check.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
    layout_check.addView(checkbox,params_check);
    
    // Its id must match the one the scroll view's ABOVE rule was given; if they differ, the scroll
    // view has no lower bound and the form can run under the button.
    RelativeLayout bottom_info_hidden =new RelativeLayout(activity);
    bottom_info_hidden.setId(ResourceHelper.getId("bottom_info_hidden"));
      RelativeLayout.LayoutParams params_bottom_info = new RelativeLayout.LayoutParams(
      		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      params_bottom_info.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
          ResourceHelper.init(activity);
  // The bottom block keeps to the page's foot; the scroll view fills the space above it.
  params_bottom_info.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
  layout.addView(bottom_info_hidden,params_bottom_info);
    Button submitButton = new Button(activity);
    ResourceHelper.init(activity);
    submitButton.setId(ResourceHelper.getId("submit"));
    submitButton.setTextSize(20);
    ResourceHelper.init(activity);
    submitButton.setText(ResourceHelper.getString("pay_Retrieve_50"));
    submitButton.setTextColor(Color.parseColor("#cc6600"));
    // Padding uses dip2px(7); bottom_margin is dip2px(space_bottom / 10), and integer division
    // turns 20 into 2, so the value passed is 2.
    int padding=DensityUtil.dip2px(7,activity);
    int bottom_margin=DensityUtil.dip2px(space_bottom/10,activity);

   

    submitButton.setPadding(padding, padding, padding, padding);
    submitButton.setBackgroundDrawable(BackgroundDrawables.getButtonBackground(activity));
    RelativeLayout.LayoutParams submitButton_params = new RelativeLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    // On large screens the button's bottom gap is bottom_margin; on other screens it is
    // small_margin.
    if(ScreenConfig.isLargeScreen){
    	submitButton_params.setMargins(large_margin, 0, large_margin, bottom_margin);
    	bottom_info_hidden.addView(submitButton,submitButton_params);
    }else{
    	submitButton_params.setMargins(small_margin, 0, small_margin, small_margin);
    	bottom_info_hidden.addView(submitButton,submitButton_params);
    }
    
    

    // Rows in the bottom block chain downward through BELOW rules: submit, then contact, then the
    // email pair, then the phone pair.
    TextView contact = new TextView(activity);
    ResourceHelper.init(activity);
    contact.setId(ResourceHelper.getId("contact"));
    ResourceHelper.init(activity);
    contact.setText(ResourceHelper.getString("pay_contact_warn_50"));
    contact.setTextSize(17);
    contact.setTextColor(Color.parseColor("#575757"));
    RelativeLayout.LayoutParams params_contact = new RelativeLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    if(ScreenConfig.isLargeScreen){
    	params_contact.setMargins(large_margin, 0, large_margin, bottom_margin);
        ResourceHelper.init(activity);
        params_contact.addRule(RelativeLayout.BELOW, ResourceHelper.getId("submit"));
        bottom_info_hidden.addView(contact,params_contact);
    }else{
    	params_contact.setMargins(small_margin, 0, small_margin, bottom_margin);
        ResourceHelper.init(activity);
        params_contact.addRule(RelativeLayout.BELOW, ResourceHelper.getId("submit"));
        bottom_info_hidden.addView(contact,params_contact);
    }
    
    

    // email_warn wraps its width so that the email text can sit to its right on the same row; its
    // right margin, small_space, separates the two.
    TextView email_warn=new TextView(activity);
    ResourceHelper.init(activity);
    email_warn.setId(ResourceHelper.getId("email_warn"));
    ResourceHelper.init(activity);
    email_warn.setText(ResourceHelper.getString("pay_email_warn_50"));
    email_warn.setTextSize(16);
    email_warn.setTextColor(Color.parseColor("#a9a9a9"));
    RelativeLayout.LayoutParams params_email_warn = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    if(ScreenConfig.isLargeScreen){
    	params_email_warn.setMargins(large_margin, 0, small_space, bottom_margin);
        ResourceHelper.init(activity);
        params_email_warn.addRule(RelativeLayout.BELOW, ResourceHelper.getId("contact"));
        bottom_info_hidden.addView(email_warn,params_email_warn);
    }else{
    	params_email_warn.setMargins(small_margin, 0, small_space, bottom_margin);
        ResourceHelper.init(activity);
        params_email_warn.addRule(RelativeLayout.BELOW, ResourceHelper.getId("contact"));
        bottom_info_hidden.addView(email_warn,params_email_warn);
    }
    
    

    // Placed BELOW contact and RIGHT_OF email_warn, so it shares email_warn's row and fills the
    // remaining width.
    TextView email=new TextView(activity);
    ResourceHelper.init(activity);
    email.setId(ResourceHelper.getId("email"));
    ResourceHelper.init(activity);
    email.setText(ResourceHelper.getString("pay_email_default_warn_50"));
    email.setTextSize(16);
    email.setTextColor(Color.parseColor("#a9a9a9"));
    RelativeLayout.LayoutParams params_email = new RelativeLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params_email.setMargins(small_space, 0, 0, bottom_margin);
    ResourceHelper.init(activity);
    params_email.addRule(RelativeLayout.BELOW, ResourceHelper.getId("contact"));
    ResourceHelper.init(activity);
    params_email.addRule(RelativeLayout.RIGHT_OF, ResourceHelper.getId("email_warn"));
    bottom_info_hidden.addView(email,params_email);
    
    
    // The phone pair repeats the email pattern one row lower, anchored BELOW email_warn.
    TextView phone_warn=new TextView(activity);
    ResourceHelper.init(activity);
    phone_warn.setId(ResourceHelper.getId("phone_warn"));
    ResourceHelper.init(activity);
    phone_warn.setText(ResourceHelper.getString("pay_phone_warn_50"));
    phone_warn.setTextSize(16);
    phone_warn.setTextColor(Color.parseColor("#a9a9a9"));
    RelativeLayout.LayoutParams params_phone_warn = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    if(ScreenConfig.isLargeScreen){
    	params_phone_warn.setMargins(large_margin, 0, small_space, bottom_margin);
        ResourceHelper.init(activity);
        params_phone_warn.addRule(RelativeLayout.BELOW, ResourceHelper.getId("email_warn"));
        bottom_info_hidden.addView(phone_warn,params_phone_warn);
    }else{
    	params_phone_warn.setMargins(small_margin, 0, small_space, bottom_margin);
        ResourceHelper.init(activity);
        params_phone_warn.addRule(RelativeLayout.BELOW, ResourceHelper.getId("email_warn"));
        bottom_info_hidden.addView(phone_warn,params_phone_warn);
    }

    
    

    // setLinkTextColor colors only link spans, so it has an effect only if the string resource
    // holds such spans; setClickable lets the text take touches even though no listener is set
    // here.
    TextView phone=new TextView(activity);
    ResourceHelper.init(activity);
    phone.setId(ResourceHelper.getId("phone"));
    ResourceHelper.init(activity);
    phone.setText(ResourceHelper.getString("pay_phone_default_warn_50"));
    phone.setTextSize(16);
    phone.setTextColor(Color.parseColor("#a9a9a9"));
    phone.setClickable(true);
    phone.setLinkTextColor(Color.parseColor("#0066cc"));
    RelativeLayout.LayoutParams params_phone = new RelativeLayout.LayoutParams(
    		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Unlike the email text, the phone text has no bottom margin, so only the block's own edge
    // sits below it.
    params_phone.setMargins(small_space, 0, 0, 0);
    ResourceHelper.init(activity);
    params_phone.addRule(RelativeLayout.BELOW, ResourceHelper.getId("email_warn"));
    ResourceHelper.init(activity);
    params_phone.addRule(RelativeLayout.RIGHT_OF, ResourceHelper.getId("phone_warn"));
    bottom_info_hidden.addView(phone,params_phone);

    // Only the root is returned; callers reach inner views through their ResourceHelper ids, such
    // as submit, pay_pwd and display_pwd_check.
    return layout;
	}
	

}
