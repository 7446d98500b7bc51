/*
 * Holds one map tile download request (a URL, a priority, x/y/z tile coordinates, a datasource
 * number and a tile tag) and moves it to and from the JCE tagged binary form. writeTo emits each
 * field under a fixed tag from 0 to 6, and readFrom reads the same tags back, so the two must keep
 * the same numbering. display and displaySimple render the fields as text through JceDisplayer, with
 * and without field names. The getters and setters only read and assign the public fields.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class MapTileDownloadInfo
  extends JceData
  implements Cloneable
{
  public String url;
  public int priority;
  public int x;
  public int y;
  public int z;
  public int datasource;
  public int tileTag;

  public MapTileDownloadInfo()
  {
    // The default URL is the empty string, not null, so a default-built object still writes tag 0
    // in writeTo.
    this.url = "";
    this.priority = 0;
    this.x = 0;
    this.y = 0;
    this.z = 0;
    this.datasource = 0;
    this.tileTag = 0;
  }

  /**
   * Stores every argument as given; url may be null here, and then writeTo leaves tag 0 out.
   */
  public MapTileDownloadInfo(String url, int priority, int x, int y, int z, int datasource, int tileTag)
  {
    this.url = url;
    this.priority = priority;
    this.x = x;
    this.y = y;
    this.z = z;
    this.datasource = datasource;
    this.tileTag = tileTag;
  }

  @Override
  public final void writeTo(JceOutputStream output)
  {
    // A null url is skipped rather than written, so the stream then carries no tag 0 for readFrom
    // to find. Note that writeString takes the tag first, while writeInt takes it second.
    if (this.url != null)
    {
      output.writeString(0, this.url);
    }
    output.writeInt(this.priority, 1);
    output.writeInt(this.x, 2);
    output.writeInt(this.y, 3);
    output.writeInt(this.z, 4);
    output.writeInt(this.datasource, 5);
    output.writeInt(this.tileTag, 6);
  }

  @Override
  public final void readFrom(JceInputStream input)
  {
    // Tags are read in the order they were written. The string read gets no fallback, while each
    // int read is handed the field's current value along with its tag, so a fresh object passes
    // the constructor's zeros.
    this.url = input.readString(0, false);
    this.priority = input.readInt(this.priority, 1, false);
    this.x = input.readInt(this.x, 2, false);
    this.y = input.readInt(this.y, 3, false);
    this.z = input.readInt(this.z, 4, false);
    this.datasource = input.readInt(this.datasource, 5, false);
    this.tileTag = input.readInt(this.tileTag, 6, false);
  }

  @Override
  public final void display(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displayString(this.url, "url");
    jceDisplayer.displayInt(this.priority, "priority");
    jceDisplayer.displayInt(this.x, "x");
    jceDisplayer.displayInt(this.y, "y");
    jceDisplayer.displayInt(this.z, "z");
    jceDisplayer.displayInt(this.datasource, "datasource");
    jceDisplayer.displayInt(this.tileTag, "tileTag");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    // Every call passes true except the last; when adding a field, keep false on the final call
    // only, as every displaySimple in these classes does.
    jceDisplayer.displaySimpleString(this.url, true);
    jceDisplayer.displaySimpleInt(this.priority, true);
    jceDisplayer.displaySimpleInt(this.x, true);
    jceDisplayer.displaySimpleInt(this.y, true);
    jceDisplayer.displaySimpleInt(this.z, true);
    jceDisplayer.displaySimpleInt(this.datasource, true);
    jceDisplayer.displaySimpleInt(this.tileTag, false);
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

  public final int getTileTag()
  {
    return this.tileTag;
  }

  public final void setTileTag(int tileTag)
  {
    this.tileTag = tileTag;
  }

  public final String getUrl()
  {
    return this.url;
  }

  public final void setUrl(String url)
  {
    this.url = url;
  }

  public final int getPriority()
  {
    return this.priority;
  }

  public final void setPriority(int priority)
  {
    this.priority = priority;
  }

  public final int getDatasource()
  {
    return this.datasource;
  }

  public final void setDatasource(int datasource)
  {
    this.datasource = datasource;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof MapTileDownloadInfo)) {
      return false;
    }
    MapTileDownloadInfo info = (MapTileDownloadInfo)other;
    // Compares url through JceUtil.equals and the six ints by ==, so two requests match only
    // when all seven fields agree.
    return (JceUtil.equals(this.url, info.url)) && (this.priority == info.priority) && (this.x == info.x) && (this.y == info.y) && (this.z == info.z) && (this.datasource == info.datasource) && (this.tileTag == info.tileTag);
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
    // className gives only the last package segment and the type name, while fullClassName returns
    // the whole Java name.
    return "tx_mapsdk.MapTileDownloadInfo";
  }

  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.MapTileDownloadInfo";
  }
}
