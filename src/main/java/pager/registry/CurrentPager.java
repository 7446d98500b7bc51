package pager.registry;

/** Id of the pager whose page code runs now. */
public abstract class CurrentPager {
    public static String id = "";
}
