/* Stand-in for the start-up library's entry point: the app reads nothing it sets up, so init does nothing. */
package lib.startup.core.init;

import android.app.Application;

public final class Bootstrap {

	public static void init(Application application) {
	}
}
