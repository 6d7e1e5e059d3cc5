/*
 * Filters the service-tab banners and adds one fixed banner when Urlsutil.isAuServer() is true.
 * The image list and the click-URL list are parallel (index i of one pairs with index i of the
 * other) and both are edited in place. Matching pairs are removed, the lists are trimmed to equal
 * length, and then a fixed image/URL pair is prepended unless a matching entry is already present.
 */
package com.welbedex.shinephone.server.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ServiceBannerHelper {

    public static final String GLO_BIRD_JUMP_URL = "https://quote.globirdenergy.com.au/?campaign=ZEROHERO&powerProduct=ZEROHERO&pcode=WELBEDEX";

    private ServiceBannerHelper() {
    }

    /**
     * Does nothing if either list is null or isAuServer() is false. Removal runs first so that the
     * presence check and the index-0 insert see the filtered lists.
     */
    public static void applyAustraliaServiceBanners(List<String> bannerList, List<String> bannerUrlList) {
        if (bannerList == null || bannerUrlList == null || !Urlsutil.isAuServer()) {
            return;
        }
        removeBalconyPowerBanners(bannerList, bannerUrlList);
        ensureGlobirdBanner(bannerList, bannerUrlList);
    }

    /**
     * Removes through both iterators together so the surviving pairs stay aligned. The trailing
     * loops then cut the longer list's tail: for example, 5 images and 4 URLs leave 4 of each.
     */
    private static void removeBalconyPowerBanners(List<String> bannerList, List<String> bannerUrlList) {
        Iterator<String> imageIterator = bannerList.iterator();
        Iterator<String> urlIterator = bannerUrlList.iterator();
        while (imageIterator.hasNext() && urlIterator.hasNext()) {
            String image = imageIterator.next();
            String url = urlIterator.next();
            if (isBalconyPowerBanner(image, url)) {
                imageIterator.remove();
                urlIterator.remove();
            }
        }
        while (bannerList.size() > bannerUrlList.size()) {
            bannerList.remove(bannerList.size() - 1);
        }
        while (bannerUrlList.size() > bannerList.size()) {
            bannerUrlList.remove(bannerUrlList.size() - 1);
        }
    }

    static boolean isBalconyPowerBanner(String image, String url) {
        // Lowercases with Locale.US so matching does not depend on the device locale. Two nulls
        // give " ", which trims to empty and returns false.
        String value = ((image == null ? "" : image) + " " + (url == null ? "" : url))
                .toLowerCase(Locale.US);
        if (TextUtils.isEmpty(value.trim())) {
            return false;
        }
        return value.contains("balcony")
                || value.contains("groplug")
                || value.contains("noah2000")
                || value.contains("noah_")
                || value.contains("nexa2000")
                || value.contains("nexa_")
                || value.contains("aura5000")
                || value.contains("aura_")
                || value.contains("veta2000")
                || value.contains("veta_")
                || value.contains("阳台");
    }

    private static void ensureGlobirdBanner(List<String> bannerList, List<String> bannerUrlList) {
        for (String url : bannerUrlList) {
            if (isGlobirdBannerUrl(url)) {
                return;
            }
        }
        for (String image : bannerList) {
            if (image != null && image.toLowerCase(Locale.US).contains("globird")) {
                return;
            }
        }
        // Inserting at index 0 in both lists keeps them aligned and puts the added banner first.
        // The image is a local android.resource URI under this app's package.
        bannerList.add(0, Uri.parse("android.resource://" + ShineApplication.context.getPackageName() + "/2131233063")
                .toString());
        bannerUrlList.add(0, GLO_BIRD_JUMP_URL);
    }

    private static boolean isGlobirdBannerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lowerCase = url.toLowerCase(Locale.US);
        // Apart from the exact match, matching ignores case; a null or empty URL never matches.
        return GLO_BIRD_JUMP_URL.equals(url)
                || lowerCase.contains("globirdenergy.com.au")
                || lowerCase.contains("zerohero");
    }
}
