package exito.photo.frame.horse.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

import carnival.MitUtils.AppItem;

/**
 * The app lists that the exit and trending screens show, in the order of their grids.
 */
public class AppsData {
    public ArrayList<AppItem> exitApps = new ArrayList<>();
    public ArrayList<AppItem> trendingApps = new ArrayList<>();
}
