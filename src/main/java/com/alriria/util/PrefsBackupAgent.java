/*
 * Registers a helper with Android's backup service so the shared preferences file named
 * BACKUP_PREFS is backed up and restored under the key PREFS_BACKUP_KEY.
 */
package com.alriria.util;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class PrefsBackupAgent extends BackupAgentHelper 
{
	private static final String LOG_TAG = "PrefsBackupAgent";
	
    // A key to uniquely identify the set of backup data
    public static final String PREFS_BACKUP_KEY = "backup";
    public static final String BACKUP_PREFS = "backupprefs";
    
    public void onCreate() 
    {
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, BACKUP_PREFS);
        // Restored data goes to the helper registered under the same key, so renaming it strands
        // earlier backups.
        addHelper(PREFS_BACKUP_KEY, helper);
    }

}
