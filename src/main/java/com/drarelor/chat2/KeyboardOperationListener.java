/*
 * Callbacks from the chat input area: text to send, face or emoji picks, emoji deletion and menu
 * item positions.
 */
package com.drarelor.chat2;

import com.drarelor.android.kit.domain.chat.Emojicon;
import com.drarelor.android.kit.domain.chat.Faceicon;

public interface  KeyboardOperationListener {
    void onTextSend(String message);
    void onFaceiconSelected(Faceicon data);
    void onEmojiconSelected(Emojicon data);
    void onEmojiconDelete(Emojicon data);
    void onMenuItemSelected(int position);

}
