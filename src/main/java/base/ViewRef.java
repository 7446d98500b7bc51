package base;

import pager.BasePager;
import pager.registry.PagerRegistry;

/** Names a node by its pager and tag; getView() finds it while it lives. */
public final class ViewRef {
    public final String pagerId;
    public final int tag;

    public ViewRef(String pagerId, int tag) {
        this.pagerId = pagerId;
        this.tag = tag;
    }

    public Object getView() {
        BasePager pager = PagerRegistry.findPagerOrNull(pagerId);
        return pager == null ? null : pager.findNode(tag);
    }
}
