/*
 * Builder whose build method returns the constructed value of type T.
 */
package com.tencent.gaya.framework.interfaces;

public interface IBuilder<T> {

    T build();
}
