/*
 * Keeps a process-wide registry that maps each component interface to the implementation classes
 * registered for each business id, and resolves one implementation for a given business.
 * Subclasses fill the registry through addRefers. Lookups go through the static
 * getComponentImplClass, which falls back to the base business entry when no exact id match
 * exists.
 */
package com.tencent.gaya.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通用组件接口引用结构
 * (自动生成代码时需要实现该接口)
 */
public abstract class BaseCompRefer implements ComponentRefer {

    /**
     * Keyed by component interface; each list holds at most one entry per business id, because
     * addRefers skips an id that is already present.
     */
    public static final Map<Class<? extends Component>, List<ImplEntry>> sCompImpls = new HashMap<>();

    /**
     * Returns null for a class that is not an interface or has no registrations. An exact bizId
     * match wins, otherwise the base entry is used: with entries (0,A) and (2,B), bizId 2 gives B
     * and bizId 1 gives A.
     */
    public static <C extends Component> Class<C> getComponentImplClass(int bizId, Class<C> iComponent) {
        if (!iComponent.isInterface()) {
            return null;
        }
        List<ImplEntry> entries = sCompImpls.get(iComponent);
        if (entries == null) {
            return null;
        }
        ImplEntry baseEntry = null;
        for (ImplEntry entry : entries) {
            if (entry.bizId == OpenSDK.BIZ_ID_BASE) {
                baseEntry = entry;
            }
            if (entry.bizId == bizId) {
                //noinspection unchecked
                return (Class<C>) entry.implClass;
            }
        }
        if (baseEntry != null) {
            //noinspection unchecked
            return (Class<C>) baseEntry.implClass;
        }
        return null;
    }

    public static Set<Class<? extends Component>> getComponents() {
        return sCompImpls.keySet();
    }

    public final void addRefers(Class<? extends Component> iCompClass, int bizId, Class<? extends Component> implCompClass) {
        List<ImplEntry> implEntries = sCompImpls.get(iCompClass);
        if (implEntries == null) {
            implEntries = new ArrayList<>();
            sCompImpls.put(iCompClass, implEntries);
        }
        // The first registration for a business id wins; a later one with the same id is ignored.
        for (ImplEntry entry : implEntries) {
            if (entry.bizId == bizId)
                return;
        }
        implEntries.add(new ImplEntry(bizId, implCompClass));
    }

    ///////////////////////////////////////////////////////////////////////////
    //                              内部类定义
    ///////////////////////////////////////////////////////////////////////////

    public static class ImplEntry {

        public int bizId;
        public Class<? extends Component> implClass;

        public ImplEntry(int bizId, Class<? extends Component> implClass) {
            this.bizId = bizId;
            this.implClass = implClass;
        }
    }
}
