/*
 * Handles the login screen: it reads a user name and password, sends them as URL-encoded query
 * parameters in an HTTP GET on a background task, and reads the plain-text reply. On a reply whose
 * first "@"-separated token is "200Successful", it stores the user name in shared preferences and
 * opens EntryActivity with the returned id. Any other reply, or none, shows a toast. The view
 * fields and the preferences are set in onCreate, so func_login must only run after it.
 */
package com.bellara.paywellsalesofficer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoginActivity extends Activity {

	EditText txtVwName;
	EditText txtVwPass;

	/**
	 * Ends in "?" so func_login can append the query directly; the server base comes from the
	 * "sales.server" system property when set, otherwise from the fixed default.
	 */
	private static final String lnk = System.getProperty("sales.server", "https://www.api-host.example") + "/crs3291/android/sales_manager/sales_person_login.php?";

	String str_user;
	String str_pass;

	/**
	 * Filled from the second token of a successful reply and passed on as the "UsrID" extra.
	 */
	private String str_userId;

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		// The editor is only created on a successful login, from this preferences object.
		pref = getApplicationContext().getSharedPreferences("MyPaywellSalesPref", MODE_PRIVATE);
		
		txtVwName = (EditText) findViewById(R.id.txtVwName);
		txtVwPass = (EditText) findViewById(R.id.txtVwPass);
		
		createImgDir();

	}
	
	private void createImgDir()
    {
        boolean isImgDirCreated = false;
        String state = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted storage nothing
            // is created.
            if (state.equalsIgnoreCase("mounted")) {
                File mainDir = new File(AttributeHolder.IMG_PATH);
                if (!mainDir.exists())
                {
                    // File.mkdir creates only the last path segment, so it returns false when the
                    // parent is missing; it also logs false when the folder already exists.
                    isImgDirCreated = mainDir.mkdir();
                }
                Log.v("isImgDirCreated?",Boolean.toString(isImgDirCreated));
            }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void func_login(View v) {
		str_user = txtVwName.getText().toString();
		str_pass = txtVwPass.getText().toString();
		// doInBackground joins the three strings in order, so only the second part starts with
		// "&"; for example, user "a b" and pass "x&y" give "user_name=a+b&password=x%26y".
		new matchUser().execute(lnk, "user_name=" + encodeParam(str_user), "&password="
				+ encodeParam(str_pass));
	}

	// Query values are URL-encoded so characters like '&' or spaces stay inside the value
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private class matchUser extends AsyncTask<String, Integer, String> {

		private ProgressDialog loadingDialog;

		@Override
		protected void onPreExecute() {
			loadingDialog = new ProgressDialog(LoginActivity.this);
			// Cancelling only closes the dialog; the request keeps running and onPostExecute still
			// acts on its reply.
			loadingDialog.setCancelable(true);
			loadingDialog.setTitle("Please Wait");
			loadingDialog.setMessage("Verifying account...");
			loadingDialog.show();
		}
		

		@Override
		protected String doInBackground(String... params) {
			
			HttpGet request = new HttpGet(params[0] + params[1] + params[2]);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			HttpClient client = new DefaultHttpClient();
			// Stays null when the request fails or the server answers with an error status, which
			// onPostExecute treats as "Please try again".
			String responseTxt = null;

			try {
				responseTxt = client.execute(request, responseHandler);
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			// A new client is built for each request, so its connections are released here whether
			// or not the call succeeded.
			client.getConnectionManager().shutdown();
			
			return responseTxt;
		}

		@Override
		protected void onPostExecute(String result) {
			try{
				
				// A successful reply looks like "200Successful@17": the split gives
				// ["200Successful", "17"], and "17" becomes the user id.
				if (result!=null && result.contains("@")){					
					String[] splitedArray = result.split("@");
					if (splitedArray!=null && splitedArray.length>0){
						if (splitedArray[0].equalsIgnoreCase("200Successful")) {
							LoginActivity.this.str_userId = splitedArray[1];
							loadingDialog.dismiss();
							// Send data over Intent
							
							editor = pref.edit();
							
							editor.putString("user", str_user);
							editor.remove("pass");	// the password is not kept on the phone
							
							// commit writes synchronously, so the stored user name is saved before
							// EntryActivity starts.
							editor.commit();
							
							Intent myIntent = new Intent();
							myIntent.setClass(LoginActivity.this,
									EntryActivity.class);
							myIntent.putExtra("UsrID", str_userId);
	    					startActivity(myIntent);		//starting another activity
							
						}						 
						else {						
							
							loadingDialog.dismiss();
							// Reached when the reply contains "@" but its first token is some
							// other status.
							Toast.makeText(LoginActivity.this, "Please try with correct data.", 2000).show();							
						}
					}
				}
				else {
					// no reply (network or server error) or one without "@"
					loadingDialog.dismiss();
					Toast.makeText(LoginActivity.this, "Please try again.", 2000).show();
				}
			}catch (ArrayIndexOutOfBoundsException e){
				e.printStackTrace();
			}
		}

	}
}
