/*
 * Drives the sales-officer form with Robolectric. Each test opens EntryActivity with user id
 * "1001", fills photo slots through the gallery or camera dialog, then checks the encoded photo,
 * its stored copy and the slot's confirm text. Photos come from MediaStoreProvider, whose PNG
 * files the tests create. Saves go to SalesServer, whose requests list shows what the form sent.
 * The saves finish on a background task, so save() waits for the toast through
 * LoginActivityTest.idleUntil.
 */
package com.bellara.paywellsalesofficer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MediaStoreProvider;
import standin.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

	/**
	 * Every array here lists the slots as outlet, NID, owner, TIN; press and assertSlot look them
	 * up by one index, so index i must mean the same slot in each.
	 */
	private static final int[] BUTTONS = { R.id.btnImg_outlet, R.id.btnImgNID, R.id.btnImgOwner, R.id.btnImg_TIN };
	private static final int[] GALLERY = { R.id.buttonFile1, R.id.buttonFile2, R.id.buttonFile3, R.id.buttonFile4 };
	private static final int[] CAMERA = { R.id.buttonCamera1, R.id.buttonCamera2, R.id.buttonCamera3, R.id.buttonCamera4 };
	private static final int[] CONFIRMS = { R.id.txtVwConfirm1_outlet, R.id.txtVwConfirm2_NID, R.id.txtVwConfirm3_owner, R.id.txtVwConfirm4_TIN };
	/**
	 * Preference keys that the activity stores each slot's encoded photo under, compared with the
	 * static field of the same slot.
	 */
	private static final String[] KEYS = { "str_img_outlet", "str_img_NID", "str_img_Owner", "str_img_TIN" };
	/**
	 * One distinct color per slot, so a photo that lands in the wrong slot fails the pixel check.
	 */
	private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

	private SalesServer server;
	private ActivityController<EntryActivity> controller;
	private EntryActivity activity;

	@Before
	public void openForm() throws Exception {
		// start() returns the server already running if there is one, so its requests list can
		// hold entries from earlier tests; tests that count take the size first.
		server = SalesServer.start();
		// Registers the media provider under authority "media", so the gallery and camera URIs
		// resolve to its files.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// UsrID ends up as the form's ID field and as the pin sent on save.
		controller = Robolectric.buildActivity(EntryActivity.class, new Intent().putExtra("UsrID", "1001")).setup();
		activity = controller.get();
	}

	/**
	 * A 640x480 bitmap of one color; assertSlot expects it scaled to 300x200, and a one-color
	 * image keeps its color at the center pixel.
	 */
	private static Bitmap image(int color) {
		Bitmap image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		image.eraseColor(color);
		return image;
	}

	/**
	 * Read on each call rather than cached, since the activity replaces these static fields
	 * whenever a photo arrives.
	 */
	private static String[] slots() {
		return new String[] { EntryActivity.str_img_Outlet, EntryActivity.str_img_NID, EntryActivity.str_img_owner, EntryActivity.str_img_TIN };
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses the slot's button, then the dialog's gallery or camera button; returns the request sent. */
	private Intent press(int slot, int[] dialogButtons) {
		activity.findViewById(BUTTONS[slot]).performClick();
		// The dialog's button ids differ per slot, so the dialog array is indexed by the same
		// slot.
		ShadowDialog.getLatestDialog().findViewById(dialogButtons[slot]).performClick();
		// The request is returned so that a result can be delivered against it and match its
		// request code.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private void pick(int slot, int color) throws Exception {
		// Saves a new picture and answers the gallery request with its URI, as a gallery does on a
		// pick.
		Uri picture = MediaStoreProvider.save(image(color));
		shadowOf(activity).receiveResult(press(slot, GALLERY), Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** The slot holds "xxCloud" + Base64 of a 300x200 PNG of the color + "xxCloud", kept under its key too. */
	private void assertSlot(int slot, int color) {
		String value = slots()[slot];
		assertEquals(value, activity.getSharedPreferences("MyPaywellSalesPref", 0).getString(KEYS[slot], null));
		assertTrue(value.startsWith("xxCloud") && value.endsWith("xxCloud"));
		// "xxCloud" is seven characters long, so the Base64 body lies between index 7 and the
		// length minus 7.
		byte[] png = Base64.decode(value.substring(7, value.length() - 7), Base64.DEFAULT);
		Bitmap photo = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(300, photo.getWidth());
		assertEquals(200, photo.getHeight());
		assertEquals(color, photo.getPixel(150, 100));
		// Checks this slot and the later ones only, since earlier slots may already be filled; for
		// slot 1 the confirms must read "Selected", "", "".
		for (int other = slot; other < 4; other++) {
			assertEquals(other == slot ? "Selected" : "", text(CONFIRMS[other]));
		}
	}

	@Test
	public void formOpensWithGreenActionBarAndSaveMenu() {
		assertEquals("Outlet name", ((EditText) activity.findViewById(R.id.etOutletName)).getHint());
		// The platform's action bar container is drawn into a bitmap, and its pixel at (1,1) must
		// be #5AAC40.
		View bar = activity.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
		Bitmap shown = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(shown));
		assertEquals(Color.parseColor("#5AAC40"), shown.getPixel(1, 1));
		// A PopupMenu supplies an empty Menu for the options to be inflated into.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertEquals("Save", menu.findItem(R.id.menu_save).getTitle());

		// Pressing the home button must finish the activity.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryPhotoFillsEachSlot() throws Exception {
		for (int slot = 0; slot < 4; slot++) {
			pick(slot, COLORS[slot]);
			assertSlot(slot, COLORS[slot]);
		}
	}

	@Test
	public void cameraPhotoFillsEachSlot() throws Exception {
		// An older white picture already sits in the store, so the slot must take the photo the
		// camera wrote and not some other picture.
		MediaStoreProvider.save(image(Color.WHITE));
		for (int slot = 0; slot < 4; slot++) {
			Intent request = press(slot, CAMERA);
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
			// Writes the photo into the EXTRA_OUTPUT URI that the request names; if the request
			// names none, nothing is kept and the slot check fails.
			MediaStoreProvider.capture(request, image(COLORS[slot]));
			shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
			assertSlot(slot, COLORS[slot]);
		}
	}

	@Test
	public void cancelledOrUnreadablePickLeavesSlot() throws Exception {
		pick(0, Color.RED);
		String chosen = slots()[0];
		MediaStoreProvider.save(image(Color.BLUE));
		// The file count taken here must still match after the cancelled capture, so any picture
		// made for the capture's output has to be gone again.
		int pictures = MediaStoreProvider.folder().list().length;

		shadowOf(activity).receiveResult(press(0, CAMERA), Activity.RESULT_CANCELED, null);
		assertEquals(pictures, MediaStoreProvider.folder().list().length);
		// a picture gone from the store, and a file that is no image
		Files.write(new File(MediaStoreProvider.folder(), "90.png").toPath(), "no image".getBytes());
		// Neither id yields an image: 80 is expected to have no file and 90 holds text, so the
		// slot must keep the red photo and its confirm text.
		for (long id : new long[] { 80, 90 }) {
			Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
			shadowOf(activity).receiveResult(press(0, GALLERY), Activity.RESULT_OK, new Intent().setData(picture));
		}
		assertEquals(chosen, slots()[0]);
		assertSlot(0, Color.RED);
	}

	@Test
	public void photoTakenWhileFormIsRecreatedFillsItsSlot() throws Exception {
		pick(0, Color.RED);
		String chosen = slots()[0];
		Intent request = press(1, CAMERA);
		// The old instance made the camera request; the recreated one must still fill slot 1 and
		// keep slot 0.
		activity = controller.recreate().get();

		MediaStoreProvider.capture(request, image(Color.GREEN));
		// This test expects request code 2 for the second slot's camera; the result carries no
		// data, as with a camera that wrote to EXTRA_OUTPUT.
		activity.onActivityResult(2, Activity.RESULT_OK, null);
		assertEquals(chosen, slots()[0]);
		assertEquals("Selected", text(CONFIRMS[0]));
		assertSlot(1, Color.GREEN);
	}

	/** Types each field of the form; returns the value typed for each form key sent. */
	private Map<String, String> fill() {
		Map<String, String> typed = new LinkedHashMap<>();
		int[] ids = { R.id.etImei, R.id.etImei2, R.id.etBrand, R.id.etmodel, R.id.etOutletName, R.id.etAddress, R.id.etDistrict,
				R.id.etThana, R.id.etPostCode, R.id.etMobileNo, R.id.etEmail, R.id.etOwnName, R.id.etTINNo };
		String[] keys = { "imei", "imei1", "brand_name", "Model_no", "name_of_outlet", "outlet_address", "district", "thana",
				"post_code", "mobile", "email", "name", "tin_no" };
		for (int i = 0; i < ids.length; i++) {
			// Each value holds spaces, an '&' and non-ASCII characters, so it only arrives intact
			// if the app form-encodes it in UTF-8 for the server to split and decode.
			typed.put(keys[i], keys[i] + " & \u09a2\u09be\u0995\u09be " + i);
			((EditText) activity.findViewById(ids[i])).setText(typed.get(keys[i]));
		}
		return typed;
	}

	private void save() throws Exception {
		// Reset so the wait below ends on this save's toast and not on an earlier one.
		ShadowToast.reset();
		shadowOf(activity).clickMenuItem(R.id.menu_save);
		LoginActivityTest.idleUntil(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void saveSendsFormToServerAndClearsIt() throws Exception {
		Map<String, String> typed = fill();
		pick(0, Color.RED);
		pick(1, Color.GREEN);
		String[] photos = slots();
		save();

		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
		// The last stored request belongs to this save, whatever earlier tests sent.
		Map<String, String> stored = server.requests.get(server.requests.size() - 1);
		// Adds what the app sends besides the typed fields: the pin from UsrID, both chosen photos
		// as encoded, and empty strings for the two unfilled slots. Map equality ignores order, so
		// any extra or missing field fails the test.
		typed.put("pin", "1001");
		typed.put("image_of_outlet", photos[0]);
		typed.put("image_of_NID", photos[1]);
		typed.put("image_of_owner", "");
		typed.put("image_of_tin", "");
		assertEquals(typed, stored);
		// After success the fields and confirm texts are cleared, while the ID keeps the user id.
		assertEquals("", text(R.id.etOutletName));
		assertEquals("", text(R.id.txtVwConfirm1_outlet));
		assertEquals("1001", text(R.id.etID));
	}

	@Test
	public void saveWantsRequiredFieldsThenPhotosAndSendsNothing() throws Exception {
		fill();
		((EditText) activity.findViewById(R.id.etDistrict)).setText(" ");
		pick(0, Color.RED);
		save();
		assertEquals("Please fillup all fields", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.etDistrict)).setText("Dhaka");
		// The fields now pass, but only the outlet photo is set, so the NID photo is still
		// missing.
		save();
		assertEquals("Outlet & NID photo needs to be added", ShadowToast.getTextOfLatestToast());
		// No ProgressDialog was shown, so no request began.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog));
	}

	@Test
	public void refusedOrUnsentSaveKeepsForm() throws Exception {
		int stored = server.requests.size();
		((EditText) activity.findViewById(R.id.etID)).setText("9999");
		Map<String, String> typed = fill();
		pick(0, Color.RED);
		pick(1, Color.GREEN);
		save();
		assertEquals("Please try again :403@Unknown sales code", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, server.requests.size());

		// Restarting in finally keeps the server up for later tests; it reopens on the same port.
		SalesServer.stop();
		try {
			save();
		} finally {
			SalesServer.start();
		}
		// With no reply, nothing follows the colon, the wait dialog is dismissed and the form
		// stays as typed.
		assertEquals("Please try again :", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(typed.get("name_of_outlet"), text(R.id.etOutletName));
		assertEquals("Selected", text(R.id.txtVwConfirm2_NID));
	}
}
