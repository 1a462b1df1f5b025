/*
 * Debug entry type whose subclasses supply a prepare step and an execute step.
 */
package com.drarelor.android.base;

import com.drarelor.android.debug.DebugItem;

public abstract   class BaseDebugPage<T> extends DebugItem {
    public abstract void prepare();
    public abstract void execute();
}
