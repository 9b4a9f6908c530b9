/*
 * Drives LoginActivity with Robolectric against SalesServer, which is started once for the class.
 * Each login test types a name and password, presses Login, then waits through idleUntil for the
 * server's answer to surface as a started activity or a toast. A successful login must store the
 * user name but not the password, and must pass the account id on to EntryActivity. A refusal and
 * an unreachable server each end in a toast and start nothing. EntryActivityTest also uses
 * idleUntil.
 */
package com.bellara.paywellsalesofficer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Started before any activity class loads, since start() is what points the app's
	 * "sales.server" setting at this server.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		SalesServer.start();
	}

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Runs the main looper until the condition holds, while a background task waits on the server. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of 25 ms, about ten seconds: the sleep gives the background thread
		// time to hear from the server, and idle() runs what it posted to the main thread.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails with this message when the time runs out.
		assertTrue("no answer from the server", condition.getAsBoolean());
	}

	private static LoginActivity login(String user, String pass) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.txtVwName)).setText(user);
		((EditText) activity.findViewById(R.id.txtVwPass)).setText(pass);
		activity.findViewById(R.id.buttonLogin).performClick();
		return activity;
	}

	@Test
	public void startShowsLoginScreenAndMakesImageFolder() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

		assertEquals("User name", ((EditText) activity.findViewById(R.id.txtVwName)).getHint());
		assertTrue(((EditText) activity.findViewById(R.id.txtVwPass)).getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals("Login", ((Button) activity.findViewById(R.id.buttonLogin)).getText());
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
		// Starting the activity must have made the image folder.
		assertTrue(new File(AttributeHolder.IMG_PATH).isDirectory());
	}

	@Test
	public void loginSavesUserAndOpensEntryWithAccountId() throws Exception {
		// the password holds a space and an '&', which must reach the server encoded
		LoginActivity activity = login("karim", "karim 45&6");
		// A successful login shows as a started activity.
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

		SharedPreferences pref = activity.getSharedPreferences("MyPaywellSalesPref", 0);
		assertEquals("karim", pref.getString("user", null));
		// Only the user name is kept, never the password.
		assertNull(pref.getString("pass", null));
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The started intent carries the account id from the server's reply, and the entry form
		// shows it as its ID; for karim this test expects 1002.
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, started).setup().get();
		assertEquals("1002", ((EditText) entry.findViewById(R.id.etID)).getText().toString());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// Karim's password under another user name, so the server answers 401.
		LoginActivity activity = login("rahim", "karim 45&6");
		idleUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals("Please try with correct data.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A refused login stores no user.
		assertNull(activity.getSharedPreferences("MyPaywellSalesPref", 0).getString("user", null));
	}

	@Test
	public void unreachableServerEndsTheWaitWithAMessage() throws Exception {
		// With the server stopped, the request cannot connect; it is restarted in finally for
		// later tests.
		SalesServer.stop();
		try {
			LoginActivity activity = login("karim", "karim 45&6");
			idleUntil(() -> ShadowToast.getLatestToast() != null);

			assertEquals("Please try again.", ShadowToast.getTextOfLatestToast());
			// The wait dialog must be gone.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			SalesServer.start();
		}
	}
}
