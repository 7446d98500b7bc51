/*
 * Carries one map tile's payload (its URL, the raw bytes in data, x/y/z tile coordinates and a
 * tileOverlayId) in the JCE tagged form. writeTo puts url at tag 0, data at tag 1 and the four
 * ints at tags 2 to 5. readFrom reads those tags back in the same order, and the two display
 * methods print the same fields through JceDisplayer. The accessors simply read and set the public
 * fields.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class MapTileInfo
  extends JceData
  implements Cloneable
{
  public String url;
  public byte[] data;
  public int x;
  public int y;
  public int z;
  public int tileOverlayId;

  public MapTileInfo()
  {
    this.url = "";

    // data starts as null, so a default-built object writes no tag 1 until bytes are set.
    this.data = null;

    this.x = 0;
    this.y = 0;
    this.z = 0;
    this.tileOverlayId = 0;
  }

  public MapTileInfo(String url, byte[] data, int x, int y, int z, int tileOverlayId)
  {
    this.url = url;
    // The array reference is stored as given, so the caller and this object share the same bytes
    // afterwards.
    this.data = data;
    this.x = x;
    this.y = y;
    this.z = z;
    this.tileOverlayId = tileOverlayId;
  }

  @Override
  public final void writeTo(JceOutputStream output)
  {
    if (this.url != null)
    {
      output.writeString(0, this.url);
    }
    // Both url and data are optional on the wire: each is written only when non-null, and a null
    // field simply leaves its tag out of the stream.
    if (this.data != null)
    {
      output.writeBytes(this.data, 1);
    }
    output.writeInt(this.x, 2);
    output.writeInt(this.y, 3);
    output.writeInt(this.z, 4);
    output.writeInt(this.tileOverlayId, 5);
  }

  static byte[] defaultData;

  static
  {
    defaultData = new byte[1];

    defaultData[0] = 0;
  }

  @Override
  public final void readFrom(JceInputStream input)
  {
    this.url = input.readString(0, false);
    // The bytes and the string are read with only a tag and the false flag, while the ints also
    // get the current field value; tags 0 to 5 here must line up with writeTo.
    this.data = input.readBytes(1, false);
    this.x = input.readInt(this.x, 2, false);
    this.y = input.readInt(this.y, 3, false);
    this.z = input.readInt(this.z, 4, false);
    this.tileOverlayId = input.readInt(this.tileOverlayId, 5, false);
  }

  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displayString(this.url, "url");
    jceDisplayer.displayBytes("data", this.data);
    jceDisplayer.displayInt(this.x, "x");
    jceDisplayer.displayInt(this.y, "y");
    jceDisplayer.displayInt(this.z, "z");
    jceDisplayer.displayInt(this.tileOverlayId, "tileOverlayId");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displaySimpleString(this.url, true);
    jceDisplayer.displaySimpleBytes(this.data, true);
    jceDisplayer.displaySimpleInt(this.x, true);
    jceDisplayer.displaySimpleInt(this.y, true);
    jceDisplayer.displaySimpleInt(this.z, true);
    jceDisplayer.displaySimpleInt(this.tileOverlayId, false);
  }

  public final int getX()
  {
    return this.x;
  }

  public final void setX(int x)
  {
    this.x = x;
  }

  public final int getY()
  {
    return this.y;
  }

  public final void setY(int y)
  {
    this.y = y;
  }

  public final int getZ()
  {
    return this.z;
  }

  public final void setZ(int z)
  {
    this.z = z;
  }

  public final String getUrl()
  {
    return this.url;
  }

  public final void setUrl(String url)
  {
    this.url = url;
  }

  public final byte[] getData()
  {
    return this.data;
  }

  public final void setData(byte[] data)
  {
    this.data = data;
  }

  public final int getTileOverlayId()
  {
    return this.tileOverlayId;
  }

  public final void setTileOverlayId(int tileOverlayId)
  {
    this.tileOverlayId = tileOverlayId;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof MapTileInfo)) {
      return false;
    }
    MapTileInfo info = (MapTileInfo)other;
    // data is compared through JceUtil.equals rather than ==, alongside url and the four ints,
    // and all six must agree.
    return (JceUtil.equals(this.url, info.url)) && (JceUtil.equals(this.data, info.data)) && (this.x == info.x) && (this.y == info.y) && (this.z == info.z) && (this.tileOverlayId == info.tileOverlayId);
  }

  @Override
  public final int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public final Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }

  @Override
  public final String className()
  {
    // The short name keeps only the last package segment; fullClassName below carries the whole
    // Java name.
    return "tx_mapsdk.MapTileInfo";
  }

  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.MapTileInfo";
  }
}
