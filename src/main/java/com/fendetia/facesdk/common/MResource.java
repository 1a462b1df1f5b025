/*
 * Resolves resource ids at run time with getIdentifier against the host app's package instead of a
 * compiled R class.
 */
package com.fendetia.facesdk.common;

import android.content.Context;

/**
 * Looks up the SDK's resources by type and name in the host app's package, so the SDK carries no
 * R class of its own. Gives 0 for a name that does not exist.
 */
public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		// className is the resource type, such as layout or id, and name is the entry within it.
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
