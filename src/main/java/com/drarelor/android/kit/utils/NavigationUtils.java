/*
 * Each method hands an Activity and an id to one Navigator route, converting the id's type where
 * the caller's type and the route's differ. String album and user ids are parsed to int, and an
 * int greeting uid becomes a string. Greetings and user homes both go to the consultant home,
 * while authors go to the user profile.
 */
package com.drarelor.android.kit.utils;

import android.app.Activity;

import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.util.Navigator;

/**
 * The lesson home's names for Navigator's routes (banners, age groups, authors, consultants).
 */
public class NavigationUtils {
    public static void openSearch(Activity activity, String queryType) {
        Navigator.openSearch(activity, queryType);
    }

    public static void openAudioDetail(Activity activity, int audioId) {
        Navigator.openAudioDetails(activity, audioId);
    }

    public static void openAlbumDetail(Activity activity, String albumId) {
        // A null or non-numeric albumId makes Integer.parseInt throw NumberFormatException to the
        // caller.
        Navigator.openAlbumDetails(activity, Integer.parseInt(albumId));
    }

    /** A banner's audio list: the lessons of the user it names. */
    public static void openAudioList(Activity activity, String uid) {
        // The uid is parsed like the album id and passed as Navigator's third argument, between
        // the fixed values 0 and 1.
        Navigator.openMoreAlbums(activity, 0, Integer.parseInt(uid), 1);
    }

    public static void openConsultation(Activity activity, ConsultationIntentInfo info) {
        Navigator.openConsultationDesk(activity, info);
    }

    /** A greeting banner names the consultant who greets. */
    public static void openGreeting(Activity activity, int uid) {
        Navigator.openConsultantHome(activity, uid + "");
    }

    public static void openUserHome(Activity activity, String uid) {
        Navigator.openConsultantHome(activity, uid);
    }

    public static void openAuthorHome(Activity activity, String showRole, String uid) {
        Navigator.openUserProfile(activity, showRole, uid);
    }

    public static void openAgeCategory(Activity activity, int rank) {
        Navigator.openAgeCategory(activity, rank);
    }
}
