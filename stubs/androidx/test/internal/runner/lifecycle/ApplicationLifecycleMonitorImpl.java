// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.internal.runner.lifecycle;

import android.app.Application;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitor;
import androidx.test.runner.lifecycle.ApplicationStage;

public class ApplicationLifecycleMonitorImpl implements ApplicationLifecycleMonitor {

	/**
	 * Records nothing; androidx.test notifies its lifecycle callbacks.
	 */
	public void signalLifecycleChange(Application application, ApplicationStage stage) {
	}
}
