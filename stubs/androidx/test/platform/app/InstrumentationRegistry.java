// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {

	private static Instrumentation instrumentation;
	private static Bundle arguments;

	/**
	 * Stored but never read; androidx.test returns them through getters.
	 */
	public static void registerInstance(Instrumentation instrumentation, Bundle arguments) {
		InstrumentationRegistry.instrumentation = instrumentation;
		InstrumentationRegistry.arguments = arguments;
	}
}
