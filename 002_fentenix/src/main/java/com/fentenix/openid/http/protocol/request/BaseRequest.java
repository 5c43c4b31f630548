package com.fentenix.openid.http.protocol.request;

import com.fentenix.openid.http.protocol.interfaze.GetHttpPostParams;
import com.fentenix.openid.http.protocol.interfaze.IHttpPostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shared request base: subclasses supply their own fields, and the client fields are appended to
 * them.
 */
public abstract class BaseRequest implements GetHttpPostParams, IHttpPostRequest, Serializable {

	protected List			params	= new ArrayList();
	
	public String				client_id	= "";
	public String				game_id		= "";
	public String				Aid 		= "";
	public String				client_secret	= "";

	@Override
	public List toHttpPostParams() {
		// params starts empty on each call and is replaced by the subclass list, so a subclass that
		// adds to params itself doesn't send the fields of an earlier call again.
		params=new ArrayList();
		params=getHttpPostParams();
		// Client fields go after the subclass fields and are always sent, even when empty.
		params.add(new BasicNameValuePair("client_id", client_id));
		params.add(new BasicNameValuePair("game_id", game_id));
		params.add(new BasicNameValuePair("Aid", Aid));
		params.add(new BasicNameValuePair("client_secret", client_secret));
		return params;
	}
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder();
		List<NameValuePair> ps=this.params;
		for(NameValuePair p:ps){
			sb.append(p.getName()).append("-").append(p.getValue());
		}
		return sb.toString();
	}
}
