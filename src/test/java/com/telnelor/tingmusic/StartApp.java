package com.telnelor.tingmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host, Robolectric: the manifest's application, then its launcher
 * activity, against the app's server stand-in on this machine. Prints the screen's texts and
 * saves target/screen.png. Run with: mvn -q test -Dtest=StartApp
 * The system property tingmusic.activity (a manifest activity's class name) starts that
 * activity with an explicit intent instead of the launcher's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(2, "新版本已发布，快来更新吧", "当前已是最新版本",
				"http://127.0.0.1/tingmusic.apk", 12300);
		System.setProperty("tingmusic.server", server.address());
		try {
			Context app = RuntimeEnvironment.getApplication();
			String named = System.getProperty("tingmusic.activity");
			Intent launch = named == null
					? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
					: new Intent().setClassName(app, named);
			Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(main, launch).setup().get();
			View root = activity.getWindow().getDecorView();
			// the update check answers off the main thread, as does the word game's word:
			// wait for the dialog, or for the screen's texts to settle
			List<String> texts = new ArrayList<>();
			for (int i = 0, same = 0; i < 100 && ShadowDialog.getLatestDialog() == null
					&& (named == null || same < 10); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				List<String> now = new ArrayList<>();
				collectTexts(root, now);
				same = now.equals(texts) ? same + 1 : 0;
				texts = now;
			}
			System.out.println("== " + main.getSimpleName());
			printTexts(root);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null) {
				System.out.println("== dialog");
				printTexts(dialog.getWindow().getDecorView());
			}
			File png = new File("target/screen.png");
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== screen saved: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		List<String> texts = new ArrayList<>();
		collectTexts(view, texts);
		texts.forEach(System.out::println);
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
