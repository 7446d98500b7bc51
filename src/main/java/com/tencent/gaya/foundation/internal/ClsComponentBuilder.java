package com.tencent.gaya.foundation.internal;

/**
 * CLS上报组件声明的构建器
 */
public class ClsComponentBuilder {
}
