/*
 * Wraps a single value behind an integer type tag so one class can fill many roles: stream header
 * reader, stream-to-file encoder, content-info builder and wrapper, loader and pool factory, IME
 * content committer, menu hover and callback helper, and image loader. Each constructor chooses
 * the tag and builds or stores the value, and each interface method casts `value` to the type that
 * its role needs. A method called on a holder built for another role fails with
 * ClassCastException. The shared BoxShadow.fillSupported changes how type-14 holders print, and
 * `defaultValue` supplies the value when only a tag is given.
 */
package app.content

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import app.render.RenderUtils
import callback.ResultCallback
import disk.CacheProvider
import engine.DecodeSetup
import engine.DecodeTask
import engine.EngineListener
import engine.EngineSetup
import engine.EngineTask
import engine.JobPool
import engine.MapBuilder
import events.EventListener
import executor.TaskExecutor
import glideloader.BackgroundRunner
import glideloader.CallbackTarget
import headers.EndOfStreamException
import headers.HeaderReader
import imaging.ImageEngine
import inputcontent.InputContentApi25
import inputcontent.InputContentBase
import inputcontent.InputContentSource
import load.DecodeOptions
import load.Encoder
import loaders.DelegatingLoader
import menu.CascadingPopup
import menu.HoverRunnable
import menu.MenuCallback
import menu.MenuInfo
import menu.MenuItemModel
import menu.MenuModel
import menu.MenuPresenterCallback
import menu.SubMenuModel
import mode.ExecuteMode
import model.IndexedLoader
import model.Loader
import model.LoaderFactory
import model.LoaderSupport
import model.MultiLoaderFactory
import model.SizedCache
import observer.ObserverSource
import pools.PoolFactory
import recycle.ByteArrayPool
import request.ImageRequest
import shadow.BoxShadow
import task.DataImageTask
import text.EditTextHelper
import text.TextViewHelper
import ui.Color
import widget.MenuHoverListener
import widget.MenuPresenter
import widget.ToolbarMenuClickListener

/**
 * Known tags include 0 (platform content builder), 1 (ContentInfo), 2 (observer list), 5
 * (DecodeSetup), 8 (input content source), 9 (read-only map copy), 14 (shadow Color),
 * 15/16/20/21 (defaults below), 22, 23 and 25 (ExecuteMode).
 */
class ContentHolder(val type: Int, val value: Any?) :
    ContentInfoBuilder, ContentInfoWrapper, PoolFactory, LoaderFactory,
    Encoder, HeaderReader, MenuHoverListener, MenuPresenterCallback, MenuCallback {

    // region HeaderReader
    override fun readByte(): Short {
        // InputStream.read yields 0..255 or -1, so end of stream becomes an exception rather than
        // a value that could pass for a byte.
        val read = (value as InputStream).read()
        if (read == -1) throw EndOfStreamException()
        return read.toShort()
    }

    /**
     * Big-endian: the first byte becomes the high byte, so bytes 0x12 then 0x34 give 0x1234 =
     * 4660.
     */
    override fun readUnsignedShort(): Int = readByte().toInt() shl 8 or readByte().toInt()

    override fun skip(count: Long): Long {
        val inputStream = value as InputStream
        // A negative request skips nothing and leaves the stream untouched.
        if (count < 0) return 0
        var remaining = count
        while (remaining > 0) {
            var skip = inputStream.skip(remaining)
            // skip may return 0 before the end, so one byte is read to tell a stall from the true
            // end; a successful read counts as one skipped byte.
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    skip = 1
                }
            }
            remaining -= skip
        }
        // Returns how many bytes were really passed over: asking for 10 when only 4 remain leaves
        // remaining = 6 and returns 4.
        return count - remaining
    }
    // endregion

    // region ContentInfoCompat
    constructor(contentInfo: ContentInfo) : this(1, contentInfo)

    /**
     * These accessors assume the holder was built from a ContentInfo (type 1).
     */
    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }
    // endregion

    // region MapBuilder
    constructor(mapBuilder: MapBuilder) : this(
        9, Collections.unmodifiableMap(
            HashMap(
                mapBuilder.map
            )
        )
    )

    constructor(shadowColor: Color) : this(14, shadowColor)

    override fun toString(): String {
        return when (type) {
            1 -> "ContentInfoCompat{$value}"
            14 -> {
                val shadowColor = value as Color
                // With BoxShadow.fillSupported true, a Color printing as "c" gives "0.0 0.0 12.0 c
                // 1"; false or null omits the trailing " 1".
                if (BoxShadow.fillSupported == true) "0.0 0.0 12.0 $shadowColor 1" else "0.0 0.0 12.0 $shadowColor"
            }

            else -> super.toString()
        }
    }
    // endregion

    // region Encoder
    override fun encode(data: Any?, file: File, options: DecodeOptions): Boolean {
        val stream = data as InputStream
        val bufferPool = value as ByteArrayPool
        // A 64 KiB scratch buffer is borrowed from the pool and handed back in finally, whatever
        // the outcome.
        val byteArray = bufferPool.obtain(64 * 1024, ByteArray::class.java) as ByteArray
        var success = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = stream.read(byteArray)
                if (read == -1) break
                fos.write(byteArray, 0, read)
            }
            // success is set only after close returns, so an error raised while flushing on close
            // still reports false.
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            if (fos != null) {
                try {
                    // Covers the failure path; after a normal close this second close has no
                    // effect.
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            bufferPool.release(byteArray)
        }
        // False when the file cannot be opened or any read, write or close fails.
        return success
    }
    // endregion

    // region LoaderFactory
    /**
     * Used for tags that need no outside data; defaultValue picks the value.
     */
    constructor(type: Int) : this(type, defaultValue(type))

    override fun get(factory: MultiLoaderFactory): Loader {
        return when(type) {
            // Tag 15 wraps its LoaderSupport in an IndexedLoader with index 1; every other tag
            // must hold another ContentHolder to delegate to, such as tag 20.
            15 -> {
                IndexedLoader(
                    1,
                    value as LoaderSupport,
                )
            }
            else -> DelegatingLoader(value as ContentHolder)
        }
    }
    // endregion

    // region EventListener set
    @Synchronized
    fun removeListener(listener: EventListener) {
        // Synchronized on this holder; removing a listener that is not present leaves the set
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        (value as LinkedHashSet<Any?>).remove(listener)
    }
    // endregion

    // region PoolFactory
    override fun create(): Any {
        // Tag 5 builds a decode task from the setup's cache provider and pool; any other tag must
        // hold an EngineSetup whose executors and listeners go into a new EngineTask.
        return when (type) {
            5 -> {
                val setup = value as DecodeSetup
                DecodeTask(setup.cacheProvider as CacheProvider, setup.pool as JobPool)
            }

            else -> {
                val holder = value as EngineSetup
                EngineTask(
                    holder.diskCacheExecutor as TaskExecutor,
                    holder.sourceExecutor as TaskExecutor,
                    holder.unlimitedExecutor as TaskExecutor,
                    holder.animationExecutor as TaskExecutor,
                    holder.jobListener as EngineListener,
                    holder.resourceListener as EngineListener,
                    holder.pool as JobPool
                )
            }
        }
    }
    // endregion

    // region ContentInfoBuilder
    constructor(imageEngine: ImageEngine, executeMode: ExecuteMode) : this(25, executeMode)

    /**
     * The value is an empty CopyOnWriteArrayList under tag 2.
     */
    constructor(observerSource: ObserverSource) : this(2, CopyOnWriteArrayList<Any?>())

    constructor(view: TextView) : this(23, TextViewHelper(view))

    constructor(editText: EditText) : this(22, EditTextHelper(editText))

    /**
     * Tag 0 holds the platform ContentInfo.Builder, so the setters below apply only to holders
     * built here.
     */
    constructor(data: ClipData, source: Int) : this(0, ContentInfoApi31.createBuilder(data, source))

    override fun build(): ReceivedContent {
        // The built ContentInfo is wrapped in a new tag-1 holder so it can be read through the
        // accessors above.
        return ReceivedContent(ContentHolder((value as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(value as ContentInfo.Builder, uri)

    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi31.setExtras(value as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(value as ContentInfo.Builder, flags)
    }
    // endregion

    // region InputContentSource
    constructor(uri: Uri, clipDescription: ClipDescription, linkUri: Uri) : this(
        8,
        if (Build.VERSION.SDK_INT >= 25) InputContentApi25(uri, clipDescription, linkUri) else InputContentBase(
            uri,
            clipDescription,
            linkUri,
        )
    )

    fun commitContent(
        content: ContentHolder,
        flags: Int,
        extras: Bundle?
    ): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var bundle = extras
        // flag 1: the IME grants read permission on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (content.value as InputContentSource).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // A failed permission request delivers nothing and reports false.
                return false
            }
            val info = (content.value as InputContentSource).getInputContentInfo() as InputContentInfo
            // Copies the caller's Bundle before adding the entry, so the caller's extras are not
            // changed.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val inputContent = content.value as InputContentSource
        // The clip carries the content's description and one item holding its content URI.
        val data = ClipData(inputContent.getDescription(), ClipData.Item(inputContent.getContentUri()))
        val builder: ContentInfoBuilder
        // source 2: content inserted from the keyboard
        if (sdkInt >= 31) {
            builder = ContentHolder(data, 2)
        } else {
            val builderImpl = ContentInfoBuilderImpl()
            builder = builderImpl
            builderImpl.clip = data
            builderImpl.source = 2
        }
        builder.setLinkUri(inputContent.getLinkUri())
        builder.setExtras(bundle)
        val build = builder.build()
        // receiveContent returns whatever the view left unconsumed, so null means the content was
        // fully taken and the commit reports true.
        return ViewContent.receiveContent(value as View, build) == null
    }
    // endregion

    // region MenuPresenterCallback
    override fun canCollapse(menu: MenuModel): Boolean {
        val presenter = value as MenuPresenter
        // The presenter's own root menu is never collapsed here; a sub-menu defers to the callback
        // and gives false when none is set.
        if (menu === presenter.menu) {
            return false
        }
        (menu as SubMenuModel).item
        val callback = presenter.callback
        return callback?.canCollapse(menu) ?: false
    }
    // endregion

    // region MenuHoverListener
    override fun removeMessages(menu: MenuModel, item: MenuItem) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun dispatchDelayedSelection(menu: MenuModel, item: MenuItemModel) {
        val popup = value as CascadingPopup
        val handler = popup.handler
        // Every pending hover action is cancelled before a new one is scheduled.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as MenuInfo).menu) {
                break
            }
            index++
        }

        // A menu not among the showing popups schedules nothing.
        if (index == -1) {
            return
        }

        // The entry after the hovered menu is its open child; with showing menus [A, B], hovering
        // in A gives B, and hovering in B gives null.
        index++
        val nextInfo: MenuInfo? = if (index < showingMenus.size) showingMenus[index] as MenuInfo else null

        // The menu is the message token, so removeMessages(menu) can cancel this runnable before
        // it fires 200 ms later.
        handler.postAtTime(HoverRunnable(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }
    // endregion

    // region MenuCallback
    override fun onMenuItemClick(
        menu: MenuModel,
        item: MenuItem
    ): Boolean {
        val listener = (value as ActionMenuView).onMenuItemClickListener
        // With no listener set, the click is reported as not handled; else the toolbar's menu
        // providers, then its own listener, are asked.
        if (listener != null) {
            val iterator = (((listener as ToolbarMenuClickListener).toolbar as Toolbar).menuHost.providers as CopyOnWriteArrayList<*>).iterator()
            while (iterator.hasNext()) {
                // the first provider that handles the item ends the click
                if ((iterator.next() as MenuProvider).onMenuItemSelected(item)) return true
            }
            return (listener.toolbar as Toolbar).onMenuItemClickListener?.onMenuItemClick(item) ?: false
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }
    // endregion

    // region MenuPresenterCallback close
    override fun notifyMenuChanged(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing from a sub-menu closes the whole chain from its root before the presenter's
        // callback is told.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        (value as MenuPresenter).callback?.notifyMenuChanged(
            menu, allMenusAreClosing
        )
    }
    // endregion

    // region image loading
    fun loadImage(request: ImageRequest, target: ResultCallback) {
        var url = request.url
        value as ExecuteMode
        val context = RenderUtils.appContext
        // When RenderUtils.appContext is null, nothing loads and the target is never called.
        if (context != null) {
            if (url.startsWith("data:image")) {
                // data:image URLs skip Glide and are handled by DataImageTask on a background
                // runner.
                BackgroundRunner.run(DataImageTask(request, context, target))
                return
            }
            // URLs with any other scheme are ignored, so the target gets no result.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("assets://")
                || url.startsWith("file://")
            ) {
                if (url.startsWith("assets://")) {
                    val assetPath = url.substring(9)
                    url = "file:///android_asset/$assetPath"
                }
                val requestManager: RequestBuilder<Drawable>
                if (url.endsWith(".gif")) {
                    // GIFs load as animated drawables; the cast lets both branches share one
                    // builder type.
                    @Suppress("UNCHECKED_CAST")
                    requestManager = Glide.with(RenderUtils.currentContext())
                        .asGif()
                        .load(url) as RequestBuilder<Drawable>
                } else {
                    requestManager = Glide.with(RenderUtils.currentContext())
                        .asDrawable()
                        .load(url)
                }
                if (request.resize) {
                    requestManager.override(request.width, request.height)
                    // Only CENTER_CROP and FIT_CENTER add a transform; other scale types keep just
                    // the size override.
                    when (request.scaleType) {
                        ImageView.ScaleType.CENTER_CROP -> {
                            requestManager.centerCrop()
                        }

                        ImageView.ScaleType.FIT_CENTER -> {
                            requestManager.fitCenter()
                        }

                        else -> {
                        }
                    }
                }
                // The loaded drawable reaches the caller through CallbackTarget.
                requestManager.into(CallbackTarget(target))
            }
        }
    }

    fun getDrawableHeight(drawable: Drawable): Float {
        // Sizes read as 0 whenever the same static used by loadImage is null.
        if (RenderUtils.appContext != null) {
            return drawable.intrinsicHeight.toFloat()
        }
        return 0.0f
    }

    fun getDrawableWidth(drawable: Drawable): Float {
        if (RenderUtils.appContext != null) {
            return drawable.intrinsicWidth.toFloat()
        }
        return 0.0f
    }
    // endregion

    companion object {
        /**
         * For example, tag 20 gets a tag-16 holder whose value is SizedCache(500L); unlisted tags
         * get the LinkedHashSet that removeListener expects.
         */
        private fun defaultValue(type: Int): Any = when (type) {
            15 -> LoaderSupport(7)
            16 -> SizedCache(500L)
            20 -> ContentHolder(16)
            21 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashSet<Any?>()
        }
    }
}
