/*
 * A response counts as success only when it is non-null and has a non-empty uid.
 */
package com.fentenix.openid.http;

import android.text.TextUtils;

import com.fentenix.openid.http.protocol.resp.BaseResponse;

public class ReturnUtils {
	
	public static boolean isReturnSuccess(BaseResponse br) {
		boolean isSuccess = false;
		if (br != null && !TextUtils.isEmpty(br.getUid())) {
			isSuccess = true;
		}
		return isSuccess;
	}

}
