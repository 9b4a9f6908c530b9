/*
 * Form screen for registering an outlet: typed fields plus up to four photos, sent to a server as
 * one form post. Each photo button opens a dialog offering a gallery pick (request 1) or a camera
 * capture (request 2) and records which slot, "1" to "4", the result is for. onActivityResult
 * finds the image's media-store row, and processImage turns its thumbnail into Base64 text kept in
 * a static slot. The save menu item checks the required fields and photos, then
 * sendToserverByAsync runs postData off the main thread and clears the form when the reply starts
 * with code 200.
 */
package com.bellara.paywellsalesofficer;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

/**
 * Views are bound in initialize, which must run before any method here that touches them.
 */
public class EntryActivity extends Activity{
	
	/**
	 * edtBrand and edtmodel are optional on save and keep their text after clearAll, while the
	 * other fields but edtID are emptied.
	 */
	EditText edtID,edtImei,edtImei2,edtBrand,edtmodel,edtOutletName,edtAddress,edtThana,edtDistrict,edtPostCode,edtMobileNo,edtEmail,edtOwnerName,edtTINNo;
	Button butn_browse_outlet,butn_browse_NID,butn_browse_Owner,butn_browse_TIN;
	
	/**
	 * Each label reads "Selected" while its matching image slot is non-empty and is blank
	 * otherwise.
	 */
	TextView txtVwConfirm1_outlet,txtVwConfirm2_NID,txtVwConfirm3_owner,txtVwConfirm4_TIN;
	
	/**
	 * Holds the cursor of the latest image result only between its query and its close in
	 * onActivityResult.
	 */
	Cursor mCursor;
	/**
	 * These are static, so their values are shared by every instance of this activity and outlive
	 * a recreated activity. clearAll resets them to empty strings, and so does initialize for a
	 * new form, but not for a recreated one.
	 */
	static String str_img_Outlet,str_img_NID,str_img_owner,str_img_TIN;
	
	TelephonyInfo telephonyInfo;	
	
	/**
	 * Opened once in onCreate; processImage writes each encoded photo through this same preference
	 * file.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	/**
	 * strBuild keeps the most recent wrapped image text, which processImage copies into one slot.
	 */
	String str_pref_name,str_pref_pass,strBuild;

	/**
	 * Comes from the "UsrID" intent extra, is shown in edtID and is sent as the "pin" field.
	 */
	String userId_received;
	private MenuItem menuItem;
	private static final int toast_time = 3000;
	
	TextView txt_title22;
	
	/**
	 * The sales.server system property is read once, when the class loads; without it the built-in
	 * default base is used, and the request path is always appended.
	 */
	private static final String lnk = System.getProperty("sales.server", "https://www.service.example") + "/crs3291/android/sales_manager/addRequest_info.php";
	private final HttpClient httpclient = new DefaultHttpClient();
	@SuppressWarnings("deprecation")
	final HttpParams params = httpclient.getParams();
	
	/**
	 * "1" outlet, "2" NID, "3" owner, "4" TIN; "" means no photo request is pending. Set by the
	 * dialog buttons and read by processImage.
	 */
	private  String str_which_btn_selected;
	/**
	 * The new media-store picture that the camera is asked to save its photo into.
	 */
	private Uri capturedImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entry);
		
		pref = getApplicationContext().getSharedPreferences("MyPaywellSalesPref",MODE_PRIVATE); 
		
		str_pref_name = pref.getString("user", null);
		str_pref_pass = pref.getString("pass", null);
		
		telephonyInfo = TelephonyInfo.getInstance(this);
		
		ActionBar actionBar = getActionBar(); 
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5AAC40"))); 
        actionBar.setDisplayHomeAsUpEnabled(true);
        // This call replaces the whole option mask, so it names the home-as-up flag set on the
        // line before as well.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE
                | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        
        // Must run before the next two lines, since it binds edtID.
        initialize(savedInstanceState);
		userId_received = getIntent().getStringExtra("UsrID");
		edtID.setText(userId_received);
	}
	/**
	 * Binds every view, restores the pending image request on recreation and decides whether the
	 * static photo slots survive.
	 */
	private void initialize(Bundle savedInstanceState) 
	{
		
		edtID = (EditText) findViewById(R.id.etID);
		
		edtImei = (EditText) findViewById(R.id.etImei);
		edtImei2 = (EditText) findViewById(R.id.etImei2);
		edtBrand = (EditText) findViewById(R.id.etBrand);
		edtmodel = (EditText) findViewById(R.id.etmodel);
		
		edtOutletName = (EditText) findViewById(R.id.etOutletName);
		edtAddress = (EditText) findViewById(R.id.etAddress);
		edtThana = (EditText) findViewById(R.id.etThana);
		edtDistrict = (EditText) findViewById(R.id.etDistrict);
		edtPostCode = (EditText) findViewById(R.id.etPostCode);
		
		edtMobileNo = (EditText) findViewById(R.id.etMobileNo);
		edtEmail = (EditText) findViewById(R.id.etEmail);
		
		edtOwnerName = (EditText) findViewById(R.id.etOwnName);
		edtTINNo = (EditText) findViewById(R.id.etTINNo);
		
		butn_browse_outlet = (Button) findViewById(R.id.btnImg_outlet);
		butn_browse_NID = (Button) findViewById(R.id.btnImgNID);
		butn_browse_Owner = (Button) findViewById(R.id.btnImgOwner);
		butn_browse_TIN = (Button) findViewById(R.id.btnImg_TIN);
		
		txtVwConfirm1_outlet = (TextView) findViewById(R.id.txtVwConfirm1_outlet);
		txtVwConfirm2_NID = (TextView) findViewById(R.id.txtVwConfirm2_NID);
		txtVwConfirm3_owner = (TextView) findViewById(R.id.txtVwConfirm3_owner);
		txtVwConfirm4_TIN = (TextView) findViewById(R.id.txtVwConfirm4_TIN);
		
		// Defaults to "" so processImage's equals checks never see null on a fresh form.
		str_which_btn_selected = "";
		if (savedInstanceState != null)
		{
			// A recreated form still waits for the image result that the one before it asked for
			str_which_btn_selected = savedInstanceState.getString("str_which_btn_selected");
			capturedImage = savedInstanceState.getParcelable("capturedImage");
		}
		// The photos chosen so far are kept when the form is recreated
		if (savedInstanceState == null || str_img_Outlet == null)
		{
			str_img_owner = "";str_img_NID = "";str_img_Outlet = "";str_img_TIN = "";
		}
		// Redraws the labels from the slots, so a recreated form shows photos already chosen.
		txtVwConfirm1_outlet.setText(str_img_Outlet.length() > 0 ? "Selected" : "");
		txtVwConfirm2_NID.setText(str_img_NID.length() > 0 ? "Selected" : "");
		txtVwConfirm3_owner.setText(str_img_owner.length() > 0 ? "Selected" : "");
		txtVwConfirm4_TIN.setText(str_img_TIN.length() > 0 ? "Selected" : "");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("str_which_btn_selected", str_which_btn_selected);
		outState.putParcelable("capturedImage", capturedImage);
	}
	/**
	 * Called after a successful save. The four slots become "", so the next save again demands
	 * fresh outlet and NID photos; the preference copies written by processImage stay as they
	 * were.
	 */
	private void clearAll()
	{
		// Re-binding keeps the ID field's text, so the same ID is sent with the next entry.
		edtID = (EditText) findViewById(R.id.etID);
		
		edtImei.setText("");
		edtImei2.setText("");
		
		edtOutletName.setText("");
		edtAddress.setText("");
		edtThana.setText("");
		edtDistrict.setText("");
		edtPostCode.setText("");
		
		edtMobileNo.setText("");
		edtEmail.setText("");
		
		edtOwnerName.setText("");
		edtTINNo.setText("");
		
		txtVwConfirm1_outlet.setText("");
		txtVwConfirm2_NID.setText("");
		txtVwConfirm3_owner.setText("");
		txtVwConfirm4_TIN.setText("");
		
		str_which_btn_selected = "";
		str_img_owner = "";str_img_NID = "";str_img_Outlet = "";str_img_TIN = "";
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.mymenurefresh, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case android.R.id.home: 
				onBackPressed();
				return true;
				
            case R.id.menu_save:
            	menuItem = item;
            	
            	//------------finally sending to server--------------------------
					if(edtImei.getText().toString().trim().length() == 0 || 
						edtOutletName.getText().toString().trim().length() == 0 ||
						edtAddress.getText().toString().trim().length() == 0 ||
						edtDistrict.getText().toString().trim().length() == 0 ||
						edtThana.getText().toString().trim().length() == 0 ||
						edtPostCode.getText().toString().trim().length() == 0 ||
						edtMobileNo.getText().toString().trim().length() == 0 ||
						edtOwnerName.getText().toString().trim().length() == 0)	
					{
						Toast.makeText(EntryActivity.this, "Please fillup all fields", toast_time).show();
					}
					else if(str_img_Outlet.trim().length() == 0 || str_img_NID.trim().length() == 0)
					{
						Toast.makeText(EntryActivity.this, "Outlet & NID photo needs to be added", toast_time).show();
					}
					else
					{
						
						// The order of these values is the index order postData maps to field
						// names: index 7 is district and 8 is thana, though the form reads thana
						// first. Changing one side without the other sends values under the wrong
						// names.
						String s1_id = edtID.getText().toString();
						
						String s2_Imei = edtImei.getText().toString();
						String s2_Imei2 = edtImei2.getText().toString();
						String s3_Brand = edtBrand.getText().toString();
						String s4_Model = edtmodel.getText().toString();
						
						String s5_OutletNm = edtOutletName.getText().toString();
						String s6_Address = edtAddress.getText().toString();
						String s7_Dist = edtDistrict.getText().toString();
						String s8_Thana = edtThana.getText().toString();
						String s9_PostCode = edtPostCode.getText().toString();
						
						String s10_Mobile = edtMobileNo.getText().toString();
						String s11_Email = edtEmail.getText().toString();
						
						String s12_Name = edtOwnerName.getText().toString();
						String s13_TinNo = edtTINNo.getText().toString();
						
						String s14_imgOwner = str_img_owner;
						String s15_imgNID = str_img_NID;
						String s16_imgOutlet = str_img_Outlet;
						String s17_imgTin = str_img_TIN;
						
						// A new task each time, since an AsyncTask instance may execute only once.
						new sendToserverByAsync().execute(s1_id,s2_Imei,s2_Imei2,s3_Brand,s4_Model,
								s5_OutletNm,s6_Address,s7_Dist,s8_Thana,s9_PostCode,
								s10_Mobile,s11_Email,
								s12_Name,s13_TinNo,
								s14_imgOwner,s15_imgNID,s16_imgOutlet,s17_imgTin
								);
					}
					return true;
					
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Takes a View, as a click handler does. Each of the four browse methods differs only in
	 * layout, title, button ids and the slot code it records.
	 */
	public void func_browseimg_outlet(View v)
	{
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_layout_1);
		dialog.setTitle("Choose image for Outlet");
		Button btnFile = (Button) dialog.findViewById(R.id.buttonFile1);
		btnFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(Intent.ACTION_PICK,	MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The slot code is set after the request starts; that is still in time, because
				// the result is delivered on the main thread after this handler returns.
				startActivityForResult(intent, 1);
				str_which_btn_selected = "1";
				dialog.cancel();
			}
		});
		Button btnCamera = (Button) dialog.findViewById(R.id.buttonCamera1);
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);		
				// The camera saves its photo into a new media-store picture, which
				// onActivityResult reads back.
				capturedImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				it.putExtra(MediaStore.EXTRA_OUTPUT, capturedImage);
				// Request 2 tells onActivityResult to read capturedImage instead of the returned
				// intent, which the camera may leave without data when given an output target.
				startActivityForResult(it, 2);
				str_which_btn_selected = "1";
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	/**
	 * Same flow as the outlet dialog, recording slot "2".
	 */
	public void func_browseimg_NID(View v)
	{
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_layout_2);
		dialog.setTitle("Choose image for National ID");
		Button btnFile = (Button) dialog.findViewById(R.id.buttonFile2);
		btnFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(Intent.ACTION_PICK,	MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 1);
				str_which_btn_selected = "2";
				dialog.cancel();
			}
		});
		Button btnCamera = (Button) dialog.findViewById(R.id.buttonCamera2);
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);		
				capturedImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				it.putExtra(MediaStore.EXTRA_OUTPUT, capturedImage);
				startActivityForResult(it, 2);
				str_which_btn_selected = "2";
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	/**
	 * Same flow as the outlet dialog, recording slot "3".
	 */
	public void func_browseimg_owner(View v)
	{
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_layout_3);
		dialog.setTitle("Choose image for Owner");
		Button btnFile = (Button) dialog.findViewById(R.id.buttonFile3);
		btnFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(Intent.ACTION_PICK,	MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 1);
				str_which_btn_selected = "3";
				dialog.cancel();
			}
		});
		Button btnCamera = (Button) dialog.findViewById(R.id.buttonCamera3);
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);		
				capturedImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				it.putExtra(MediaStore.EXTRA_OUTPUT, capturedImage);
				startActivityForResult(it, 2);
				str_which_btn_selected = "3";
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	/**
	 * Same flow as the outlet dialog, recording slot "4", which is sent as image_of_tin.
	 */
	public void func_browseimg_TIN(View v)
	{
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_layout_4);
		dialog.setTitle("Choose image for Trade License");
		Button btnFile = (Button) dialog.findViewById(R.id.buttonFile4);
		btnFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(Intent.ACTION_PICK,	MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 1);
				str_which_btn_selected = "4";
				dialog.cancel();
			}
		});
		Button btnCamera = (Button) dialog.findViewById(R.id.buttonCamera4);
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);		
				capturedImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				it.putExtra(MediaStore.EXTRA_OUTPUT, capturedImage);
				startActivityForResult(it, 2);
				str_which_btn_selected = "4";
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode,int resultCode, Intent data) 
	{
		
		Log.v("resultCode", "="+resultCode);
		// Only an OK result reads an image; a cancelled gallery pick leaves every slot unchanged.
		if (resultCode == Activity.RESULT_OK)
		{
			// Cleared so a result with another request code cannot reuse a cursor from an earlier
			// call.
			mCursor = null;
			if (requestCode == 1) 
			{
				// The picked item's content address; only its _ID is queried, since processImage
				// reads column 0.
				Uri selectedImage = data.getData();
				
				mCursor = getContentResolver().query(selectedImage,
						new String[] {
								MediaStore.Images.ImageColumns._ID },
						null, null, null);
				
			} 
			else if (requestCode == 2) 
			{
				// the picture that the camera saved its photo into
				mCursor = getContentResolver()
						.query(capturedImage,
								new String[] {
										MediaStore.Images.ImageColumns._ID,
										MediaStore.Images.ImageColumns.DATE_TAKEN },
								null, null,
								MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
			}
			
			// A null cursor, or a request code other than 1 or 2, skips processing.
			if (mCursor != null)
			{
				processImage(false,mCursor);
				mCursor.close();
			}
	
		} 
		else if (requestCode == 2)
		{
			// a cancelled capture leaves no empty picture behind
			getContentResolver().delete(capturedImage, null, null);
		}
		
	}

	/**
	 * Takes the first row's _ID, fetches the matching media-store mini thumbnail, shrinks it, and
	 * stores it as wrapped Base64 text in the slot named by str_which_btn_selected. It also closes
	 * the cursor it is given. Without a row or a readable image the slot keeps what it had.
	 */
	private void processImage(boolean fromGallery,Cursor cursor) 
	{
		// Column 0 is _ID in both queries, so the same code serves gallery and camera results.
		Uri newuri = null;
		if (cursor.moveToFirst()) 
		{
			int imageId =cursor.getInt(0); // _ID
			
			// The ID is written into a media content address and parsed back below; for ID 42 the
			// parse yields 42 again, which is the ID the thumbnail call needs.
			String uristringpic = "content://media/external/images/media/"+ imageId;
			newuri = Uri.parse(uristringpic);
		}
		cursor.close();
		if (newuri == null)
		{
			return;
		}
		long selectedImageId = ContentUris.parseId(newuri);
		// The media store's mini thumbnail, not the full photo; null when none can be produced,
		// and then the slot is left as it was.
		Bitmap bm = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), selectedImageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
		if (bm == null)
		{
			return;
		}
		
		
		//----------------bitmap resized--------------------------------------------------------------------------
		Bitmap bm_reduced = Bitmap.createScaledBitmap(bm,300, 200, true); 
		
		// The thumbnail was scaled to exactly 300 by 200 regardless of its shape, so a portrait
		// image comes out stretched.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();             
		// PNG is lossless, so the quality argument 0 has no effect on the output.
		bm_reduced.compress(Bitmap.CompressFormat.PNG, 0, bos);
		byte[] bitmapdata = bos.toByteArray();
		
		// DEFAULT breaks the Base64 text into lines; the next line strips those breaks so the
		// value is one unbroken string.
		String encodedImage = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
		encodedImage = encodedImage.replaceAll("[\n\r]", "");
		strBuild = "xxCloud"+encodedImage+"xxCloud";// xxCloud wraps the encoded image
		
		// Picks the slot from the code saved when the request began; an unknown code only logs and
		// drops the image.
		if(str_which_btn_selected.equals("1"))
		{
			Log.v("trackbtn=", str_which_btn_selected);
			str_img_Outlet = strBuild;
			txtVwConfirm1_outlet.setText("Selected");
			Log.d("myTag", str_img_Outlet);
			
			// Committed at once under per-slot keys whose spelling varies ("str_img_outlet",
			// "str_img_Owner"); anything reading them must use these exact keys.
			editor = pref.edit();
			editor.putString("str_img_outlet", str_img_Outlet);
			editor.commit();
		}
		else if(str_which_btn_selected.equals("2"))
		{
			Log.v("trackbtn=", str_which_btn_selected);
			str_img_NID = strBuild;
			txtVwConfirm2_NID.setText("Selected");
			editor = pref.edit();
			editor.putString("str_img_NID", str_img_NID);
			editor.commit();
		}
		else if(str_which_btn_selected.equals("3"))
		{
			Log.v("trackbtn=", str_which_btn_selected);
			str_img_owner = strBuild;
			txtVwConfirm3_owner.setText("Selected");
			editor = pref.edit();
			editor.putString("str_img_Owner", str_img_owner);
			editor.commit();
		}
		else if(str_which_btn_selected.equals("4"))
		{
			Log.v("trackbtn=", str_which_btn_selected);
			str_img_TIN = strBuild;
			txtVwConfirm4_TIN.setText("Selected");
			editor = pref.edit();
			editor.putString("str_img_TIN", str_img_TIN);
			editor.commit();
		}
		else
		{
			Log.v("trackbtn=", "Nothing");
		}
		//------------------------------------------------------------------------------------------------
	}
	
	/**
	 * Runs on the background thread. Sends the eighteen values as a UTF-8 form post and returns
	 * the whole reply as one string.
	 */
	public String postData(String[] valueIWantToSend) 
	{
		// A fresh client per call; the finally block shuts it down even after the successful
		// return.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(lnk);
		String origresponseText = "";
		try {
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Each index must match the order built in onOptionsItemSelected.
			nameValuePairs.add(new BasicNameValuePair("pin", valueIWantToSend[0]));
			nameValuePairs.add(new BasicNameValuePair("imei", valueIWantToSend[1]));
			nameValuePairs.add(new BasicNameValuePair("imei1", valueIWantToSend[2]));
			nameValuePairs.add(new BasicNameValuePair("brand_name", valueIWantToSend[3]));
			nameValuePairs.add(new BasicNameValuePair("Model_no", valueIWantToSend[4]));
			nameValuePairs.add(new BasicNameValuePair("name_of_outlet", valueIWantToSend[5]));
			nameValuePairs.add(new BasicNameValuePair("outlet_address", valueIWantToSend[6]));
			nameValuePairs.add(new BasicNameValuePair("district", valueIWantToSend[7]));
			nameValuePairs.add(new BasicNameValuePair("thana", valueIWantToSend[8]));
			nameValuePairs.add(new BasicNameValuePair("post_code", valueIWantToSend[9]));
			nameValuePairs.add(new BasicNameValuePair("mobile", valueIWantToSend[10]));
			nameValuePairs.add(new BasicNameValuePair("email", valueIWantToSend[11]));
			nameValuePairs.add(new BasicNameValuePair("name", valueIWantToSend[12]));
			nameValuePairs.add(new BasicNameValuePair("tin_no", valueIWantToSend[13]));
			nameValuePairs.add(new BasicNameValuePair("image_of_owner", valueIWantToSend[14]));
			nameValuePairs.add(new BasicNameValuePair("image_of_NID", valueIWantToSend[15]));
			nameValuePairs.add(new BasicNameValuePair("image_of_outlet", valueIWantToSend[16]));
			nameValuePairs.add(new BasicNameValuePair("image_of_tin", valueIWantToSend[17]));
			
			// UTF-8, so that text in any script reaches the server as typed
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			InputStream inputStream = response.getEntity().getContent();
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder stringBuilder = new StringBuilder();
			String bufferedStrChunk = null;
			
			// readLine drops line ends, so a reply of "200@ok" followed by a newline becomes
			// "200@ok".
			while((bufferedStrChunk = bufferedReader.readLine()) != null)
			{
				stringBuilder.append(bufferedStrChunk);
			}
			origresponseText = stringBuilder.toString();
			
			return origresponseText;

		} catch (ClientProtocolException cpe) {
		} catch (IOException ioe) {
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		// This is reached only after a caught exception, so the caller gets "". onPostExecute then
		// finds no "@" and asks the user to try again.
		return origresponseText;
	}
	/**
	 * Inner class, so it can call the activity's postData and clearAll; onPreExecute and
	 * onPostExecute run on the main thread, doInBackground off it.
	 */
	private class sendToserverByAsync extends AsyncTask<String, Integer, String> 
	{
		private ProgressDialog loadingDialog;

		@Override
		protected void onPreExecute() 
		{
			loadingDialog = new ProgressDialog(EntryActivity.this);
			// Cancelable, so the user can close the dialog with back; the request still runs and
			// onPostExecute still reports its result.
			loadingDialog.setCancelable(true);
			loadingDialog.setTitle("Please Wait");
			loadingDialog.setMessage("Verifying account...");
			loadingDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			return postData(params);
		}

		@Override
		protected void onPostExecute(String result) 
		{
			String splitedArray[];
			int lenArray = 0;
			String responseCode = "";
			try 
			{
				// The reply is expected as "code@...". A reply without "@", or none, is a failure too.
				if (result != null && result.contains("@")) 
				{
					// Example: "200@Saved" splits into "200" and "Saved", code 200, success.
					// "200@" splits into just "200", since trailing empty parts are dropped, and
					// also succeeds. "500@Error" shows the retry toast with the full reply.
					splitedArray = result.split("@");
					lenArray = splitedArray.length;
					// Guards the read of index 0, as a split can yield no parts.
					if (splitedArray != null && lenArray > 0) 
					{
						responseCode = splitedArray[0];
						// Digits have no case, so this behaves as an exact comparison with "200".
						if (responseCode.equalsIgnoreCase("200")) 
						{
							loadingDialog.dismiss();
							Toast.makeText(EntryActivity.this, "Successfully saved", toast_time).show();
							clearAll();
						} 
						else 
						{
							loadingDialog.dismiss();
							Toast.makeText(EntryActivity.this, "Please try again :"+result, toast_time).show();
						}

					}
				}
				else
				{
					// Covers null and any reply without "@"; the toast shows the raw reply for
					// diagnosis.
					loadingDialog.dismiss();
					Toast.makeText(EntryActivity.this, "Please try again :"+result, toast_time).show();
				}
			} 
			catch (ArrayIndexOutOfBoundsException e) 
			{
				e.printStackTrace();
			}

		}

	}

}
