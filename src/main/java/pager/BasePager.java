package pager;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.modules.PerformanceModule;
import base.ViewRef;
import modules.KeyValueCache;
import modules.Module;
import modules.NetworkModule;
import modules.NotifyModule;
import modules.Router;
import pager.registry.CurrentPager;
import render.KuiklyRenderView;
import ui.RootNode;
import ui.StyleAction;
import ui.ViewContainer;
import ui.ViewNode;
import views.DivAttr;

/** A page: the root container of its node tree, with its page data, modules and render side. */
public abstract class BasePager extends ViewContainer {
    public String pageName = "";
    public PagerData pageData;
    public Renderer renderer;
    /** Run after each layout pass; each node keeps its view at its frame through one. */
    public final List<Function0> callbacks = new ArrayList<>();
    /** Run once after the next layout pass. */
    private final List<Function0> tasks = new ArrayList<>();
    private final HashMap<Integer, RootNode> nodes = new HashMap<>();
    private final HashMap<String, Module> modules = new HashMap<>();
    private int lastTag;

    /** Builds the page's body into the page container. */
    public abstract Function1 createBody();

    public void onPageLoad() {
        initPage();
    }

    public void initPage() {
    }

    public void onPageDestroy() {
    }

    @Override
    public ViewNode createNode() {
        return new DivAttr();
    }

    @Override
    public String viewName() {
        return "KRView";
    }

    public Object acquireModule(String name) {
        Module module = modules.get(name);
        if (module == null) {
            switch (name) {
                case "KRRouterModule":
                    module = new Router();
                    break;
                case "KRSharedPreferencesModule":
                    module = new KeyValueCache();
                    break;
                case "KRNotifyModule":
                    module = new NotifyModule();
                    break;
                case "KRNetworkModule":
                    module = new NetworkModule();
                    break;
                case "BridgeModule":
                    module = new BridgeModule();
                    break;
                case "KRPerformanceModule":
                    module = new PerformanceModule();
                    break;
                default:
                    throw new IllegalArgumentException("no module " + name);
            }
            module.pagerId = pagerId;
            modules.put(name, module);
        }
        return module;
    }

    public boolean isDarkMode() {
        return (renderer.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public RootNode findNode(int tag) {
        return nodes.get(tag);
    }

    /** The node a base.ViewRef names, while it lives. */
    public Object findView(Object viewRef) {
        return ((ViewRef) viewRef).getView();
    }

    public void addNode(RootNode node) {
        node.tag = ++lastTag;
        nodes.put(node.tag, node);
    }

    public void removeNode(RootNode node) {
        nodes.remove(node.tag);
        callbacks.removeIf(callback -> callback instanceof StyleAction && ((StyleAction) callback).owner == node);
    }

    /** Shows the page in rootView: runs the load hook, builds the body and lays it out. */
    public final void load(Renderer renderer, KuiklyRenderView rootView, PagerData pageData) {
        this.renderer = renderer;
        this.pageData = pageData;
        this.renderView = rootView;
        addNode(this);
        new StyleAction(this, 0).invoke();
        onPageLoad();
        createBody().invoke(this);
        syncLayout();
    }

    /** Lays the tree out again if anything changed, and moves the views to their new frames. */
    public void syncLayout() {
        if (layoutNode.isDirty()) {
            layoutNode.calculateLayout(pageData.pageViewWidth(), pageData.pageViewHeight());
            for (Function0 callback : new ArrayList<>(callbacks)) {
                callback.invoke();
            }
        }
        for (Function0 task : new ArrayList<>(tasks)) {
            tasks.remove(task);
            task.invoke();
        }
    }

    /** Runs the task (a Function0) after the next layout pass. */
    public void addTask(Object task) {
        tasks.add((Function0) task);
        new Handler(Looper.getMainLooper()).post(() -> {
            CurrentPager.id = pagerId;
            syncLayout();
        });
    }

    public final void destroy() {
        onPageDestroy();
        for (RootNode child : new ArrayList<>(children)) {
            removeChild(child);
        }
        removeNode(this);
    }
}
