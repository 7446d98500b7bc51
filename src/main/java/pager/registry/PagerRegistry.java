package pager.registry;

import androidx.fragment.app.q_2;

import com.bumptech.glide.c_2;

import java.util.HashMap;

import paging.Pager;

import reactive.ReactiveObserver;

import s4.e_2;

public abstract class PagerRegistry
{
	public static final HashMap pagers = new HashMap();
	public static final HashMap pagerStates = new HashMap();
	public static final HashMap reactiveObservers = new HashMap();

	public static Pager getPager()
	{
		Pager pager = (Pager) pagers.get(CurrentPager.id);

		if(pager == null)
			throw new q_2("pager not found: ".concat(CurrentPager.id));

		return pager;
	}

	public static ReactiveObserver getReactiveObserver()
	{
		ReactiveObserver xo = (ReactiveObserver) reactiveObservers.get(CurrentPager.id);

		if(xo == null)
			throw new q_2("ReactiveObserver not found: ".concat(CurrentPager.id), 0);

		return xo;
	}

	public static Pager findPager(String pagerId)
	{
		e_2.e(pagerId, "pagerId");
		Pager pager = (Pager) pagers.get(pagerId);

		if (pager == null)
			throw new q_2("pager not found: ".concat(pagerId));

		return pager;
	}

	public static c_2 findPagerOrNull(String pagerId)
	{
		e_2.e(pagerId, "pagerId");

		try
		{
			findPager(pagerId);
		}
		catch (Throwable t)
		{
			// a missing pager is ignored here
		}

		return null;
	}
}
