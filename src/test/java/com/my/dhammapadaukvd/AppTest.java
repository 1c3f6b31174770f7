package com.my.dhammapadaukvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app as its launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the activity that the manifest's launcher entry names. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
	}

	/** Starts the activity that the intent names, as the system would. */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The preferences that the app's screens share. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("st", 0);
	}

	/** Starts the activity that the given one asked to start last. */
	static ActivityController<? extends Activity> started(Activity from) throws Exception {
		return start(Shadows.shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		return (T) started(from).get();
	}

	@Test
	public void startsOnHomeWithLanguageChoiceAndPartButtons() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		// The font walk reports a missing font asset as a message.
		assertNull(ShadowToast.getLatestToast());
		assertEquals("Home", main.getTitle().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.Home).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.Bookmark).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.search_linear).getVisibility());
		assertTrue(((RadioButton) main.findViewById(R.id.radiobutton1)).isChecked());
		assertEquals("မြန်မာပြန်", ((RadioButton) main.findViewById(R.id.radiobutton1)).getText().toString());
		assertEquals("ပါဠိ", ((RadioButton) main.findViewById(R.id.radiobutton2)).getText().toString());
		assertEquals("မြန်မာပြန် (ပ)", ((Button) main.findViewById(R.id.button1)).getText().toString());
		assertEquals("မြန်မာပြန် (ဒု)", ((Button) main.findViewById(R.id.button2)).getText().toString());
	}
}
