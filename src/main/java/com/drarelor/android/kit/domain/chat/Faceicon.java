/*
 * An immutable pair of a face's name and picture path, both fixed at construction. Nothing here
 * checks that the path exists.
 */
package com.drarelor.android.kit.domain.chat;

/** A picture face of the chat keyboard: its name and where its picture is. */
public class Faceicon {
    private final String name;
    private final String path;

    public Faceicon(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
