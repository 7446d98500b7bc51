package com.tencent.gaya.framework;

/**
 * 组件标记接口
 */
public interface Component {
}
