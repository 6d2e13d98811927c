/*
 * Checks VSPref's static accessors against the application context. Keys never written read back
 * each pref's own default, values written through the set overloads read back through the getter
 * of the same type, and an Int-typed switch can be both written and read as a boolean.
 */
package core.android.business.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VSPrefTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void unsetKeyReadsItsPrefDefault() {
		assertEquals("GLOBAL", VSPref.getString(context, VSPref.COUNTRY));
		// -100 is the default LAST_TIMES declares, not a stored value, because nothing has written
		// this key in this test.
		assertEquals(-100, VSPref.getInt(context, VSPref.LAST_TIMES));
		assertTrue(VSPref.getBoolean(context, VSPref.SHORTCUT));
	}

	@Test
	public void setValuesAreReadBack() {
		VSPref.set(context, VSPref.COUNTRY, "DE");
		// DOWNLOAD_URL is written here as a long, so the set overload chosen by the argument type
		// must match the getLong used to read it back.
		VSPref.set(context, VSPref.DOWNLOAD_URL, 42L);
		VSPref.set(context, VSPref.SHORTCUT, false);

		assertEquals("DE", VSPref.getString(context, VSPref.COUNTRY));
		assertEquals(42L, VSPref.getLong(context, VSPref.DOWNLOAD_URL));
		assertFalse(VSPref.getBoolean(context, VSPref.SHORTCUT));
	}

	@Test
	public void intSwitchReadsAsBoolean() {
		// QUICKNAVIGATION is an Int pref defaulting to STATE_OFF.
		assertFalse(VSPref.getBoolean(context, VSPref.QUICKNAVIGATION));
		VSPref.setUserValue(context, true, VSPref.QUICKNAVIGATION);
		assertTrue(VSPref.getBoolean(context, VSPref.QUICKNAVIGATION));
		// isDefault takes the raw stored int; after setUserValue(true) that int no longer equals
		// the pref's default, so the switch counts as changed by the user.
		assertFalse(VSPref.isDefault(VSPref.getInt(context, VSPref.QUICKNAVIGATION)));
	}
}
