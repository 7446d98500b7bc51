package app.content;

import android.view.ContentInfo;
import android.view.View;

public final class ViewContent {
    private ViewContent() {
    }

    /**
     * Gives content to a view's receive-content listener (API 31) and returns what it left
     * unconsumed, null when it took it all; before API 31 no view takes any.
     */
    public static ReceivedContent receiveContent(View view, ReceivedContent content) {
        ContentInfo info = content.wrapper.getContentInfo();
        if (info == null) {
            return content;
        }
        ContentInfo rest = view.performReceiveContent(info);
        return rest == null ? null : new ReceivedContent(new ContentHolder(rest));
    }
}
