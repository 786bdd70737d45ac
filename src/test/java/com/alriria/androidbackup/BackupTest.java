/*
 * Checks AndroidBackup against Robolectric's shadows: each save lands in the backupprefs
 * preferences and notifies the BackupManager, the version toast needs a context, and the
 * manifest's backup agent covers that preference key.
 */
package com.alriria.androidbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupManager;
import android.content.Context;

import com.alriria.util.PrefsBackupAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theLastSaveIsRestoredAndTheBackupServiceToldOfEach() {
		// With nothing saved, the restore gives an empty string, not null.
		assertEquals("", AndroidBackup.RestoreBackup(context));

		AndroidBackup.SaveBackup(context, "level=3");
		AndroidBackup.SaveBackup(context, "level=4");

		assertEquals("level=4", AndroidBackup.RestoreBackup(context));
		assertEquals("level=4", context.getSharedPreferences("backupprefs", Context.MODE_PRIVATE).getString("backup", null));
		// Each SaveBackup reports a data change, so two saves count 2 even though only the last
		// value is kept.
		assertEquals(2, shadowOf(new BackupManager(context)).getDataChangedCount());
	}

	@Test
	public void versionMessageIsToastedOnlyWithAContext() {
		AndroidBackup.showVersionMessage(null);
		// A null context must produce no toast and no exception.
		assertNull(ShadowToast.getLatestToast());

		AndroidBackup.showVersionMessage(context);
		assertEquals("Android Backup v0.01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theManifestsBackupAgentRegistersTheBackupPrefs() throws Exception {
		assertEquals(PrefsBackupAgent.class.getName(),
				context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).backupAgentName);

		PrefsBackupAgent agent = Robolectric.buildBackupAgent(PrefsBackupAgent.class).create().get();
		// Reads the backup agent dispatcher's private helper map by reflection; a helper under the
		// key backup shows the agent registered the preference key that SaveBackup writes.
		Map<String, ?> helpers = ReflectionHelpers.getField(agent.getDispatcher(), "mHelpers");
		assertTrue(helpers.containsKey("backup"));
	}
}
