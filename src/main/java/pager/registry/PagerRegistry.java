/*
 * Holds static, process-wide maps from pager id to pager, pager state and reactive observer.
 * Entries are looked up either by an explicit id or by the id in CurrentPager.id. Each lookup
 * throws IllegalStateException naming the id when nothing is stored, except findPagerOrNull, which
 * turns any failure into null.
 */
package pager.registry;

import java.util.HashMap;

import events.Event;

import kotlin.jvm.internal.Intrinsics;

import pager.BasePager;

import reactive.ReactiveObserver;

import ui.RootNode;
import ui.ViewNode;

public abstract class PagerRegistry
{
	public static final HashMap pagers = new HashMap();
	public static final HashMap pagerStates = new HashMap();
	public static final HashMap reactiveObservers = new HashMap();

	public static BasePager getPager()
	{
		BasePager pager = (BasePager) pagers.get(CurrentPager.id);

		if(pager == null)
			throw new IllegalStateException("pager not found: ".concat(CurrentPager.id));

		return pager;
	}

	public static ReactiveObserver getReactiveObserver()
	{
		ReactiveObserver observer = (ReactiveObserver) reactiveObservers.get(CurrentPager.id);

		if(observer == null)
			throw new IllegalStateException("ReactiveObserver not found: ".concat(CurrentPager.id));

		return observer;
	}

	public static BasePager findPager(String pagerId)
	{
		Intrinsics.checkNotNullParameter(pagerId, "pagerId");
		BasePager pager = (BasePager) pagers.get(pagerId);

		if (pager == null)
			throw new IllegalStateException("pager not found: ".concat(pagerId));

		return pager;
	}

	public static BasePager findPagerOrNull(String pagerId)
	{
		Intrinsics.checkNotNullParameter(pagerId, "pagerId");

		try
		{
			return findPager(pagerId);
		}
		catch (Throwable t)
		{
			// a missing pager is ignored here
		}

		return null;
	}

	/**
	 * A BasePager is returned as is, and an Event or ViewNode is resolved through its pagerId; any
	 * other object is cast to RootNode, so other types throw ClassCastException.
	 */
	public static BasePager pagerOf(Object nodeOrView)
	{
		if (nodeOrView instanceof BasePager)
			return (BasePager) nodeOrView;

		if (nodeOrView instanceof Event)
			return findPager(((Event) nodeOrView).pagerId);

		return findPager(nodeOrView instanceof ViewNode ? ((ViewNode) nodeOrView).pagerId : ((RootNode) nodeOrView).pagerId);
	}
}
