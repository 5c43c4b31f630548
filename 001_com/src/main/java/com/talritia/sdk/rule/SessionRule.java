/*
 * Logs app sessions in TalriTiaSession. startGame inserts a row and publishes its ID in
 * TalriTiaConfig.SessionID, which PaymentRule uses to tag payments. exitGame stamps the exit time
 * on the newest open row for the running version code. getSessions lists every session except the
 * current one. deleteLog removes rows. Each call opens and closes the database itself and swallows
 * errors.
 */
package com.talritia.sdk.rule;

import android.content.Context;
import android.database.Cursor;

import com.talritia.sdk.TalriTia;
import com.talritia.sdk.config.TalriTiaConfig;
import com.talritia.sdk.util.VersionHelper;

import java.util.ArrayList;

public class SessionRule extends DataBaseConfig {
	static SessionRule inStance = null;
	
	public SessionRule(Context ctx){
	   this.mCtx = ctx;	
	}
	
	public static SessionRule getInstance(){
		if (inStance == null){
			inStance = new SessionRule(TalriTia.getTalriTiaActivity());
		}
		return inStance;
	}
	
	
	/**
	 * exitTime starts as '' so that exitGame can find the open row. The ip is bound as a
	 * parameter, and a null ip is stored as "null".
	 */
	public void startGame(String ip){
		try {
			Open();
			db.execSQL("insert into "+DATABASE_Session_TABLENAME +" values(null,"+VersionHelper.getVersionCode()+",'"+GetDateTime()+"','',?)",
					new Object[] { String.valueOf(ip) });
			
			//获取会话id
        	Cursor c = db.rawQuery("select max(ID) from "+DATABASE_Session_TABLENAME, null);
        	// max(ID) is taken as the row just inserted. If anything fails, SessionID keeps its
        	// previous value.
        	if (c.moveToFirst()) {
				if (c.isAfterLast() == false){
					TalriTiaConfig.SessionID = c.getInt(0);
				}
        	}
        	c.close();
			 
		} catch (Exception ex) {
		} finally {
			Close();
		}
	}
		
	/**
	 * Clears sessions only; payment rows are kept.
	 */
	public void deleteLog(){
		try {
			Open();
			db.execSQL("delete from "+DATABASE_Session_TABLENAME);
		} catch (Exception ex) {
		} finally {
			Close();
		}
	}

	/**
	 * The two deletes run separately. If the second fails, the session row is already gone while
	 * its payments remain.
	 */
	public void deleteLog(int sessionID){
		try {
			Open();
			db.execSQL("delete from "+DATABASE_Session_TABLENAME+" where ID="+sessionID);
			db.execSQL("delete from "+DATABASE_Payment_TABLENAME+" where sessionID="+sessionID);
		} catch (Exception ex) {
		} finally {
			Close();
		}
	}
	
	public void exitGame(){
		try {
			
			//更新
        	Open();
        	int maxid = 0;
        	// With no row for this version, max(ID) is NULL and getInt gives 0. IDs start at 1, so
        	// the update then matches nothing.
        	Cursor c =db.rawQuery("select max(ID) from "+DATABASE_Session_TABLENAME+" where versionCode="+VersionHelper.getVersionCode(),null);
        	// max() yields a single row, so the first pass reads it and breaks.
        	while(c.moveToFirst()){
				if (c.isAfterLast()==false){
					maxid = c.getInt(0);
					break;
				}
        	}
			c.close();
        	// The exitTime='' condition means a second exitGame keeps the first recorded exit
        	// time.
        	db.execSQL("update "+DATABASE_Session_TABLENAME+" set exitTime='"+GetDateTime()+"' where versionCode="+VersionHelper.getVersionCode()+" and exitTime='' and ID="+maxid);
		 
		} catch (Exception ex) {
		} finally {
			Close();
		}		
	}
	
	public ArrayList<SessionInfo> getSessions(){
		ArrayList<SessionInfo> lstSessions = new ArrayList<SessionInfo>();
		try {
			
	        	 Open();
				// Leaves out the session in progress and lists the rest oldest first.
				Cursor c=db.rawQuery("select versionCode,startTime,exitTime,ip,ID from "+DATABASE_Session_TABLENAME+" where ID<>" +TalriTiaConfig.SessionID+" order by ID asc ", null);
		        if (c.moveToFirst()) {
					 while (c.isAfterLast()==false){
						 SessionInfo t = new SessionInfo();
						 t.versionCode = c.getInt(0);
						 t.startDateTime = c.getString(1);
						 t.endDateTime = c.getString(2);
						 // Removing ';' runs several joined addresses together into one string.
						 t.ip = c.getString(3).replace(";", "");
						 t.sessionID = c.getInt(4);
				 
						 lstSessions.add(t);
						 c.moveToNext();
					 }
				   }
				   c.close();

		} catch (Exception ex) {
		} finally {
			Close();
		}	
		return lstSessions;
	}
}
