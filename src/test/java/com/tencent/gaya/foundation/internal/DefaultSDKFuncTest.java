/*
 * Tests the default SDKFunc component of a biz: string and byte encryption round trips, bitmap
 * encoding, padding and uuids, text drawn to a bitmap, and the encrypted key store. Each test
 * starts its own biz id through start, so the component instances and key stores do not overlap
 * between tests.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultSDKFuncTest {

    Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // The SDK is initialized before every test, and each test then creates its own biz in
        // start.
        OpenSDK.init(app, null);
    }

    SDKFunc start(int bizId) {
        // The 16-character value and the store name "store" set up the biz's encrypted key store,
        // which the key-store tests depend on.
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(bizId).tokenStore("0123456789abcdef", "store"));
        return OpenSDK.withBiz(bizId).component(SDKFunc.class);
    }

    @Test
    public void encryptsAndConvertsBitmaps() {
        SDKFunc func = start(51);
        assertTrue(func instanceof DefaultSDKFunc);
        // The cipher text is not empty, differs from the plain text, and decrypts back to it.
        String cipher = func.encrypt("hello");
        assertNotEquals("", cipher);
        assertNotEquals("hello", cipher);
        assertEquals("hello", func.decrypt(cipher));
        assertArrayEquals("hi".getBytes(), func.toDecryptBytes(func.toEncryptBytes("hi")));

        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // getBytes produces bytes that BitmapFactory can decode, keeping the width of 4 and the
        // red pixel. It is called twice, once for the data and once for the length.
        Bitmap png = BitmapFactory.decodeByteArray(func.getBytes(red), 0, func.getBytes(red).length);
        assertEquals(4, png.getWidth());
        assertEquals(Color.RED, png.getPixel(1, 1));
        // Growing to 8 by 6 does not stretch the pixels: (3, 2) stays red while (5, 4) is fully
        // transparent, 0.
        Bitmap wide = func.toBitmap(red, 8, 6);
        assertEquals(8, wide.getWidth());
        assertEquals(Color.RED, wide.getPixel(3, 2));
        assertEquals(0, wide.getPixel(5, 4));
        // The uuid starts with "@", then width "x" height, then "@". It is the same for the
        // one-argument toBitmap result and differs for the padded 8 by 6 bitmap.
        assertTrue(func.uuid(red).startsWith("@4x3@"));
        assertEquals(func.uuid(red), func.uuid(func.toBitmap(red)));
        assertNotEquals(func.uuid(red), func.uuid(wide));
    }

    @Test
    public void textBitmapsHoldTheTextOnOneLineWithOrWithoutStroke() {
        SDKFunc func = start(53);
        Paint paint = new Paint();
        paint.setTextSize(20);
        // The stroked version, with width 2, has the same size as the plain one. A width of at
        // least the measured text and a height under two line spacings show the text sits on one
        // line.
        Bitmap plain = func.toBitmap("Hello world", 20);
        Bitmap stroked = func.toBitmap("Hello world", 20, Color.RED, 2, Color.BLACK, null);
        assertTrue(plain.getWidth() >= paint.measureText("Hello world"));
        assertEquals(plain.getWidth(), stroked.getWidth());
        assertEquals(plain.getHeight(), stroked.getHeight());
        assertTrue(plain.getHeight() < 2 * paint.getFontSpacing());
    }

    @Test
    public void keyStoreGivesBackEachPlainValue() {
        SDKFunc func = start(52);
        // Each write returns true, and each key reads back its own value.
        assertTrue(func.writeToEncryptStore("k1", "secret-1"));
        assertTrue(func.writeToEncryptStore("k2", "secret-2"));
        assertEquals("secret-1", func.readFromDecryptStore("k1"));
        assertEquals("secret-2", func.readFromDecryptStore("k2"));
    }

    @Test
    public void keyStoreAnswersAMissingKeyAndRefusesWhatItCannotHold() {
        SDKFunc func = start(54);
        assertTrue(func.writeToEncryptStore("k1", "secret-1"));
        // A key that was never written reads as null, and an empty value is refused.
        assertNull(func.readFromDecryptStore("absent"));
        assertFalse(func.writeToEncryptStore("k2", ""));
        // Biz 55 has no store name, so its writes are refused.
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(55).tokenStore("0123456789abcdef", null));
        assertFalse(OpenSDK.withBiz(55).component(SDKFunc.class).writeToEncryptStore("k1", "secret-1"));
    }
}
