// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.runner.intent;

public final class IntentMonitorRegistry {

	private static IntentMonitor monitor;

	/**
	 * Kept but not handed out, unlike androidx.test's getInstance.
	 */
	public static void registerInstance(IntentMonitor monitor) {
		IntentMonitorRegistry.monitor = monitor;
	}
}
