/*
 * Holds one private boolean active, set by the constructor and changeable afterwards through
 * setActive.
 */
package com.drarelor.android.kit.event;

public class ToggleState {

    public ToggleState(boolean active) {
        this.active = active;
    }

    private boolean active;

    public boolean getActive() {
        return active;
    }

    /**
     * Overwrites the stored flag; getActive then returns this new value.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

}
