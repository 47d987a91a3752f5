/*
 * Handles the broadcast this receiver gets. When the device is online, it reports the device
 * identifier, the package name and either the referrer extra or the intent action to a server with
 * an asynchronous GET. In every case it then passes the same intent on to the SponsorPay
 * advertiser receiver.
 */
package com.dorrara.android.cpi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrara.android.AsyncRequest;
import com.dorrara.android.Util;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Util.log("acme", "InstallReferrerReceiver");
        String action = intent.getAction();
        String referrer = null;
        Bundle extras = intent.getExtras();
        
        if(Util.isOnline(context)){			
			Bundle params = new Bundle();
	        params.putString("imei", Util.getIMEI(context));
	        // pkg_id
	        params.putString("package_id", 
	        		context.getApplicationContext().getPackageName());
	        // device information
	        params.putString("device", "android");
	        String url="";
	        // Both branches use the same URL; only the extra parameter differs: referrer for the
	        // Play install broadcast, action for any other intent.
	        if ( action.equals("com.android.vending.INSTALL_REFERRER") ){
	        	url = "https://referrer.sdk.example/referrer.php";
	            referrer = extras.getString("referrer");
	            params.putString("referrer", referrer);
	            
	            Util.log("acme", "Referrer is: "+ referrer);
	        } else {
	        	url = "https://referrer.sdk.example/referrer.php";
	        	params.putString("action", action);
	        	
	        	Util.log("acme", "Action is: "+ action);
	        }
	        
	        new AsyncRequest(url, Util.Method.get, params){
				@Override
				protected void onPostExecute(String res) {
					Util.log("acme", "SENT TO SERVER");
				}
			}
			.execute();
	        
		}
        
        // SponsorPay tracking
        com.sponsorpay.advertiser.InstallReferrerReceiver spInstallReferrerReceiver = 
        	new com.sponsorpay.advertiser.InstallReferrerReceiver();
        // Runs whether or not the device was online, so this tracking still happens when the
        // report above is skipped.
        spInstallReferrerReceiver.onReceive(context, intent);
    }
}
