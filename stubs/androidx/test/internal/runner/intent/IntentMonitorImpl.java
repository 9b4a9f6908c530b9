// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.internal.runner.intent;

import android.content.Intent;
import androidx.test.runner.intent.IntentMonitor;

public class IntentMonitorImpl implements IntentMonitor {

	/**
	 * Empty here; androidx.test passes the intent to its callbacks.
	 */
	public void signalIntent(Intent intent) {
	}
}
