// Stand-in for androidx.test (not on Maven Central): only the members that Robolectric calls.
package androidx.test.runner.lifecycle;

public enum ApplicationStage {
	PRE_ON_CREATE, CREATED
}
