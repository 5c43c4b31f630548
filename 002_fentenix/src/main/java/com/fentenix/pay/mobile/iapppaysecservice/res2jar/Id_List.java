/*
 * Fixed view ids that pages and switch statements share. ResourceHelper.getId finds these by
 * reflection, so a field's name must equal the id name that is asked for.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

/**
 * View ids the SDK's screens share. They are compile-time constants so that switch cases can use
 * them, and ResourceHelper.getId hands out the same number for the same name.
 */
public interface Id_List {
	/**
	 * These values lie below the range that ResourceHelper counts up through for unlisted names,
	 * so a listed id and a generated one never collide.
	 */
	public static final int common_titlebar = 0x00e00001;
	public static final int IDS_title = 0x00e00002;
	public static final int t_title = 0x00e00003;
	public static final int ll_login_input_phone_layout = 0x00e00004;
	public static final int et_login_phone_number = 0x00e00005;
	public static final int btn_register = 0x00e00006;
	public static final int btn_register_cancle = 0x00e00007;
	public static final int cbx_agreement = 0x00e00008;
	public static final int tv_agreement = 0x00e00009;
	public static final int cbx_phone_show_password = 0x00e0000a;
	public static final int tv_phone_show_password = 0x00e0000b;
}
