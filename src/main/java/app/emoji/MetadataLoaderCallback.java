/*
 * Told how loading emoji metadata ended: the loaded metadata, or the error.
 */
package app.emoji;

public interface MetadataLoaderCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}
