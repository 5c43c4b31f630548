/*
 * Gathers device and app facts: screen size, today's date, the device's IPv4 addresses, manifest
 * meta-data, and apps not already listed in a given map. Every method except getLocalIpAddress and
 * GetDateString goes through TalriTia's activity, which must not be null.
 */
package com.talritia.sdk.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.talritia.sdk.TalriTia;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

/**
 *手机操作系统工具类
 */
public class OSUtil {
    //获得分辨率   
	public static String getScreenSize() { 
		DisplayMetrics dm = new DisplayMetrics();
		TalriTia.getTalriTiaActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); 
		// Width comes first in the current orientation, e.g. "1080*1920" on a portrait screen of
		// that size.
		return dm.widthPixels+"*"+dm.heightPixels; 
	} 

	public static String GetDateString(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date());
	}

	/**
	 * Collects every non-loopback 4-byte (IPv4) address across all interfaces, joined by ';'. Two
	 * addresses give "a;b" and none gives "". An exception returns what was gathered up to that
	 * point.
	 */
	public static String getLocalIpAddress() {
		String ipaddress = ""; 
		try { 
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) { 
				NetworkInterface intf = en.nextElement(); 
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) { 
					InetAddress inetAddress = enumIpAddr.nextElement(); 
					if (!inetAddress.isLoopbackAddress()&&(inetAddress.getAddress().length==4)) {
						if(!ipaddress.equals("")){
							ipaddress=ipaddress+";"+inetAddress.getHostAddress();
						}else{
							ipaddress=inetAddress.getHostAddress();
						}
					} 
					} 
				} 
			} catch (Exception ex) {
				return ipaddress;
			}
		return ipaddress; }

	public static String getApplicationMetaData(String androidname){
		String s="";
		//找不到对应的 key 时提示配置错误并返回 -1
		try{
			ApplicationInfo appInfo =TalriTia.getTalriTiaActivity().getPackageManager().getApplicationInfo( TalriTia.getTalriTiaActivity().getPackageName(), PackageManager.GET_META_DATA);
			// A missing key makes get return null, so toString throws and control goes to the
			// catch. Non-string meta-data comes back as its toString text.
			s=appInfo.metaData.get(androidname).toString();
		}catch(Exception e){
			// The toast is posted to the UI thread because this method may be called from another
			// thread.
			TalriTia.getTalriTiaActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(TalriTia.getTalriTiaActivity(), "未正确配置 TALRITIA_game_key,请检查", Toast.LENGTH_LONG).show();
				}
			});
			s="-1";
		}
		return s;
	}
	
	/**
	 * 获取新安装的应用
	 * @param hsOldApps
	 * @return
	 */
	public static HashMap<String,String> getNewApp(HashMap<String, String> hsOldApps)
	{
		HashMap<String,String> hsNewApp = new HashMap<String,String>();
		List<String> groups = new ArrayList<String>();
		
		PackageManager pm = TalriTia.getTalriTiaActivity().getPackageManager();
		// GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their data.
		List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	
		for(ApplicationInfo app:apps)
		{		
			// Non-system apps always qualify; system apps qualify only if they were updated.
			// Either way a package is added only when its name is not a key of hsOldApps. A null
			// map counts every app as new. Values are the apps' display labels.
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) <= 0){
				if(hsOldApps == null || !hsOldApps.containsKey(app.packageName))
				{
					hsNewApp.put(app.packageName, app.loadLabel(pm).toString());
				}
			}else if((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 ){
				if(hsOldApps == null || !hsOldApps.containsKey(app.packageName))
					hsNewApp.put(app.packageName, app.loadLabel(pm).toString());
			}
		}
		return hsNewApp;		
	}
}
