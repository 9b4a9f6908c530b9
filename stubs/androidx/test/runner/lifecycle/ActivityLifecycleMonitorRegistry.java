// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.runner.lifecycle;

public final class ActivityLifecycleMonitorRegistry {

	private static ActivityLifecycleMonitor monitor;

	/**
	 * Kept but not handed out, unlike androidx.test's getInstance.
	 */
	public static void registerInstance(ActivityLifecycleMonitor monitor) {
		ActivityLifecycleMonitorRegistry.monitor = monitor;
	}
}
