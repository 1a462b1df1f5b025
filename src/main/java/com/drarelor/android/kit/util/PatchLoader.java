/*
 * Both methods have empty bodies, so calling them has no effect. PATCH_FILE_NAME is just a public
 * constant here.
 */
package com.drarelor.android.kit.util;

import android.content.Context;

public class PatchLoader {
    public static final String PATCH_FILE_NAME = "patch.jar";
    public static void initPatch(Context context){

    }

    public static void loadPatch(Context context) {
    }

}
