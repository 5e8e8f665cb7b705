package com.dalsaria.cinema.util;

/**
 * Where the Lottie animations and their images lie in the assets.
 */
public final class LottiePathUtil {
    private static final String LOTTIE_FOLDER = "lottie/";

    private LottiePathUtil() {
    }

    public static String getLottieFilePath(String fileName) {
        return LOTTIE_FOLDER + fileName;
    }

    public static String getImageDirectory() {
        return LOTTIE_FOLDER + "images/";
    }
}
