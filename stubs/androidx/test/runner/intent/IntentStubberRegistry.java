// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.runner.intent;

/** No stubber is ever loaded here: started intents stay in Robolectric's own record. */
public final class IntentStubberRegistry {

	public static boolean isLoaded() {
		// Fixed false; androidx.test answers true once a stubber is loaded.
		return false;
	}

	public static IntentStubber getInstance() {
		throw new IllegalStateException("no IntentStubber is loaded");
	}
}
