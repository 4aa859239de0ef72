// Stand-in for the AHBottomNavigation library (its served AAR is built on the old support library,
// which can't link against androidx here): one tab of the bar, from a title, an icon and a colour
// resource.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {

    final int titleRes;
    final int drawableRes;
    final int colorRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
