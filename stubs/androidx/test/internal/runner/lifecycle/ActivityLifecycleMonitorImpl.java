// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.internal.runner.lifecycle;

import android.app.Activity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.Stage;

public class ActivityLifecycleMonitorImpl implements ActivityLifecycleMonitor {

	/**
	 * Records nothing; androidx.test tracks the stage and notifies callbacks.
	 */
	public void signalLifecycleChange(Stage stage, Activity activity) {
	}
}
