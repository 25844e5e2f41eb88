// Stand-in for the save-restoring library: there are no saves to restore here.
package com.savegame;

import android.content.Context;

public class SavesRestoringPortable {

    public static void DoSmth(Context context) {
    }
}
