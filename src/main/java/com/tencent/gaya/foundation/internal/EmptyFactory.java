/*
 * SDKFactory that supplies no component references, since loadComponentRefers returns an immutable
 * empty list; FactoryBuilder uses it for the base business id and as its fallback.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.SDKFactory;

import java.util.Collections;
import java.util.List;

public class EmptyFactory extends SDKFactory {

    public EmptyFactory(int bizId) {
        super(bizId);
    }

    @Override
    public List<ComponentRefer> loadComponentRefers() {
        return Collections.emptyList();
    }
}
