/*
 * Keeps an enabled flag fixed at construction alongside text that stays null until setText is
 * called.
 */
package com.drarelor.android.kit.event;

public class TextToggle {

    private boolean enabled;
    /**
     * No constructor sets this, so getText returns null before the first setText call.
     */
    private String text;

    public TextToggle(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
