/*
 * Options object whose entries are held in the KVMap.KeyValues returned by data.
 */
package com.tencent.gaya.framework.interfaces;

import com.tencent.gaya.framework.tools.KVMap;

public interface IKVOptions {

    KVMap.KeyValues data();
}
