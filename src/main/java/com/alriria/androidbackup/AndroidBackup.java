/*
 * Static helpers that keep one string in a private preferences file under a single key. After each
 * write they tell the platform backup service that data changed. Save and restore both create one
 * shared BackupManager from the application context, if none exists yet, before they touch the
 * preferences.
 */
package com.alriria.androidbackup;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class AndroidBackup
{
    private static String VERSION_STRING = "0.01";
    private static int VERSION_CODE = 1;

    public static void showVersionMessage(Context context)
    {
        if (context != null)
            Toast.makeText(context, "Android Backup v" + VERSION_STRING, Toast.LENGTH_SHORT).show();
    }

    private static AndroidBackup instance = null;

    private static BackupManager mBackupManager;

    /**
     * The manager is built only once, and later calls reuse it whatever context they pass. The
     * context must not be null on the first call.
     */
    public static void InitBackup(Context context)
    {
        if(mBackupManager == null)
        {
            mBackupManager = new BackupManager(context.getApplicationContext());
        }
    }

    public static void SaveBackup(Context context, String data)
    {
        InitBackup(context);

        SharedPreferences savePref = context.getSharedPreferences("backupprefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = savePref.edit();
        editor.putString("backup", data);
        // commit writes the value to disk synchronously, so it is stored before dataChanged asks
        // for a backup.
        editor.commit();

        if(mBackupManager != null)
        {
            mBackupManager.dataChanged();
        }
    }

    public static String RestoreBackup(Context context)
    {
        InitBackup(context);

        SharedPreferences savePref = context.getSharedPreferences("backupprefs", Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved yet.
        return savePref.getString("backup", "");
    }
}
